/*
 * Fills each row of a match list from a list of FriendlyMatchInfo records that is held by
 * reference, so the caller must change the list and notify the adapter to refresh it.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its views once. onBindViewHolder
 * then sets the texts, toggles visibility by the live-match and status codes, and formats two time
 * strings through getQatarTimeFormat and getLocalTimeZone. It also loads both flag images with
 * Glide and forwards lineup clicks to the OnItemClick callback. Each visibility toggle sets both
 * branches, so a recycled row never keeps the previous item's visibility.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.models.FriendlyMatchInfo;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.OnItemClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FriendlyMatchListAdapter extends RecyclerView.Adapter<FriendlyMatchListAdapter.MyViewHolder> {

    /**
     * Context passed to Glide.with for both flag loads in each onBindViewHolder call.
     */
    Context context;
    List<FriendlyMatchInfo> friendlyMatchInfoList;
    /**
     * Callback that receives the row position as text and the item's lineup image value when the
     * lineup label is tapped.
     */
    OnItemClick onItemClick;

    public FriendlyMatchListAdapter(Context context, List<FriendlyMatchInfo> friendlyMatchInfoList, OnItemClick onItemClick) {
        this.context = context;
        this.friendlyMatchInfoList = friendlyMatchInfoList;
        this.onItemClick = onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_friendly_match_list_view_row, parent, false);
        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FriendlyMatchInfo matchData=friendlyMatchInfoList.get(position);
        holder.tv_team1_name.setText(matchData.getTeam1());
        holder.tv_team2_name.setText(matchData.getTeam2());
        holder.tv_stadium_name.setText(matchData.getStadiumName());

        // The label is fixed text, written again on every bind.
        holder.tv_algeria_title.setText("Ground Time:");

        holder.tv_tournament.setText(matchData.getTournament_name());
        holder.tv_team1_scorer.setText(matchData.getTeam1_goal_by());
        holder.tv_team2_scorer.setText(matchData.getTeam2_goal_by());

        // Live-match code "2", compared ignoring case, is the only value that shows the scorer
        // row, the result label and the numeric score; any other code hides the first two and
        // shows "VS". getLiveMatch must not be null, since equalsIgnoreCase is called on its
        // result.
        if(matchData.getLiveMatch().equalsIgnoreCase("2")){
            holder.lin_scorer_view.setVisibility(View.VISIBLE);
        } else {
            holder.lin_scorer_view.setVisibility(View.GONE);
        }

        Log.e("MatchData", matchData.getLineup_image() + " image");
        // The lineup label is hidden when the checked lineup image value equals the empty string,
        // and shown for any other value.
        if(CommonFunctions.optStringNullCheckValue(matchData.getLineup_image()).equalsIgnoreCase("")){
            holder.tv_lineup.setVisibility(View.GONE);
        } else {
            holder.tv_lineup.setVisibility(View.VISIBLE);
        }

        if(matchData.getLiveMatch().equalsIgnoreCase("2")){
            holder.tv_match_result.setVisibility(View.VISIBLE);
        } else {
            holder.tv_match_result.setVisibility(View.GONE);
        }

        // Status "0" hides the statistics label and both flags. Any other status shows them.
        // getStatus must not be null.
        if(matchData.getStatus().equalsIgnoreCase("0")){
            holder.tv_statistics.setVisibility(View.GONE);
            holder.iv_team1_flag.setVisibility(View.GONE);
            holder.iv_team2_flag.setVisibility(View.GONE);
        } else {
            holder.tv_statistics.setVisibility(View.VISIBLE);
            holder.iv_team1_flag.setVisibility(View.VISIBLE);
            holder.iv_team2_flag.setVisibility(View.VISIBLE);
        }

        if(matchData.getLiveMatch().equalsIgnoreCase("2")){
            // The goals are joined as text, so 2 and 1 give "2 : 1".
            holder.tv_match_score.setText(matchData.getTeam1Goals() + " : " + matchData.getTeam2Goals());
        } else {
            holder.tv_match_score.setText("VS");
        }

        // Each time conversion has its own try, so a ParseException in one still lets the other
        // run; on failure the stack trace is printed and that text view is not updated.
        try {
            String qatarTimeString = getQatarTimeFormat(matchData.getDateTime());
            holder.tv_qatar_time.setText(qatarTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            String stringLocalTime = getLocalTimeZone(matchData.getDateTime(), matchData.getTimeZone());
            holder.tv_local_time.setText(stringLocalTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each flag URL is the fixed upload folder plus the file name from the item.
        // DiskCacheStrategy.ALL keeps both the downloaded and the decoded image on disk. Both
        // flags load even when status "0" has hidden them.
        String imagePath = "http://sports-data.example/fifa2022/uploads/friendly_team_flag/" + matchData.getTeam1Flag();
        Glide.with(context).load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_team1_flag);

        String imagePath2 = "http://sports-data.example/fifa2022/uploads/friendly_team_flag/" + matchData.getTeam2Flag();
        Glide.with(context).load(imagePath2).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_team2_flag);

        // A new listener replaces the old one on each bind. It captures this bind's position and
        // matchData, so the view reports the item it was last bound to.
        holder.tv_lineup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // this code will be executed on tv_lineup clicks
                onItemClick.onClick("" + position,matchData.getLineup_image());
            }
        });
    }

    @Override
    public int getItemCount() {
        return friendlyMatchInfoList.size();
    }

    /**
     * Reformats the dd-MM-yyyy HH:mm text without shifting the time zone. Parsing and formatting
     * both use the device's default zone and locale, so a value with time 19:00 comes out with
     * time 7:00 PM and the month as a short name. Text that does not match the pattern throws
     * ParseException.
     */
    private String getQatarTimeFormat(String dateString) throws ParseException {
        /** Parse date and time from server */
        SimpleDateFormat serverDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        Date date = serverDateFormat.parse(dateString);

        /** Convert date, month and year and display in readable format */
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy h:mm a");
        String updatedDateTimeStr = sdf.format(date);

        return updatedDateTimeStr;
    }

    /**
     * Reads the same dd-MM-yyyy HH:mm text as a wall-clock time in the zone named by
     * timeZoneValue, and returns that instant shown in the device's default zone. For example,
     * 19:00 read in zone GMT+3 on a device set to GMT gives 4:00 PM. An unknown zone ID makes
     * TimeZone.getTimeZone fall back to GMT.
     */
    private String getLocalTimeZone(String dateTime, String timeZoneValue) throws ParseException {
        TimeZone tz = TimeZone.getDefault();
        Log.e("Country ", "" + tz.toString());

        /** Split date and time from server */
        String[] dateAndTimeArray = dateTime.split(" ");
        String dateStr = dateAndTimeArray[0];
        String timeStr = dateAndTimeArray[1];

        String[] dateArray = dateStr.split("-");
        String dayStr = dateArray[0];
        String monthStr = dateArray[1];
        String yearStr = dateArray[2];

        String[] timeArray = timeStr.split(":");
        String hourStr = timeArray[0];
        String minuteStr = timeArray[1];

        int day = Integer.parseInt(dayStr);
        int month = Integer.parseInt(monthStr);
        int year = Integer.parseInt(yearStr);
        int hour = Integer.parseInt(hourStr);
        int minute = Integer.parseInt(minuteStr);

        /** Define Timezone */
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneValue));
        // Calendar months start at 0, so month text "03" becomes 2. Seconds are set to 0, while
        // milliseconds keep the current clock value, which the minute-level output never shows.
        cal.set(year, month-1, day, hour, minute, 0);

        /** Convert date, month and year and display in readable format */
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        TimeZone estTimeZone = TimeZone.getTimeZone(tz.getDisplayName(true, TimeZone.SHORT));
        dateFormat.setTimeZone(estTimeZone);
        Date updatedDate = cal.getTime();

        // This formatter has no zone set, so it prints cal's instant in the device's default zone.
        // English month names are forced here, unlike in getQatarTimeFormat.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy h:mm a", Locale.ENGLISH);
        String updatedDateTimeStr = sdf.format(updatedDate);

        return updatedDateTimeStr;
    }

    /** Create view holder to initialize and creates a new viewholder object */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_team1_flag, iv_team2_flag;
        TextView tv_team1_name, tv_team2_name, tv_local_time, tv_qatar_time, tv_stadium_name,
                tv_statistics, tv_match_result, tv_match_score, tv_algeria_title,
                tv_tournament;

        LinearLayout lin_scorer_view;
        TextView tv_team1_scorer, tv_team2_scorer, tv_lineup;

        /**
         * Looks up every row view once, so each later bind reuses these references instead of
         * searching the layout again.
         */
        public MyViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            iv_team1_flag=itemLayoutView.findViewById(R.id.iv_team1_flag);
            iv_team2_flag=itemLayoutView.findViewById(R.id.iv_team2_flag);
            tv_team1_name=itemLayoutView.findViewById(R.id.tv_team1_name);
            tv_team2_name=itemLayoutView.findViewById(R.id.tv_team2_name);
            tv_local_time=itemLayoutView.findViewById(R.id.tv_local_time);
            tv_qatar_time=itemLayoutView.findViewById(R.id.tv_qatar_time);
            tv_stadium_name=itemLayoutView.findViewById(R.id.tv_stadium_name);
            tv_statistics=itemLayoutView.findViewById(R.id.tv_statistics);
            tv_match_result=itemLayoutView.findViewById(R.id.tv_match_result);
            tv_match_score=itemLayoutView.findViewById(R.id.tv_match_score);
            tv_algeria_title=itemLayoutView.findViewById(R.id.tv_algeria_title);
            tv_tournament=itemLayoutView.findViewById(R.id.tv_tournament);

            lin_scorer_view=itemLayoutView.findViewById(R.id.lin_scorer_view);
            tv_team1_scorer=itemLayoutView.findViewById(R.id.tv_team1_scorer);
            tv_team2_scorer=itemLayoutView.findViewById(R.id.tv_team2_scorer);
            tv_lineup=itemLayoutView.findViewById(R.id.tv_lineup);
        }
    }
}
