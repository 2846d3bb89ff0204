/*
 * Keeps a context and a PlayerData list and creates holders from the favourite-player row layout.
 * getItemCount returns 0, so RecyclerView creates and binds no rows, whatever the list holds.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fentario.fifa2022.R;
import com.fentario.fifa2022.models.PlayerData;

import java.util.List;

public class FavouritePlayerListAdapter extends RecyclerView.Adapter<FavouritePlayerListAdapter.MyViewHolder> {
    Context context;
    List<PlayerData> playerDataList;

    /**
     * The list reference is stored as given; it is not read anywhere in the adapter.
     */
    public FavouritePlayerListAdapter(Context context, List<PlayerData> playerDataList) {

        this.context = context;
        this.playerDataList = playerDataList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_favourite_player_list_view_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
