/*
 * Binds TopScorerInfo records into rows that show a player's name, country, matches, goals,
 * assists and photo. onCreateViewHolder inflates the top-scorer row layout, and MyViewHolder
 * caches its views. onBindViewHolder then copies one record's fields into those views by position.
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
import com.fentario.fifa2022.models.TopScorerInfo;

import java.util.List;

public class TopScorerAdapter extends RecyclerView.Adapter<TopScorerAdapter.MyViewHolder> {
    Context context;
    List<TopScorerInfo> topScorerInfos;

    public TopScorerAdapter(Context context, List<TopScorerInfo> topScorerInfos) {
        this.context = context;
        this.topScorerInfos = topScorerInfos;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_top_scorer_list_view_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TopScorerInfo topScorerInfo = topScorerInfos.get(position);
        holder.tv_player_name.setText(topScorerInfo.getName());
        holder.tv_country_name.setText(topScorerInfo.getCountry());
        holder.tv_matches.setText(topScorerInfo.getMatches());
        holder.tv_goals.setText(topScorerInfo.getGoals());
        holder.tv_assists_goal.setText(topScorerInfo.getGoalAssists());

        // The photo URL is the players folder, then the trimmed image name, then ".jpg", so an
        // image value of " abc " ends in "players/abc.jpg"; the stored name is therefore expected
        // to have no extension. The URL is logged on every bind.
        String imageurl = "http://scores.example/fifa2022/uploads/players/" + topScorerInfo.getImage().trim() + ".jpg";
        Log.e("ImageUrl", imageurl);
        // With full disk caching, a photo that was already fetched is read from disk when the row
        // is bound again instead of being downloaded once more.
        Glide.with(context)
                .load(imageurl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_player);
    }

    @Override
    public int getItemCount() {
        return topScorerInfos.size();
    }

    /**
     * Looks up each row view once when the row is created, so that binding does not repeat
     * findViewById for every position.
     */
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
