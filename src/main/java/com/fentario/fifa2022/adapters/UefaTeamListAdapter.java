/*
 * Fills a RecyclerView with team rows, each showing a group header, the team name and flag, plus
 * two tap targets. onCreateViewHolder inflates the group-wise row layout, and MyViewHolder looks
 * up its child views once. onBindViewHolder then refills that holder from the Team at the given
 * position, showing or hiding the header and the last-match link from string fields on the Team.
 * Tapping details starts TeamDetailsActivity with the whole Team, while tapping the last-match
 * result starts LastMatchResultsActivity with only the team id. The list is kept by reference, so
 * the caller must notify the adapter after changing it.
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
import com.fentario.fifa2022.activities.TeamDetailsActivity;
import com.fentario.fifa2022.models.Team;

import java.util.List;

public class UefaTeamListAdapter extends RecyclerView.Adapter<UefaTeamListAdapter.MyViewHolder> {
    Context context;
    List<Team> teamList;
    String flag;

    public UefaTeamListAdapter(Context context, List<Team> teamsList, String flag) {
        this.context = context;
        this.teamList = teamsList;
        this.flag = flag;

    }

    @NonNull
    @Override
    public UefaTeamListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is still passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.layout_group_wise_team_list_row, parent, false);
        return new UefaTeamListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UefaTeamListAdapter.MyViewHolder holder, int position) {

        Team team = teamList.get(position);
        // Both branches set visibility because holders are recycled, and a row reused from one
        // with a visible header would otherwise keep it. A separator of "same" in any letter case
        // hides the header, and any other value shows it. A null separator or null match status
        // throws on equalsIgnoreCase.
        if (team.getGroup_separator().equalsIgnoreCase("same")) {
            holder.tv_group_name.setVisibility(View.GONE);
        } else {
            holder.tv_group_name.setVisibility(View.VISIBLE);
        }

        if (team.getRecent_match_status().equalsIgnoreCase("1")) {
            holder.tv_team_last_match_result.setVisibility(View.VISIBLE);

        } else {
            holder.tv_team_last_match_result.setVisibility(View.GONE);

        }


        holder.tv_group_name.setText(team.getGroupName());
        holder.tv_team_name.setText(team.getName());
        // The image address is a fixed upload folder plus the team's flag file name, appended as
        // given; DiskCacheStrategy.ALL keeps both the downloaded file and the resized image on
        // disk.
        String url = "http://sports-data.example/fifa2022/uploads/friendly_team_flag/" + team.getNationalFlag();
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_team_flag);

        // Listeners are set again on every bind, so each captures the Team of the row now shown
        // rather than the one the holder was first built for.
        holder.tv_team_details.setOnClickListener(v -> {


            Intent intent = new Intent(context, TeamDetailsActivity.class);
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
        TextView tv_group_name, tv_team_name, tv_team_details, tv_team_last_match_result;
        ImageView iv_team_flag;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
            tv_team_name = (TextView) itemView.findViewById(R.id.tv_team_name);
            iv_team_flag = (ImageView) itemView.findViewById(R.id.iv_team_flag);
            tv_team_details = (TextView) itemView.findViewById(R.id.tv_team_details);
            tv_team_last_match_result = (TextView) itemView.findViewById(R.id.tv_team_last_match_result);


        }
    }


}
