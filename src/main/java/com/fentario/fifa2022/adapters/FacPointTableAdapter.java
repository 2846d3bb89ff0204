/*
 * Renders a flat list of PointTableInfo as grouped standings. A group name and a column title row
 * appear only where the group id differs from the previous row's, so each group's rows must be
 * next to each other in the list. Row background marks the highlighted positions in each group.
 * Every stat is set as text, and the team flag is loaded with Glide from a fixed URL base plus the
 * flag file name.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.models.PointTableInfo;

import java.util.List;

public class FacPointTableAdapter extends RecyclerView.Adapter<FacPointTableAdapter.MyViewHolder> {
    Context context;
    List<PointTableInfo> pointTableInfoList;

    public FacPointTableAdapter(Context context, List<PointTableInfo> pointTableInfoList) {

        this.context = context;
        this.pointTableInfoList = pointTableInfoList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_point_table_list_view_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PointTableInfo pointTableInfo= pointTableInfoList.get(position);


        // The first row always starts a group. Later rows compare their group id with the previous
        // row's, ignoring case. For example, group ids "1", "1", "2" show a header on rows 0 and 2
        // only. Both branches set visibility because rows are recycled.
        if (position==0){
            holder.tv_group_name.setVisibility(View.VISIBLE);
            holder.lin_title_part.setVisibility(View.VISIBLE);
        }else{
            if (pointTableInfoList.get(position-1).getGroupId().equalsIgnoreCase(pointTableInfo.getGroupId())){
                holder.tv_group_name.setVisibility(View.GONE);
                holder.lin_title_part.setVisibility(View.GONE);
                Log.e("pos1",position+" "+(position-1));
            }else{
                holder.tv_group_name.setVisibility(View.VISIBLE);
                holder.lin_title_part.setVisibility(View.VISIBLE);
                Log.e("pos2",position+"");
            }
        }


        // Groups "1", "2" and "3" highlight positions "1" and "2" in light green. Other groups
        // highlight only position "1". Every other row is set back to white, which clears the
        // colour a recycled row may still carry.
        if(pointTableInfo.getGroupId().equalsIgnoreCase("1") || pointTableInfo.getGroupId().equalsIgnoreCase("2")
                || pointTableInfo.getGroupId().equalsIgnoreCase("3")){
            if (pointTableInfo.getPosition().equalsIgnoreCase("1") || pointTableInfo.getPosition().equalsIgnoreCase("2")){
                holder.lin_bg_view.setBackgroundColor(Color.parseColor("#C1FFC3"));
            }else if (pointTableInfo.getGroupId().equalsIgnoreCase("2") && pointTableInfo.getPosition()
                    .equalsIgnoreCase("4")){
                holder.lin_bg_view.setBackgroundColor(Color.parseColor("#ffffff"));
            }else{
                holder.lin_bg_view.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }else{
            if (pointTableInfo.getPosition().equalsIgnoreCase("1")){
                holder.lin_bg_view.setBackgroundColor(Color.parseColor("#C1FFC3"));
            }else{
                holder.lin_bg_view.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }


        // The group name is set on every row, even when its view is hidden.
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

        // The flag file name from the data is appended to a fixed base URL, and Glide caches the
        // image on disk.
        String team_flag = "http://flags.example/fifa2022/uploads/fac_team_flag/" + pointTableInfo.getFlag();
        Glide.with(context)
                .load(team_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_team_flag);

    }

    @Override
    public int getItemCount() {
        return pointTableInfoList.size();
    }


    /**
     * Looks up the row's views once per inflated layout, including the header parts toggled in
     * onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_group_name,tv_team_name,tv_match_played,tv_match_won,
                tv_match_drawn,tv_match_lost,tv_goal_for,tv_goal_against,
                tv_goal_difference,tv_point;
        ImageView iv_team_flag;
        LinearLayout lin_title_part,lin_bg_view;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_group_name= itemView.findViewById(R.id.tv_group_name);
            tv_team_name= itemView.findViewById(R.id.tv_team_name);
            tv_match_played= itemView.findViewById(R.id.tv_match_played);
            tv_match_won= itemView.findViewById(R.id.tv_match_won);
            tv_match_drawn= itemView.findViewById(R.id.tv_match_drawn);
            tv_match_lost= itemView.findViewById(R.id.tv_match_lost);
            tv_goal_for= itemView.findViewById(R.id.tv_goal_for);
            tv_goal_against= itemView.findViewById(R.id.tv_goal_against);
            tv_goal_difference= itemView.findViewById(R.id.tv_goal_difference);
            tv_point= itemView.findViewById(R.id.tv_point);
            iv_team_flag= itemView.findViewById(R.id.iv_team_flag);
            lin_title_part= itemView.findViewById(R.id.lin_title_part);
            lin_bg_view= itemView.findViewById(R.id.lin_bg_view);

        }
    }
}
