/*
 * Shows past match records as RecyclerView rows, copying the competition, teams, date, score and
 * result strings of each PreviousHistory item into five text views, with no formatting and no
 * click handling.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentario.fifa2022.R;
import com.fentario.fifa2022.models.PreviousHistory;

import java.util.List;

public class PreviousHistoryAdapter extends RecyclerView.Adapter<PreviousHistoryAdapter.MyViewHolder> {

    Context context;
    /**
     * Used as given; getItemCount reads its size on each call, so the caller has to notify the
     * adapter after changing it.
     */
    List<PreviousHistory> previousHistoryList;

    public PreviousHistoryAdapter(Context context, List<PreviousHistory> previousHistoryList) {
        this.context = context;
        this.previousHistoryList = previousHistoryList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_previous_history_list_row,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Each bind overwrites all five views, so nothing from a recycled holder carries over.
        PreviousHistory previousHistory = previousHistoryList.get(position);

        holder.tv_competition.setText(previousHistory.getCompetition());
        holder.tv_teams.setText(previousHistory.getTeams());
        holder.tv_date.setText(previousHistory.getDate());
        holder.tv_score.setText(previousHistory.getScore());
        holder.tv_result.setText(previousHistory.getResult());

    }

    @Override
    public int getItemCount() {
        return previousHistoryList.size();
    }

    /**
     * Resolves the five text views once per inflated row, so onBindViewHolder does no view
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_competition;
        TextView tv_teams;
        TextView tv_date;
        TextView tv_score;
        TextView tv_result;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_competition = itemView.findViewById(R.id.tv_competition);
            tv_teams = itemView.findViewById(R.id.tv_teams);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_result = itemView.findViewById(R.id.tv_result);
        }
    }
}
