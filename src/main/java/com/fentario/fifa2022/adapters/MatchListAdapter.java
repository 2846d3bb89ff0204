/*
 * Binds a list of MatchData to match rows in a RecyclerView: each row shows the two team names,
 * the match number, stadium, round label, a score or "VS", two flag images and two formatted
 * kickoff times. The flag string given at construction picks the flag image folder and the zone
 * used for the local-time conversion, and is passed on to the match result screen. Row taps start
 * HeadToHeadRecordActivity or MatchResultActivity, or hand the lineup image to the caller's
 * OnItemClick callback. Every visibility is set in both branches on each bind, because a recycled
 * holder keeps the state of the row it showed before.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
import android.content.Intent;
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
import com.fentario.fifa2022.activities.HeadToHeadRecordActivity;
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

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.MyViewHolder> {

    Context context;
    List<MatchData> matchDataList;
    /**
     * Compared case-insensitively with "fifa", "u20" and "women"; any other value takes the
     * default branch in the flag-image and time-zone choices.
     */
    String flag;
    OnItemClick onItemClick;

    public MatchListAdapter(Context context, List<MatchData> matchDataList, String flag, OnItemClick onItemClick) {
        this.context = context;
        this.matchDataList = matchDataList;
        this.flag = flag;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_match_list_view_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final MatchData matchData = matchDataList.get(position);

        holder.tv_team1_name.setText(matchData.getTeam1());
        holder.tv_team2_name.setText(matchData.getTeam2());
        holder.tv_no_of_match.setText("No of Match: "+matchData.getNoOfMatch());
        holder.tv_stadium_name.setText(matchData.getStadiumName());

        holder.tv_statistics.setVisibility(View.GONE);
        // The lineup label appears only when the lineup image value, after
        // optStringNullCheckValue, is not empty.
        if (CommonFunctions.optStringNullCheckValue(matchData.getLineup_image()).equalsIgnoreCase("")){
            holder.tv_lineup.setVisibility(View.GONE);
        }else {
            holder.tv_lineup.setVisibility(View.VISIBLE);
        }
        // A match level of "1" shows the fixed "Group Stage" label; any other level shows the
        // group name field instead.
        if (matchData.getMatchLevel().equalsIgnoreCase("1")) {
            holder.tv_round.setText("Group Stage");
        }else {
            holder.tv_round.setText(matchData.getGroupName());
        }

        // The result button here and the numeric score below both depend on getLiveMatch() being
        // "2"; any other value hides the button and shows "VS".
        if (matchData.getLiveMatch().equalsIgnoreCase("2")){
            holder.tv_match_result.setVisibility(View.VISIBLE);
        }else {
            holder.tv_match_result.setVisibility(View.GONE);
        }


        // Only the visibility depends on status; both flag images are still requested from Glide
        // below.
        if (matchData.getStatus().equalsIgnoreCase("0")){
            holder.iv_team1_flag.setVisibility(View.GONE);
            holder.iv_team2_flag.setVisibility(View.GONE);
        }else {
            holder.iv_team1_flag.setVisibility(View.VISIBLE);
            holder.iv_team2_flag.setVisibility(View.VISIBLE);
        }
        if (matchData.getLiveMatch().equalsIgnoreCase("2")) {
            holder.tv_match_score.setText(matchData.getTeam1Goals() + " : " + matchData.getTeam2Goals());
        }else {
            holder.tv_match_score.setText("VS");
        }

        // Both time labels come from the same getDateTime() string; on ParseException a label is
        // not set and keeps whatever text the recycled holder last had.
        try {
            String format = getQatarTimeFormat(matchData.getDateTime());
            holder.tv_qatar_time.setText(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            String format = getLocalTimeZone(matchData.getDateTime(),matchData.getTimeZone());
            holder.tv_local_time.setText(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        String team1_flag;
        String team2_flag;
        // "fifa" takes the team_flag path and every other value the friendly_team_flag path; the
        // model's file name is appended unchanged.
        if (flag.equalsIgnoreCase("fifa")) {
            team1_flag = "http://sportsdata.example/fifa2022/uploads/team_flag/" + matchData.getTeam1Flag();
            team2_flag = "http://sportsdata.example/fifa2022/uploads/team_flag/" + matchData.getTeam2Flag();
        }else {
            team1_flag = "http://sportsdata.example/fifa2022/uploads/friendly_team_flag/" + matchData.getTeam1Flag();
            team2_flag = "http://sportsdata.example/fifa2022/uploads/friendly_team_flag/" + matchData.getTeam2Flag();
        }

        // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk, so rebinding
        // a row can reuse the cached flag.
        Glide.with(context)
                .load(team1_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_team1_flag);

        Glide.with(context)
                .load(team2_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_team2_flag);


        // This always sends "fifa" as Flag, while the result button below forwards the adapter's
        // flag; MatchNo comes from the MatchData captured at bind time.
        holder.tv_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, HeadToHeadRecordActivity.class);
                intent.putExtra("MatchNo", matchData.getNoOfMatch());
                intent.putExtra("Flag", "fifa");
                v.getContext().startActivity(intent);
            }
        });

        holder.tv_match_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MatchResultActivity.class);
                intent.putExtra("MatchNo", matchData.getNoOfMatch());
                intent.putExtra("Flag", flag);
                v.getContext().startActivity(intent);
            }
        });

        holder.tv_lineup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback gets the bound position as a string, so row 3 sends "3", together
                // with the raw lineup image value.
                onItemClick.onClick(position+"",matchData.getLineup_image());

            }
        });


    }

    @Override
    public int getItemCount() {
        return matchDataList.size();
    }

    /**
     * Looks up every row view once per inflated layout, so each bind only sets text, visibility
     * and listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_team1_flag, iv_team2_flag;
        TextView tv_team1_name, tv_team2_name;
        TextView tv_no_of_match;
        TextView tv_local_time, tv_qatar_time;
        TextView tv_stadium_name;
        TextView tv_statistics;
        TextView tv_match_result;
        TextView tv_match_score;
        TextView tv_round;
        TextView tv_lineup;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_team1_flag = itemView.findViewById(R.id.iv_team1_flag);
            iv_team2_flag = itemView.findViewById(R.id.iv_team2_flag);
            tv_team1_name = itemView.findViewById(R.id.tv_team1_name);
            tv_team2_name = itemView.findViewById(R.id.tv_team2_name);
            tv_no_of_match = itemView.findViewById(R.id.tv_no_of_match);
            tv_local_time = itemView.findViewById(R.id.tv_local_time);
            tv_qatar_time = itemView.findViewById(R.id.tv_qatar_time);
            tv_stadium_name = itemView.findViewById(R.id.tv_stadium_name);
            tv_statistics = itemView.findViewById(R.id.tv_statistics);
            tv_match_result = itemView.findViewById(R.id.tv_match_result);
            tv_match_score = itemView.findViewById(R.id.tv_match_score);
            tv_round = itemView.findViewById(R.id.tv_round);
            tv_lineup = itemView.findViewById(R.id.tv_lineup);


        }
    }

    /**
     * Changes only the layout of the text, not the clock value: both patterns use the device's
     * default zone and locale, so 19:05 in "dd-MM-yyyy HH:mm" comes out as 7:05 PM in "dd MMM,
     * yyyy h:mm a". Input that does not start with the first pattern throws ParseException to the
     * caller.
     */
    private String getQatarTimeFormat(String inputDateTime) throws ParseException {
        SimpleDateFormat sdf;

        sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        Date date = sdf.parse(inputDateTime);

        sdf = new SimpleDateFormat("dd MMM, yyyy h:mm a");

        return sdf.format(date);
    }

    /**
     * Treats the input as a wall-clock time in a zone chosen by flag ("u20" uses GMT-3:00, "women"
     * the match's own zone ID, anything else GMT+03:00) and returns it as seen in the device's
     * default zone. For example, 19:00 in GMT+03:00 on a phone at GMT+01:00 becomes 5:00 PM.
     */
    private String getLocalTimeZone(String inputDateTime,String timeZoneId) throws ParseException {
        SimpleDateFormat sdf;
        TimeZone phoneTimeZone =  TimeZone.getDefault();

        Log.e("Country ",timeZoneId+" "+phoneTimeZone.toString());

        // Expects one space between date and time, day-month-year joined by '-', and hour:minute;
        // other shapes make the indexing or parseInt throw unchecked exceptions, which the
        // ParseException catch in onBindViewHolder does not handle.
        String[] splitDateTime = inputDateTime.split(" ");
        String day_month_year = splitDateTime[0];
        String time = splitDateTime[1];

        String[] splitDayMonthYear = day_month_year.split("-");
        int day = Integer.parseInt(splitDayMonthYear[0]);
        int month = Integer.parseInt(splitDayMonthYear[1]);
        int year = Integer.parseInt(splitDayMonthYear[2]);

        String[] splitTime = time.split(":");
        int hours = Integer.parseInt(splitTime[0]);
        int minute = Integer.parseInt(splitTime[1]);

        Calendar cal;
        if (flag.equalsIgnoreCase("u20")){
            cal = Calendar.getInstance(TimeZone.getTimeZone("GMT-3:00"));
        }else if (flag.equalsIgnoreCase("women")){
            // For "women" the match's own zone ID is used. TimeZone.getTimeZone falls back
            // to GMT for an ID it does not recognize.
            cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        }else {
            cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+03:00"));
        }
        // Calendar months start at 0, so month 11 from the string is stored as 10; seconds are
        // forced to 0.
        cal.set(year,month-1,day,hours,minute,0);

        sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(phoneTimeZone.getDisplayName(true, TimeZone.SHORT)));


        Date date = cal.getTime(); //You will get date object relative to server timezone
        // Created with no zone set, so formatting uses the device's default zone; the English
        // locale fixes the month abbreviation and the AM/PM text.
        sdf = new SimpleDateFormat("dd MMM, yyyy h:mm a", Locale.ENGLISH);
        return sdf.format(date);


    }
}
