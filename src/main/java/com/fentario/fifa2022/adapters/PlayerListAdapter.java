/*
 * Binds PlayerData rows showing name, current club and a photo, and puts a position heading above
 * the first player of each run of players who share a position. The heading logic compares each
 * row with the one before it, so the list is expected to arrive grouped by position. Photos are
 * loaded with Glide from a per-team folder named by teamTag, and the team flag image is used when
 * a player has no image.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
import android.util.Log;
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
import com.fentario.fifa2022.models.PlayerData;
import com.fentario.fifa2022.utilities.CommonFunctions;

import java.util.List;

public class PlayerListAdapter extends RecyclerView.Adapter<PlayerListAdapter.MyViewHolder> {

    Context context;
    List<PlayerData> playerDataList;
    /**
     * teamTag names the player photo folder; teamFlag is the file shown when a player has no
     * photo.
     */
    String teamFlag,teamTag;

    public PlayerListAdapter(Context context, List<PlayerData> playerDataList, String teamTag,String teamFlag) {
        this.context = context;
        this.playerDataList = playerDataList;
        this.teamTag = teamTag;
        this.teamFlag = teamFlag;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_player_list_view_row,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final PlayerData playerData = playerDataList.get(position);

        holder.tv_player_name.setText(playerData.getName());
        holder.tv_club_name.setText("Current Club:  "+playerData.getCurrentClub());

        // The heading is shown on row 0 and wherever the trimmed position differs from the
        // previous row's, ignoring case: positions Goalkeeper, Goalkeeper, Defender show headings
        // on rows 0 and 2 only. Both branches set visibility because holders are recycled.
        if (position == 0){
            holder.tv_position_title.setText(playerData.getPosition());
            holder.tv_position_title.setVisibility(View.VISIBLE);
        }else {
            String positionTitle = playerDataList.get(position-1).getPosition();
            if (positionTitle.trim().equalsIgnoreCase(playerData.getPosition().trim())) {
                holder.tv_position_title.setVisibility(View.GONE);
            }else {
                holder.tv_position_title.setText(playerData.getPosition());
                holder.tv_position_title.setVisibility(View.VISIBLE);
            }
        }

        String imgUrl;
        // The photo file is the trimmed image value with ".jpg" appended; an empty image value
        // switches to the team flag image instead.
        if (!CommonFunctions.optStringNullCheckValue(playerData.getImage()).equalsIgnoreCase("")) {
            imgUrl = "http://sportsdata.example/fifa2022/uploads/players/" + teamTag + "/" + playerData.getImage().trim() +".jpg";
        }else {
            imgUrl = "http://sportsdata.example/fifa2022/uploads/team_flag/" + teamFlag;
        }
        Log.e("ImageUrl",imgUrl);

        Glide.with(context)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_player);

    }

    @Override
    public int getItemCount() {
        return playerDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_player;
        TextView tv_player_name,tv_club_name,tv_position_title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_player = itemView.findViewById(R.id.iv_player);
            tv_player_name = itemView.findViewById(R.id.tv_player_name);
            tv_club_name = itemView.findViewById(R.id.tv_club_name);
            tv_position_title = itemView.findViewById(R.id.tv_position_title);
        }
    }
}
