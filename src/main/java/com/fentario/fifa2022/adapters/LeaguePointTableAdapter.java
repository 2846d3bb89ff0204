/*
 * Renders a league standings table, one row per LeaguePointTableInfo, with a header of league
 * title and column titles visible only on the first row. onBindViewHolder copies the played, won,
 * drawn, lost, goal and point values straight into text views. It then uses the league id to
 * choose both the header title and the upload folder for the team's flag, which Glide loads into
 * the row. Only the first row's header is visible, so the title shown comes from the item at
 * position 0.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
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
import com.fentario.fifa2022.models.LeaguePointTableInfo;

import java.util.List;

public class LeaguePointTableAdapter extends RecyclerView.Adapter<LeaguePointTableAdapter.MyViewHolder> {

    Context context;
    List<LeaguePointTableInfo> leaguePointTableInfoList;

    public LeaguePointTableAdapter(Context context, List<LeaguePointTableInfo> leaguePointTableInfoList) {
        this.context = context;
        this.leaguePointTableInfoList = leaguePointTableInfoList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_point_table_list_view_row, parent, false);
        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LeaguePointTableInfo leaguePointTableInfo=leaguePointTableInfoList.get(position);

        // Both branches set visibility, so a recycled view that once held position 0 loses its
        // header when it is bound to another position.
        if(position == 0){
            holder.tv_group_name.setVisibility(View.VISIBLE);
            holder.lin_title_part.setVisibility(View.VISIBLE);
        } else {
            holder.tv_group_name.setVisibility(View.GONE);
            holder.lin_title_part.setVisibility(View.GONE);
        }
        holder.tv_team_name.setText(leaguePointTableInfo.getTeamName());
        holder.tv_match_played.setText(leaguePointTableInfo.getMatchPlayed());
        holder.tv_match_won.setText(leaguePointTableInfo.getWon());
        holder.tv_match_drawn.setText(leaguePointTableInfo.getDrawn());
        holder.tv_match_lost.setText(leaguePointTableInfo.getLost());
        holder.tv_goal_for.setText(leaguePointTableInfo.getGoalsFor());
        holder.tv_goal_against.setText(leaguePointTableInfo.getGoalsAgainst());
        holder.tv_goal_difference.setText(leaguePointTableInfo.getGoalDifference());
        holder.tv_point.setText(leaguePointTableInfo.getPoints());

        // Starts empty, so league ids other than 1, 2 and 5 leave the path empty and leave
        // tv_group_name with whatever text the view had before.
        String imagePath = "";

        // Ids are compared as strings ignoring case, and getLeagueId must not be null. Each
        // matching id picks one header title and one flag folder, and the item's flag file name is
        // appended to that folder.
        if(leaguePointTableInfo.getLeagueId().equalsIgnoreCase("1")) {
            holder.tv_group_name.setText("English Premier League");
            imagePath = "http://sports-data.example/fifa2022/uploads/epl_teams_flag/" + leaguePointTableInfo.getFlag();
        } else if(leaguePointTableInfo.getLeagueId().equalsIgnoreCase("2")) {
            holder.tv_group_name.setText("French Ligue 1");
            imagePath = "http://sports-data.example/fifa2022/uploads/league1_teams_flag/" + leaguePointTableInfo.getFlag();
        } else if(leaguePointTableInfo.getLeagueId().equalsIgnoreCase("5")) {
            holder.tv_group_name.setText("Saudi Pro League");
            imagePath = "http://sports-data.example/fifa2022/uploads/spl_team_flag/" + leaguePointTableInfo.getFlag();
        }

        // DiskCacheStrategy.ALL keeps both the downloaded and the decoded flag image on disk.
        Glide.with(context).load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_team_flag);
    }

    @Override
    public int getItemCount() {
        return leaguePointTableInfoList.size();
    }

    /** Create view holder to initialize and creates a new viewholder object */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_group_name, tv_team_name, tv_match_played, tv_match_won, tv_match_drawn, tv_match_lost,
                tv_goal_for, tv_goal_against, tv_goal_difference, tv_point;
        ImageView iv_team_flag;
        LinearLayout lin_title_part;
        LinearLayout lin_bg_view;

        /**
         * Looks up the header parts, the team name, the stat columns and the flag once per
         * inflated row, so binding only sets values.
         */
        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            tv_group_name=itemLayoutView.findViewById(R.id.tv_group_name);
            tv_team_name=itemLayoutView.findViewById(R.id.tv_team_name);
            tv_match_played=itemLayoutView.findViewById(R.id.tv_match_played);
            tv_match_won=itemLayoutView.findViewById(R.id.tv_match_won);
            tv_match_drawn=itemLayoutView.findViewById(R.id.tv_match_drawn);
            tv_match_lost=itemLayoutView.findViewById(R.id.tv_match_lost);
            tv_goal_for=itemLayoutView.findViewById(R.id.tv_goal_for);
            tv_goal_against=itemLayoutView.findViewById(R.id.tv_goal_against);
            tv_goal_difference=itemLayoutView.findViewById(R.id.tv_goal_difference);
            tv_point=itemLayoutView.findViewById(R.id.tv_point);
            iv_team_flag=itemLayoutView.findViewById(R.id.iv_team_flag);
            lin_title_part=itemLayoutView.findViewById(R.id.lin_title_part);
            lin_bg_view=itemLayoutView.findViewById(R.id.lin_bg_view);
        }
    }
}
