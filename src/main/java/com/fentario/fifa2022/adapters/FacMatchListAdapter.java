/*
 * Binds a list of MatchData into RecyclerView rows. Each row shows the team names, match number,
 * stadium, round label, a score or "VS", two formatted kick-off times, and two flags loaded with
 * Glide from a fixed URL base plus each flag file name. String codes in the match data decide
 * whether the lineup label, the result and statistics buttons, and the flags are visible. The
 * statistics and result buttons open HeadToHeadRecordActivity and MatchResultActivity, passing the
 * match number and the flag "fac". The adapter stores the list reference it is given, so later
 * changes to that list show only after the adapter is notified.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.activities.HeadToHeadRecordActivity;
import com.fentario.fifa2022.activities.MatchResultActivity;
import com.fentario.fifa2022.models.MatchData;
import com.fentario.fifa2022.utilities.CommonFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FacMatchListAdapter extends RecyclerView.Adapter<FacMatchListAdapter.MyViewHolder> {
    Context context;
    List<MatchData> matchDataList;

    public FacMatchListAdapter(Context context, List<MatchData> matchData) {

        this.context = context;
        this.matchDataList = matchData;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_match_list_view_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listeners below can capture the row's match.
        final MatchData matchData= matchDataList.get(position);
        holder.tv_team1_name.setText(matchData.getTeam1());
        holder.tv_team2_name.setText(matchData.getTeam2());
        holder.tv_no_of_match.setText("No of Match: "+matchData.getNoOfMatch());
        holder.tv_stadium_name.setText(matchData.getStadiumName());
        holder.tv_algeria_title.setText("Ground Time:");
        // A match level of "1" shows the fixed text "Group Stage"; any other value shows the group
        // name. getMatchLevel, getLiveMatch and getStatus must not return null, because
        // equalsIgnoreCase is called on their results.
        if (matchData.getMatchLevel().equalsIgnoreCase("1"))
            holder.tv_round.setText("Group Stage");
        else
            holder.tv_round.setText(matchData.getGroupName());

        // The lineup label is hidden when CommonFunctions.optStringNullCheckValue returns an empty
        // string for the lineup image, and shown otherwise. Both branches set the visibility, so a
        // recycled row does not keep the previous match's state.
        if(CommonFunctions.optStringNullCheckValue(matchData.getLineup_image()).equalsIgnoreCase("")){
            holder.tv_lineup.setVisibility(View.GONE);
        }else{
            holder.tv_lineup.setVisibility(View.VISIBLE);
        }

        // A live-match code of "2" shows the result button, and the same code at the score step
        // below shows the goals. For example, goals 2 and 1 display as "2 : 1"; any other code
        // displays "VS".
        if (matchData.getLiveMatch().equalsIgnoreCase("2")){
            holder.tv_match_result.setVisibility(View.VISIBLE);
        }else{
            holder.tv_match_result.setVisibility(View.GONE);
        }

        // Status "0" hides the statistics button and both flags; other statuses show them again,
        // since rows are recycled.
        if (matchData.getStatus().equalsIgnoreCase("0")){
            holder.tv_statistics.setVisibility(View.GONE);
            holder.iv_team1_flag.setVisibility(View.GONE);
            holder.iv_team2_flag.setVisibility(View.GONE);
        }else{
            holder.tv_statistics.setVisibility(View.VISIBLE);
            holder.iv_team1_flag.setVisibility(View.VISIBLE);
            holder.iv_team2_flag.setVisibility(View.VISIBLE);
        }

        if (matchData.getLiveMatch().equalsIgnoreCase("2")){
            holder.tv_match_score.setText(matchData.getTeam1Goals()+" : "+matchData.getTeam2Goals());
        }else{
            holder.tv_match_score.setText("VS");
        }


        // Each time conversion has its own try block, so one failure does not stop the other. On a
        // ParseException the TextView keeps whatever text it had, which in a recycled row is the
        // earlier match's time.
        try {
            String currentTime=getQatarTimeFormat(matchData.getDateTime());
            holder.tv_qatar_time.setText(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            String currentTime=getLocalTimeZone(matchData.getDateTime());
            holder.tv_local_time.setText(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The flag URL is built by plain concatenation. It is still loaded when status "0" has
        // hidden the flag view.
        String team1_flag = "http://flags.example/fifa2022/uploads/friendly_team_flag/" + matchData.getTeam1Flag();
        Glide.with(context)
                .load(team1_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_team1_flag);

        String team2_flag = "http://flags.example/fifa2022/uploads/friendly_team_flag/" + matchData.getTeam2Flag();
        Glide.with(context)
                .load(team2_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_team2_flag);


        // A new listener is attached on every bind and replaces the old one, so a recycled row
        // always opens the match it currently shows.
        holder.tv_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, HeadToHeadRecordActivity.class);
                intent.putExtra("MatchNo",matchData.getNoOfMatch());
                intent.putExtra("Flag","fac");
                v.getContext().startActivity(intent);
            }
        });

        holder.tv_match_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, MatchResultActivity.class);
                intent.putExtra("MatchNo",matchData.getNoOfMatch());
                intent.putExtra("Flag","fac");
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return matchDataList.size();
    }


    /**
     * Parses "dd-MM-yyyy HH:mm" and formats it as "dd MMM, yyyy h:mm a", both in the device's
     * default time zone, so the clock time stays the same and only the layout changes. For
     * example, 19:30 becomes 7:30 PM, and the month number becomes a short month name in the
     * default locale. A string that does not fit the pattern throws ParseException.
     */
    private String getQatarTimeFormat(String dayTime) throws ParseException {
        Date date = new SimpleDateFormat("dd-MM-yyyy HH:mm").parse(dayTime);
        return new SimpleDateFormat("dd MMM, yyyy h:mm a").format(date);
    }

    // Reads "dd-MM-yyyy HH:mm" as GMT+01:00 and formats it in the device's time zone.
    private String getLocalTimeZone(String givenDateString) throws ParseException {
        TimeZone tz = TimeZone.getDefault();
        Log.e("Country ",tz.toString());

        // The string is split by hand and must hold exactly the "date time" shape with "-" and ":"
        // separators. A missing time part throws ArrayIndexOutOfBoundsException, and non-digit
        // fields throw NumberFormatException. Neither is a ParseException, so the catch blocks in
        // onBindViewHolder do not handle them.
        String dateAndTime[]=givenDateString.split(" ");

        String date=dateAndTime[0];
        String time=dateAndTime[1];

        String dateData[]=date.split("-");
        String timeData[]=time.split(":");

        int day =Integer.parseInt(dateData[0]);
        int month=Integer.parseInt(dateData[1]);
        int year=Integer.parseInt(dateData[2]);

        int hour=Integer.parseInt(timeData[0]);
        int min=Integer.parseInt(timeData[1]);

        // Calendar months are zero-based, hence month-1. Seconds are set to 0, but milliseconds
        // keep the current value; the minute-level output hides this. For example, 18:00 at
        // GMT+01:00 is 17:00 UTC, which shows as 8:00 PM on a device at UTC+3.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+01:00"));
        calendar.set(year, month-1, day, hour, min, 0);
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(tz.getDisplayName(true, TimeZone.SHORT)));
        Date matchTime = calendar.getTime();

        // This formatter uses the default time zone, and that is what shifts the instant into the
        // device's local time.
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM, yyyy h:mm a",Locale.ENGLISH);
        return sdf1.format(matchTime);
    }



    /**
     * Looks up every view in a row once, when the row is inflated, so binds do not have to search
     * the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_team1_flag,iv_team2_flag;
        TextView tv_team1_name,tv_team2_name,tv_no_of_match,tv_local_time,
                tv_qatar_time,tv_stadium_name,tv_statistics,tv_match_score,tv_round,tv_algeria_title,tv_lineup,tv_match_result;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv_team1_flag= itemView.findViewById(R.id.iv_team1_flag);
            iv_team2_flag= itemView.findViewById(R.id.iv_team2_flag);

            tv_team1_name= itemView.findViewById(R.id.tv_team1_name);
            tv_team2_name= itemView.findViewById(R.id.tv_team2_name);
            tv_no_of_match= itemView.findViewById(R.id.tv_no_of_match);
            tv_local_time= itemView.findViewById(R.id.tv_local_time);
            tv_qatar_time= itemView.findViewById(R.id.tv_qatar_time);
            tv_stadium_name= itemView.findViewById(R.id.tv_stadium_name);
            tv_statistics= itemView.findViewById(R.id.tv_statistics);
            tv_match_result= itemView.findViewById(R.id.tv_match_result);
            tv_match_score= itemView.findViewById(R.id.tv_match_score);
            tv_round= itemView.findViewById(R.id.tv_round);
            tv_algeria_title= itemView.findViewById(R.id.tv_algeria_title);
            tv_lineup= itemView.findViewById(R.id.tv_lineup);
        }
    }
}
