/*
 * Binds MatchData records into match rows showing both teams, the match number, stadium, round,
 * the score or "VS", two formatted times and flag images, plus links for results, lineup and
 * statistics. onBindViewHolder decides what to show from string status codes on each record. It
 * converts the record's "dd-MM-yyyy HH:mm" time twice: getQatarTimeFormat only reformats the text,
 * while getLocalTimeZone reads it in the record's own zone and renders it in the device's zone. A
 * result click opens MatchResultActivity directly, whereas a lineup click is handed to the
 * OnItemClick callback supplied by the owner.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.fentario.fifa2022.activities.MatchResultActivity;
import com.fentario.fifa2022.models.MatchData;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.OnItemClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class UefaMatchListAdapter extends RecyclerView.Adapter<UefaMatchListAdapter.MyViewHolder> {
    Context context;
    List<MatchData> matchDataList;
    /**
     * Receives lineup clicks as the row position in string form and the lineup image value; what
     * happens next is up to the owner.
     */
    OnItemClick onItemClick;

    public UefaMatchListAdapter(Context context, List<MatchData> matchDataList, OnItemClick onItemClick) {
        this.context = context;
        this.matchDataList = matchDataList;
        this.onItemClick = onItemClick;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_uefa_match_list_view_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MatchData matchData = matchDataList.get(position);
        holder.tv_team1_name.setText(matchData.getTeam1());
        holder.tv_team2_name.setText(matchData.getTeam2());
        holder.tv_no_of_match.setText("No of Match: " + matchData.getNoOfMatch());
        holder.tv_stadium_name.setText(matchData.getStadiumName());
        holder.tv_algeria_title.setText("Ground Time:");

        // A match level of "1" puts "Group Stage" and a line break before the group name, so
        // "Group A" is shown on two lines under that label; any other level shows the group name
        // alone.
        if (matchData.getMatchLevel().equalsIgnoreCase("1")) {
            holder.tv_round.setText("Group Stage" + "\n" + matchData.getGroupName());
        } else {
            holder.tv_round.setText(matchData.getGroupName());
        }

        // A live-match value of "2" is the only case that shows the result link, and the same test
        // further down chooses between the score and "VS".
        if (matchData.getLiveMatch().equalsIgnoreCase("2")) {
            holder.tv_match_result.setVisibility(View.VISIBLE);
        } else {
            holder.tv_match_result.setVisibility(View.GONE);
        }
        // Status "0" hides both flags and the statistics link. Other statuses show them again,
        // since rows are recycled.
        if (matchData.getStatus().equalsIgnoreCase("0")) {
            holder.tv_statistics.setVisibility(View.GONE);
            holder.iv_team1_flag.setVisibility(View.GONE);
            holder.iv_team2_flag.setVisibility(View.GONE);
        } else {
            holder.tv_statistics.setVisibility(View.VISIBLE);
            holder.iv_team1_flag.setVisibility(View.VISIBLE);
            holder.iv_team2_flag.setVisibility(View.VISIBLE);
        }

        if (matchData.getLiveMatch().equalsIgnoreCase("2")) {
            // Shows the goals as "team1 : team2"; for example, 2 and 1 give "2 : 1".
            holder.tv_match_score.setText(matchData.getTeam1Goals() + " : " + matchData.getTeam2Goals());
        } else {
            holder.tv_match_score.setText("VS");
        }

        // The lineup link appears only when the null-checked lineup image value is non-empty; the
        // raw value is what the callback receives on click.
        if (CommonFunctions.optStringNullCheckValue(matchData.getLineup_image()).equalsIgnoreCase("")) {
            holder.tv_lineup.setVisibility(View.GONE);
        } else {
            holder.tv_lineup.setVisibility(View.VISIBLE);

        }

        // If the time cannot be parsed, the stack trace is printed and the view keeps the text it
        // already had.
        try {
            String formattedDate = getQatarTimeFormat(matchData.getDateTime());
            holder.tv_qatar_time.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Below API 26 localDate stays null, and setText(null) leaves the view empty, so no local
        // time is shown there.
        String localDate = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                localDate = getLocalTimeZone(matchData);
            }
            holder.tv_local_time.setText(localDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Both flags come from the same friendly-team flag folder, keyed by each team's flag name.
        String flagurl = "http://scores.example/fifa2022/uploads/friendly_team_flag/" + matchData.getTeam1Flag();
        Glide.with(context)
                .load(flagurl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_team1_flag);
        String flagurl2 = "http://scores.example/fifa2022/uploads/friendly_team_flag/" + matchData.getTeam2Flag();
        Glide.with(context)
                .load(flagurl2)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_team2_flag);

        holder.tv_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.tv_match_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MatchResultActivity.class);
                // The match id is sent as "MatchNo", and the fixed value "uefa" is sent as "Flag".
                intent.putExtra("MatchNo", matchData.getId());
                intent.putExtra("Flag", "uefa");
                view.getContext().startActivity(intent);
            }
        });


        // The position is captured when the row is bound and sent as a string, so it is the row's
        // position as of its last bind.
        holder.tv_lineup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onClick(position + "", matchData.getLineup_image());
            }
        });
    }

    @Override
    public int getItemCount() {
        return matchDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_team1_name, tv_team2_name, tv_no_of_match, tv_local_time, tv_qatar_time, tv_stadium_name,
                tv_statistics, tv_match_result, tv_match_score, tv_round, tv_algeria_title, tv_lineup;
        ImageView iv_team1_flag, iv_team2_flag;

        public MyViewHolder(View view) {
            super(view);
            iv_team1_flag = view.findViewById(R.id.iv_team1_flag);
            iv_team2_flag = view.findViewById(R.id.iv_team2_flag);
            tv_team1_name = view.findViewById(R.id.tv_team1_name);
            tv_team2_name = view.findViewById(R.id.tv_team2_name);
            tv_no_of_match = view.findViewById(R.id.tv_no_of_match);
            tv_local_time = view.findViewById(R.id.tv_local_time);
            tv_qatar_time = view.findViewById(R.id.tv_qatar_time);
            tv_stadium_name = view.findViewById(R.id.tv_stadium_name);
            tv_statistics = view.findViewById(R.id.tv_statistics);
            tv_match_result = view.findViewById(R.id.tv_match_result);
            tv_match_score = view.findViewById(R.id.tv_match_score);
            tv_round = view.findViewById(R.id.tv_round);
            tv_algeria_title = view.findViewById(R.id.tv_algeria_title);
            tv_lineup = view.findViewById(R.id.tv_lineup);
        }
    }

    /**
     * Parses with "dd-MM-yyyy HH:mm" and formats with "dd MMM, yyyy h:mm a". Both formatters use
     * the default zone, so the clock time stays the same and only the layout changes: 18:00
     * becomes 6:00 PM, and month 12 becomes its short name in the default locale.
     */
    private String getQatarTimeFormat(String currentDatetime) throws ParseException {
        SimpleDateFormat localDataFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        Date parsedDate = localDataFormat.parse(currentDatetime);
        localDataFormat = new SimpleDateFormat("dd MMM, yyyy h:mm a");
        String finalDate = localDataFormat.format(parsedDate);
        return finalDate;
    }

    // Reads the match time in the match's own time zone and formats it in the device's time zone.
    private String getLocalTimeZone(MatchData matchData) throws ParseException {
        TimeZone tz = TimeZone.getDefault();
        Log.e("Country ", tz.toString());
        // Expects exactly "dd-MM-yyyy HH:mm"; a missing part or a non-numeric field throws an
        // unchecked exception, not the declared ParseException.
        String[] datetime = matchData.getDateTime().split(" ");
        String date = datetime[0];
        String time = datetime[1];
        String[] d = date.split("-");
        int day = Integer.parseInt(d[0]);
        int month = Integer.parseInt(d[1]);
        int year = Integer.parseInt(d[2]);
        String[] t = time.split(":");
        int hours = Integer.parseInt(t[0]);
        int minute = Integer.parseInt(t[1]);
        // The calendar is created in the record's zone, so the fields set next describe a clock
        // time in that zone; Java maps an unrecognised zone ID to GMT.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(matchData.getTimeZone()));
        // Calendar months count from zero, hence month - 1; 18:00 set in GMT+3 becomes the instant
        // 15:00 UTC.
        calendar.set(year, month - 1, day, hours, minute, 00);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(tz.getDisplayName(true, TimeZone.SHORT)));
        Date currentLocalTime = calendar.getTime();
        // This formatter uses the device's default zone, so the instant is shown as local time;
        // for example, 18:00 in GMT+3 prints as 4:00 PM on a GMT+1 device.
        SimpleDateFormat date1 = new SimpleDateFormat("dd MMM, yyyy h:mm a", Locale.ENGLISH);
        String getTime = date1.format(currentLocalTime);
        return getTime;
    }
}
