/*
 * Binds a list of Team objects into group-wise rows, each showing an optional group header, the
 * team name, a flag image and links to team details and last-match results. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its views in MyViewHolder, then calls
 * onBindViewHolder for each position to fill that holder from teamList. The flag string given to
 * the constructor picks which server folder the flag images come from, and it is read again on
 * every bind.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.activities.LastMatchResultsActivity;
import com.fentario.fifa2022.activities.TeamDetailsActivity;
import com.fentario.fifa2022.models.Team;

import java.util.List;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.MyViewHolder> {
    Context context;
    List<Team> teamList;
    /**
     * Selects the flag image folder by a case-insensitive match on "fifa" or "fac"; any other
     * value matches neither folder.
     */
    String flag;

    public TeamListAdapter(Context context, List<Team> all_team_list, String flag) {
        this.context = context;
        this.teamList = all_team_list;
        this.flag = flag;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_group_wise_team_list_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Team team = teamList.get(position);

        // A group separator of "same" hides the header, so only the row that opens a group shows
        // its name. Both branches set visibility because a recycled row would otherwise keep the
        // state of the item it showed before.
        if (team.getGroup_separator().equalsIgnoreCase("same")) {
            holder.tv_group_name.setVisibility(View.GONE);
        } else {
            holder.tv_group_name.setVisibility(View.VISIBLE);
        }

        // Only a recent match status of "1" shows the last-match link.
        if (team.getRecent_match_status().equalsIgnoreCase("1")) {
            holder.tv_team_last_match_result.setVisibility(View.VISIBLE);
        } else {
            holder.tv_team_last_match_result.setVisibility(View.GONE);
        }
        holder.tv_group_name.setText(team.getGroupName());
        holder.tv_team_name.setText(team.getName());
        String flagUrl = "";
        // When the flag is neither value, flagUrl keeps the value it was declared with.
        if (flag.equalsIgnoreCase("fifa")) {
            flagUrl = "http://scores.example/fifa2022/uploads/team_flag/" + team.getNationalFlag();
        } else if (flag.equalsIgnoreCase("fac")) {
            flagUrl = "http://scores.example/fifa2022/uploads/fac_team_flag/" + team.getNationalFlag();
        }
        Glide.with(context)
                .load(flagUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_team_flag);

        // Listeners are attached again on each bind so that a recycled row opens the team now
        // bound to it, not the one it showed earlier.
        holder.tv_team_details.setOnClickListener(view -> {
            Intent intent = new Intent(context, TeamDetailsActivity.class);
            // Passing the whole Team through this putExtra overload requires Team to be Parcelable
            // or Serializable.
            intent.putExtra("Team", team);
            view.getContext().startActivity(intent);
        });
        holder.tv_team_last_match_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LastMatchResultsActivity.class);
                // Only the team id is sent, under the key "TeamId".
                intent.putExtra("TeamId", team.getId());
                view.getContext().startActivity(intent);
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

        public MyViewHolder(View view) {
            super(view);
            tv_group_name = view.findViewById(R.id.tv_group_name);
            tv_team_name = view.findViewById(R.id.tv_team_name);
            iv_team_flag = view.findViewById(R.id.iv_team_flag);
            tv_team_details = view.findViewById(R.id.tv_team_details);
            tv_team_last_match_result = view.findViewById(R.id.tv_team_last_match_result);
        }
    }
}
