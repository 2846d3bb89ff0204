/*
 * Binds group standings rows: team name, flag and the played, won, drawn, lost, goals for, goals
 * against, goal difference and points columns. Rows of the same group are expected to be next to
 * each other, because the group name and column title block appear only on the first row and
 * wherever the group ID changes from the previous row. Rows with a position of "1" or "2" get a
 * tinted background and all others white. Flags always come from the friendly_team_flag image
 * path.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.models.PointTableInfo;

import java.util.List;

public class PointTableAdapter extends RecyclerView.Adapter<PointTableAdapter.MyViewHolder> {

    Context context;
    /**
     * Read at the bound position and at the one before it; its order decides where the group
     * headers appear.
     */
    List<PointTableInfo> pointTableInfoList;

    public PointTableAdapter(Context context, List<PointTableInfo> pointTableInfoList) {
        this.context = context;
        this.pointTableInfoList = pointTableInfoList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_point_table_list_view_row,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        PointTableInfo pointTableInfo = pointTableInfoList.get(position);

        // For example, group IDs A, A, B give headers on rows 0 and 2. The group ID comparison
        // ignores case, and every branch sets both views' visibility so a recycled holder never
        // keeps a header it should not show.
        if (position==0){
            holder.tv_group_name.setVisibility(View.VISIBLE);
            holder.lin_title_part.setVisibility(View.VISIBLE);
        }
        else {
            if (pointTableInfoList.get(position-1).getGroupId().equalsIgnoreCase(pointTableInfo.getGroupId())){
                holder.tv_group_name.setVisibility(View.GONE);
                holder.lin_title_part.setVisibility(View.GONE);
                Log.e("pos1",position+" "+(position-1));
            }
            else {
                holder.tv_group_name.setVisibility(View.VISIBLE);
                holder.lin_title_part.setVisibility(View.VISIBLE);
                Log.e("pos2",position+"");
            }
        }

        // Position is compared as a string, so only an exact "1" or "2" is tinted; the else branch
        // resets recycled rows to white.
        if (pointTableInfo.getPosition().equalsIgnoreCase("1")|| pointTableInfo.getPosition().equalsIgnoreCase("2")){
            holder.lin_bg_view.setBackgroundColor(Color.parseColor("#C1FFC3"));
        }
        else {
            holder.lin_bg_view.setBackgroundColor(Color.parseColor("#ffffff"));

        }

        // The group name is set on every row even while it is hidden, so it is already filled when
        // a later bind shows the header.
        holder.tv_group_name.setText(pointTableInfo.getGroupName());
        holder.tv_team_name.setText(pointTableInfo.getTeamName());
        holder.tv_match_played.setText(pointTableInfo.getMatchPlayed());
        holder.tv_match_won.setText(pointTableInfo.getWon());
        holder.tv_match_drawn.setText(pointTableInfo.getDrawn());
        holder.tv_match_lost.setText(pointTableInfo.getLost());
        holder.tv_goal_for.setText(pointTableInfo.getGoalsFor());
        holder.tv_goal_against.setText(pointTableInfo.getGoalsAgainst());
        holder.tv_goal_difference.setText(pointTableInfo.getGoalDifference());
        holder.tv_point.setText(pointTableInfo.getPoints());

        // The flag file name from the model is appended unchanged, and Glide caches every variant
        // of the image on disk.
        String team_flag_url = "http://sportsdata.example/fifa2022/uploads/friendly_team_flag/"+pointTableInfo.getFlag();
        Glide.with(context)
                .load(team_flag_url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_team_flag);

    }

    @Override
    public int getItemCount() {
        return pointTableInfoList.size();
    }

    /**
     * Caches every cell of a row once at creation, so binding only fills in values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_group_name;
        TextView tv_team_name;
        TextView tv_match_played;
        TextView tv_match_won;
        TextView tv_match_drawn;
        TextView tv_match_lost;
        TextView tv_goal_for;
        TextView tv_goal_against;
        TextView tv_goal_difference;
        TextView tv_point;
        ImageView iv_team_flag;
        LinearLayout lin_title_part;
        LinearLayout lin_bg_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            tv_team_name = itemView.findViewById(R.id.tv_team_name);
            tv_match_played = itemView.findViewById(R.id.tv_match_played);
            tv_match_won = itemView.findViewById(R.id.tv_match_won);
            tv_match_drawn = itemView.findViewById(R.id.tv_match_drawn);
            tv_match_lost = itemView.findViewById(R.id.tv_match_lost);
            tv_goal_for = itemView.findViewById(R.id.tv_goal_for);
            tv_goal_against = itemView.findViewById(R.id.tv_goal_against);
            tv_goal_difference = itemView.findViewById(R.id.tv_goal_difference);
            tv_point = itemView.findViewById(R.id.tv_point);
            iv_team_flag = itemView.findViewById(R.id.iv_team_flag);
            lin_title_part = itemView.findViewById(R.id.lin_title_part);
            lin_bg_view = itemView.findViewById(R.id.lin_bg_view);
        }
    }
}
