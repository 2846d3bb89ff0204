/*
 * Lists past World Cups as rows showing host country and year, the champion and a banner image;
 * tapping a row opens a details screen. onCreateViewHolder inflates the history row, and
 * MyViewHolder holds its views. onBindViewHolder fills them from the WorldCupHistory at that
 * position and wires the tap. The tap also forwards the "Type" extra from the activity hosting the
 * list, so the adapter's context must be that activity.
 */
package com.fentario.fifa2022.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.activities.PreviousWorldCupHistoryDetailsActivity;
import com.fentario.fifa2022.models.WorldCupHistory;

import java.util.List;

public class WorldCupHistoryAdapter extends RecyclerView.Adapter<WorldCupHistoryAdapter.MyViewHolder> {


    Context context;
    List<WorldCupHistory> worldCupHistoryList;

    public WorldCupHistoryAdapter(Context context, List<WorldCupHistory> worldCupHistoryList) {
        this.context = context;
        this.worldCupHistoryList = worldCupHistoryList;

    }

    @NonNull
    @Override
    public WorldCupHistoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_world_cup_history_list_row, parent, false);
        return new WorldCupHistoryAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull WorldCupHistoryAdapter.MyViewHolder holder, int i) {
        WorldCupHistory history = worldCupHistoryList.get(i);
        holder.tv_champion_team.setText("Champion: " + history.getWinner());

        // Country and year are joined by a single space, so country "Brazil" with year "2014"
        // shows "Brazil 2014". String concatenation prints "null" for a missing part.
        holder.tv_host_name.setText(history.getCountry() + " " + history.getYear());
        String url = "http://sports-data.example/fifa2022/uploads/world_cup_history_image/" + history.getImage();
        Log.e("URL", url);
        // The demo_wc drawable fills the banner while the image is fetched, so a recycled row does
        // not briefly show the previous row's banner.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.demo_wc)
                .into(holder.iv_banner);
        // The whole winner block is the tap target. The history entry is passed under "History",
        // so WorldCupHistory must be Serializable or Parcelable, with the list screen's "Type".
        holder.rel_winner_country.setOnClickListener(v -> {

            Intent intent = new Intent(context, PreviousWorldCupHistoryDetailsActivity.class);
            intent.putExtra("History", history);
            // The cast needs an Activity context; with any other Context the tap throws
            // ClassCastException. If the host screen was started without "Type", null is passed
            // on.
            intent.putExtra("Type", ((Activity) context).getIntent().getStringExtra("Type"));
            v.getContext().startActivity(intent);
        });


    }

    @Override
    public int getItemCount() {
        return worldCupHistoryList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_host_name, tv_champion_team;
        RelativeLayout rel_winner_country;
        ImageView iv_banner;

        public MyViewHolder(View itemView) {
            super(itemView);

            rel_winner_country = itemView.findViewById(R.id.rel_winner_country);
            tv_host_name = itemView.findViewById(R.id.tv_host_name);
            tv_champion_team = itemView.findViewById(R.id.tv_champion_team);
            iv_banner = itemView.findViewById(R.id.iv_banner);


        }
    }

}
