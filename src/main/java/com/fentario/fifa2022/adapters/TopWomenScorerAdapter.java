/*
 * Binds WomenTopScorerInfo records into the same row layout used for top scorers, showing name,
 * team, matches played, goals, assists and a photo. The flag passed at construction chooses the
 * visible stat columns: "goal" shows only goals, "assist" shows only assists, and any other value
 * shows both. onCreateViewHolder inflates a row that MyViewHolder caches, and onBindViewHolder
 * applies the visibility rule and fills the row from the record at that position.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.models.WomenTopScorerInfo;
import com.fentario.fifa2022.utilities.CommonFunctions;

import java.util.List;

public class TopWomenScorerAdapter extends RecyclerView.Adapter<TopWomenScorerAdapter.MyViewHolder> {
    Context context;
    List<WomenTopScorerInfo> topScorerInfos;
    /**
     * Read on every bind and compared case-insensitively, so "Goal" and "goal" behave alike.
     */
    String flag;

    public TopWomenScorerAdapter(Context context, List<WomenTopScorerInfo> topScorerInfos, String flag) {
        this.context = context;
        this.topScorerInfos = topScorerInfos;
        this.flag = flag;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_top_scorer_list_view_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WomenTopScorerInfo womenTopScorerInfos = topScorerInfos.get(position);

        // Every branch sets the visibility of both views, because a recycled row would otherwise
        // keep a column hidden by the item it showed before.
        if (flag.equalsIgnoreCase("goal")) {
            holder.tv_goals.setVisibility(View.VISIBLE);
            holder.tv_assists_goal.setVisibility(View.GONE);
        } else if (flag.equalsIgnoreCase("assist")) {
            holder.tv_goals.setVisibility(View.GONE);
            holder.tv_assists_goal.setVisibility(View.VISIBLE);
        } else {
            holder.tv_goals.setVisibility(View.VISIBLE);
            holder.tv_assists_goal.setVisibility(View.VISIBLE);
        }

        holder.tv_player_name.setText(womenTopScorerInfos.getName());
        holder.tv_country_name.setText(womenTopScorerInfos.getTeam());
        holder.tv_matches.setText(womenTopScorerInfos.getNoOfMatchPlayed());
        holder.tv_goals.setText(womenTopScorerInfos.getTurnamentGoal());
        holder.tv_assists_goal.setText(womenTopScorerInfos.getTournamentAssists());

        String imageurl;
        // The image value, after it passes through the null-check helper, chooses the source. A
        // non-empty name gives the players folder plus the trimmed name plus ".jpg"; an empty one
        // gives a fixed profile icon on the server.
        if (!CommonFunctions.optStringNullCheckValue(womenTopScorerInfos.getImage()).equalsIgnoreCase(""))
            imageurl = "http://scores.example/fifa2022/uploads/players/" + womenTopScorerInfos.getImage().trim() + ".jpg";
        else
            imageurl = "http://scores.example/fifa2022/uploads/Women_team_flag/profile_icon.png";
        Log.e("ImageUrl", imageurl);
        // If the network load fails, Glide shows the bundled profile_icon drawable instead, so the
        // row still shows a picture.
        Glide.with(context)
                .load(imageurl)
                .error(R.drawable.profile_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_player);
    }

    @Override
    public int getItemCount() {
        return topScorerInfos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_player_name, tv_country_name, tv_matches, tv_goals, tv_assists_goal;
        ImageView iv_player;

        public MyViewHolder(View view) {
            super(view);
            iv_player = view.findViewById(R.id.iv_player);
            tv_player_name = view.findViewById(R.id.tv_player_name);
            tv_country_name = view.findViewById(R.id.tv_country_name);
            tv_matches = view.findViewById(R.id.tv_matches);
            tv_goals = view.findViewById(R.id.tv_goals);
            tv_assists_goal = view.findViewById(R.id.tv_assists_goal);

        }
    }
}
