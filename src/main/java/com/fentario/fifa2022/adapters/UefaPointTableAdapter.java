/*
 * Binds PointTableInfo rows into a grouped standings table in which each row shows a team's
 * played, won, drawn and lost counts, goals for and against, goal difference, points and flag.
 * onBindViewHolder compares each row's group id with the previous row's to decide whether to show
 * the group name and title block, so rows of the same group must sit next to each other in the
 * list. Rows are also tinted by their position in the group, and one group id gets a wider
 * highlighted range.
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

public class UefaPointTableAdapter extends RecyclerView.Adapter<UefaPointTableAdapter.MyViewHolder> {
    Context context;
    List<PointTableInfo> pointTableInfoList;

    public UefaPointTableAdapter(Context context, List<PointTableInfo> pointTableInfoList) {
        this.context = context;
        this.pointTableInfoList = pointTableInfoList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_point_table_list_view_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PointTableInfo pointTableInfo = pointTableInfoList.get(position);
        // The first row always opens a group. Later rows show the header only when their group id
        // differs from the row above: group ids A, A, B put headers on rows 0 and 2.
        if (position == 0) {
            holder.tv_group_name.setVisibility(View.VISIBLE);
            holder.lin_title_part.setVisibility(View.VISIBLE);
        } else {
            if (pointTableInfoList.get(position - 1).getGroupId().equalsIgnoreCase(pointTableInfo.getGroupId())) {
                holder.tv_group_name.setVisibility(View.GONE);
                holder.lin_title_part.setVisibility(View.GONE);
                Log.e("pos1", position + " " + (position - 1));
            } else {
                holder.tv_group_name.setVisibility(View.VISIBLE);
                holder.lin_title_part.setVisibility(View.VISIBLE);
                Log.e("pos2", "" + position);

            }
        }

        // Positions "1" and "2" get the highlight colour and every other position gets white.
        // Setting white explicitly clears a tint that a recycled row may still carry.
        if (pointTableInfo.getPosition().equalsIgnoreCase("1") || pointTableInfo.getPosition().equalsIgnoreCase("2")) {
            holder.lin_bg_view.setBackgroundColor(Color.parseColor("#C1FFC3"));
        } else {
            holder.lin_bg_view.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // For group id "12" this second check replaces the first result and highlights positions
        // "1" through "4". A third-placed team in that group is therefore highlighted, while one
        // in any other group is not.
        if (pointTableInfo.getGroupId().equalsIgnoreCase("12")) {
            if (pointTableInfo.getPosition().equalsIgnoreCase("1") || pointTableInfo.getPosition().equalsIgnoreCase("2") ||
                    pointTableInfo.getPosition().equalsIgnoreCase("3") || pointTableInfo.getPosition().equalsIgnoreCase("4")) {
                holder.lin_bg_view.setBackgroundColor(Color.parseColor("#C1FFC3"));
            } else {
                holder.lin_bg_view.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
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
        // Flags come from the friendly-team flag folder, the same one the UEFA match list uses,
        // keyed by the row's flag name.
        String flagUrl = "http://scores.example/fifa2022/uploads/friendly_team_flag/" + pointTableInfo.getFlag();
            Glide.with(context)
                    .load(flagUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.iv_team_flag);
    }

    @Override
    public int getItemCount() {
        return pointTableInfoList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_group_name, tv_team_name, tv_match_played, tv_match_won, tv_match_drawn, tv_match_lost,
                tv_goal_for, tv_goal_against, tv_goal_difference, tv_point;
        ImageView iv_team_flag;
        /**
         * lin_title_part is shown and hidden together with the group name, and lin_bg_view is the
         * layout whose background carries the position tint.
         */
        LinearLayout lin_title_part, lin_bg_view;

        public MyViewHolder(View view) {
            super(view);
            tv_group_name = view.findViewById(R.id.tv_group_name);
            tv_team_name = view.findViewById(R.id.tv_team_name);
            tv_match_played = view.findViewById(R.id.tv_match_played);
            tv_match_won = view.findViewById(R.id.tv_match_won);
            tv_match_drawn = view.findViewById(R.id.tv_match_drawn);
            tv_match_lost = view.findViewById(R.id.tv_match_lost);
            tv_goal_for = view.findViewById(R.id.tv_goal_for);
            tv_goal_against = view.findViewById(R.id.tv_goal_against);
            tv_goal_difference = view.findViewById(R.id.tv_goal_difference);
            tv_point = view.findViewById(R.id.tv_point);
            iv_team_flag = view.findViewById(R.id.iv_team_flag);
            lin_title_part = view.findViewById(R.id.lin_title_part);
            lin_bg_view = view.findViewById(R.id.lin_bg_view);
        }
    }
}
