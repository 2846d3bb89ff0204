/*
 * Shows past match results, one row per LastMatchesResult, copying its competition, teams, date,
 * score and result strings straight into the row's text views with no formatting or branching.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentario.fifa2022.R;
import com.fentario.fifa2022.models.LastMatchesResult;

import java.util.List;

public class LastMatchResultAdapter extends RecyclerView.Adapter<LastMatchResultAdapter.MyViewHolder> {

    Context context;
    /**
     * Held by reference, and getItemCount reads its size on each call, so the caller must notify
     * the adapter after changing the list.
     */
    List<LastMatchesResult> lastMatchesResultList;

    public LastMatchResultAdapter(Context context, List<LastMatchesResult> lastMatchesResultList) {
        this.context = context;
        this.lastMatchesResultList = lastMatchesResultList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_previous_history_list_row, parent, false);
        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LastMatchesResult lastMatchesResult=lastMatchesResultList.get(position);
        holder.tv_competition.setText(lastMatchesResult.getCompetition());
        // Both team names are joined into one line, so teams A and B show as "A VS B".
        holder.tv_teams.setText(lastMatchesResult.getTeam1() + " VS " + lastMatchesResult.getTeam2());
        holder.tv_date.setText(lastMatchesResult.getDate());
        holder.tv_score.setText(lastMatchesResult.getScore());
        holder.tv_result.setText(lastMatchesResult.getResult());
    }

    @Override
    public int getItemCount() {
        return lastMatchesResultList.size();
    }

    /** Create view holder to initialize and creates a new viewholder object */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_competition, tv_teams, tv_date, tv_score, tv_result;

        /**
         * Finds the five text views once per inflated row, so each bind only sets text.
         */
        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            tv_competition = itemLayoutView.findViewById(R.id.tv_competition);
            tv_teams = itemLayoutView.findViewById(R.id.tv_teams);
            tv_date = itemLayoutView.findViewById(R.id.tv_date);
            tv_score = itemLayoutView.findViewById(R.id.tv_score);
            tv_result = itemLayoutView.findViewById(R.id.tv_result);
        }
    }
}
