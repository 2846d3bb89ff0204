/*
 * Fills a RecyclerView with women's team rows: a group header, the team name and flag, and links
 * to details, squad and last-match result. MyViewHolder looks up the row's views once per
 * inflation. onBindViewHolder refills them from the Team at each position, showing the header
 * unless the separator is "same" and showing the squad link only when the player entry status is
 * "1". Each link starts its activity through the tapped view's context. The squad link also saves
 * the team id through CommonFunctions before SquadActivity starts.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.activities.LastMatchResultsActivity;
import com.fentario.fifa2022.activities.SquadActivity;
import com.fentario.fifa2022.activities.TeamDetailsActivity;
import com.fentario.fifa2022.models.Team;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.List;

public class WomenTeamListAdapter extends RecyclerView.Adapter<WomenTeamListAdapter.MyViewHolder> {
    Context context;
    List<Team> teamList;
    String flag;

    public WomenTeamListAdapter(Context context, List<Team> teamsList, String flag) {
        this.context = context;
        this.teamList = teamsList;
        this.flag = flag;

    }

    @NonNull
    @Override
    public WomenTeamListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_women_team_list_row, parent, false);
        return new WomenTeamListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WomenTeamListAdapter.MyViewHolder holder, int position) {

        Team team = teamList.get(position);
        // Visibility is set in both branches because a recycled holder keeps whatever the previous
        // row left. A null separator or null entry status throws on the equalsIgnoreCase call.
        if (team.getGroup_separator().equalsIgnoreCase("same")) {
            holder.tv_group_name.setVisibility(View.GONE);
        } else {
            holder.tv_group_name.setVisibility(View.VISIBLE);
        }
        if (team.getPlayer_entry_status().equalsIgnoreCase("1")) {
            holder.tv_team_squad.setVisibility(View.VISIBLE);

        } else {
            holder.tv_team_squad.setVisibility(View.GONE);

        }


        holder.tv_group_name.setText(team.getGroupName());
        holder.tv_team_name.setText(team.getName());
        // Flags come from the women's flag folder, not the folder UefaTeamListAdapter uses, with
        // the team's flag file name appended as given. Glide keeps both the source and the
        // transformed image in its disk cache.
        String url = "http://sports-data.example/fifa2022/uploads/Women_team_flag/" + team.getNationalFlag();
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_team_flag);

        // Listeners are replaced on every bind, so each one captures the Team of the row currently
        // shown, not the Team the holder first displayed.
        holder.tv_team_details.setOnClickListener(v -> {


            Intent intent = new Intent(context, TeamDetailsActivity.class);
            intent.putExtra("Team", team);
            v.getContext().startActivity(intent);
        });

        holder.tv_team_squad.setOnClickListener(v -> {
            // The team id is saved under CommonKeys.TEAM_ID before the activity starts, so the
            // value is already stored when SquadActivity opens. The whole Team still goes along as
            // the "Team" extra.
            CommonFunctions.savePreferences(context, CommonKeys.TEAM_ID, team.getId());
            Intent intent = new Intent(context, SquadActivity.class);
            intent.putExtra("Team", team);
            v.getContext().startActivity(intent);
        });
        holder.tv_team_last_match_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LastMatchResultsActivity.class);
                intent.putExtra("TeamId", team.getId());
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_group_name, tv_team_name, tv_team_details, tv_team_squad, tv_team_last_match_result;
        ImageView iv_team_flag;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
            tv_team_name = (TextView) itemView.findViewById(R.id.tv_team_name);
            iv_team_flag = (ImageView) itemView.findViewById(R.id.iv_team_flag);
            tv_team_details = (TextView) itemView.findViewById(R.id.tv_team_details);
            tv_team_squad = (TextView) itemView.findViewById(R.id.tv_team_squad);
            tv_team_last_match_result = (TextView) itemView.findViewById(R.id.tv_team_last_match_result);
        }
    }


}
