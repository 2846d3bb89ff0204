/*
 * Lists league teams grouped under headings. A row shows its league name as a heading unless its
 * group separator is "same", so the data itself marks which rows start a group. Each row also
 * shows the team name and a flag whose upload folder is picked by league id, and Glide loads that
 * flag into the row.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.models.LeagueTeam;

import java.util.List;

public class LeagueTeamListAdapter extends RecyclerView.Adapter<LeagueTeamListAdapter.MyViewHolder> {

    Context context;
    List<LeagueTeam> leagueTeamList;

    public LeagueTeamListAdapter(Context context, List<LeagueTeam> leagueTeamList) {
        this.context = context;
        this.leagueTeamList = leagueTeamList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_group_wise_team_list_row, parent, false);
        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LeagueTeam leagueTeamInfo=leagueTeamList.get(position);

        // The separator is compared ignoring case, so "SAME" also hides the heading; any other
        // value, including empty, shows it. getGroup_separator must not be null.
        if(leagueTeamInfo.getGroup_separator().equalsIgnoreCase("same")){
            holder.tv_group_name.setVisibility(View.GONE);
        } else {
            holder.tv_group_name.setVisibility(View.VISIBLE);
        }

        // These two labels from the row layout are hidden on every bind, so this list shows only
        // the heading, name and flag.
        holder.tv_team_last_match_result.setVisibility(View.GONE);
        holder.tv_team_details.setVisibility(View.GONE);
        holder.tv_group_name.setText(leagueTeamInfo.getLeagueName());
        holder.tv_team_name.setText(leagueTeamInfo.getName());

        // League ids other than 1, 2 and 5 leave the path empty. For the three known ids, the file
        // name from getNationalFlag is appended to that league's folder.
        String imagePath = "";

        if(leagueTeamInfo.getLeagueId().equalsIgnoreCase("1")) {
            imagePath = "http://sports-data.example/fifa2022/uploads/epl_teams_flag/" + leagueTeamInfo.getNationalFlag();
        } else if(leagueTeamInfo.getLeagueId().equalsIgnoreCase("2")) {
            imagePath = "http://sports-data.example/fifa2022/uploads/league1_teams_flag/" + leagueTeamInfo.getNationalFlag();
        } else if(leagueTeamInfo.getLeagueId().equalsIgnoreCase("5")) {
            imagePath = "http://sports-data.example/fifa2022/uploads/spl_team_flag/" + leagueTeamInfo.getNationalFlag();
        }

        // DiskCacheStrategy.ALL keeps both the downloaded and the decoded flag image on disk, and
        // the image replaces whatever the recycled view showed before.
        Glide.with(context).load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_team_flag);
    }

    @Override
    public int getItemCount() {
        return leagueTeamList.size();
    }

    /** Create view holder to initialize and creates a new viewholder object */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_group_name, tv_team_name, tv_team_details, tv_team_last_match_result;
        ImageView iv_team_flag;

        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            tv_group_name=itemLayoutView.findViewById(R.id.tv_group_name);
            tv_team_name=itemLayoutView.findViewById(R.id.tv_team_name);
            iv_team_flag=itemLayoutView.findViewById(R.id.iv_team_flag);
            tv_team_details=itemLayoutView.findViewById(R.id.tv_team_details);
            tv_team_last_match_result=itemLayoutView.findViewById(R.id.tv_team_last_match_result);
        }
    }
}
