/*
 * Shows the score, cards, venue and a running match clock for one live match. onCreate binds the
 * views and calls getLiveMatchInfo, which fetches match info and fills the views from the first
 * result. For the clock, getLocalTimeZone reads the server's day-month-year hour:minute kick-off
 * as GMT+03:00 and writes it in the device zone as "dd MMM, yyyy h:mm a". That text is then parsed
 * back to count elapsed minutes. While handlerFlag is false, a Handler started in onResume
 * refetches every delay milliseconds; onPause sets the flag, and so does a full-time reading,
 * which ends the loop.
 */
package com.fentario.fifa2022.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fentario.fifa2022.ApiUtilities.BaseApiService;
import com.fentario.fifa2022.ApiUtilities.UtilsApi;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.models.LiveMatchInfo;
import com.fentario.fifa2022.models.LiveMatchInfoResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveScoreActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txttoolbar, tv_no_of_match,tv_stadium_name , tv_time_counter, tv_local_time,
    tv_team1_goal,tv_team2_goal, tv_team1_name, tv_team2_name,tv_team1_goal_by,tv_team2_goal_by,
            tv_team1_yellow_card,tv_team2_yellow_card,tv_team1_red_card,tv_team2_red_card;
    Runnable runnable ;
    private static final String ADMOB_AD_UNIT_ID ="ca-app-pub-3940256099942544/2247696110";

    //ui elements
    private Button refresh;
    private TextView videoStatus ;
    private UnifiedNativeAd nativeAd;
    LinearLayout lin_red_card_view;
    /**
     * Used both as the wait before the first refresh and as the interval between refreshes.
     */
    int delay = 1*60 * 1000; //1 minute in milliseconds
    /**
     * When true, the refresh loop stops at its next tick. onPause and a full-time clock reading
     * set it, and onResume clears it.
     */
    boolean handlerFlag = false;
    BaseApiService mApiService;
    private CheckBox startVideoAdsMuted;
    /**
     * Latest first result from the server; calculateExtraTime reads its extra-time fields.
     */
    LiveMatchInfo liveMatchInfo;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_live_score);
        mApiService = UtilsApi.getOthersAPIService();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView)findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Live Score");
        // Initialisation runs in the background; the callback does nothing with its status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        refresh = (Button)findViewById(R.id.btn_refresh);
        startVideoAdsMuted = (CheckBox)findViewById(R.id.cb_start_muted);
        videoStatus = (TextView)findViewById(R.id.tv_video_status);
        tv_no_of_match = (TextView) findViewById(R.id.tv_no_of_match);
        tv_stadium_name = (TextView) findViewById(R.id.tv_stadium_name);
        tv_time_counter = (TextView) findViewById(R.id.tv_time_counter);
        tv_local_time = (TextView) findViewById(R.id.tv_local_time);
        tv_team1_goal = (TextView) findViewById(R.id.tv_team1_goal);
        tv_team2_goal = (TextView) findViewById(R.id.tv_team2_goal);
        tv_team1_name = (TextView) findViewById(R.id.tv_team1_name);
        tv_team2_name = (TextView) findViewById(R.id.tv_team2_name);
        tv_team1_goal_by = (TextView) findViewById(R.id.tv_team1_goal_by);
        tv_team2_goal_by = (TextView) findViewById(R.id.tv_team2_goal_by);
        tv_team1_yellow_card = (TextView) findViewById(R.id.tv_team1_yellow_card);
        tv_team2_yellow_card = (TextView) findViewById(R.id.tv_team2_yellow_card);
        tv_team1_red_card = (TextView) findViewById(R.id.tv_team1_red_card);
        tv_team2_red_card = (TextView) findViewById(R.id.tv_team2_red_card);
        lin_red_card_view = (LinearLayout) findViewById(R.id.lin_red_card_view);
        // The first fetch happens here; the Handler loop started in onResume only refetches after
        // the first delay.
        getLiveMatchInfo();
    }
    private void getLiveMatchInfo() {


        // The request is asynchronous; Retrofit runs the callback on the main thread, where it
        // updates the views directly.
        mApiService.getLiveMatchInfo().enqueue(new Callback<LiveMatchInfoResponse>() {
            @Override
            public void onResponse(Call<LiveMatchInfoResponse> call, Response<LiveMatchInfoResponse> response) {
                if (response.isSuccessful()) {
                    LiveMatchInfoResponse responseBody = response.body();
                    if (responseBody.getStatus().equalsIgnoreCase("true") && !responseBody.getResult().isEmpty()) {
                      // Only the first result is used; an empty list shows nothing.
                      liveMatchInfo  = responseBody.getResult().get(0);
                      try {
                          // The kick-off time in the device's zone, shown as text.
                          String localTimeZone = getLocalTimeZone(liveMatchInfo.getDateTime());
                          tv_local_time.setText(localTimeZone);

                          //Time Counter
                          String localTime = getLocalTimeZone(liveMatchInfo.getDateTime().trim());
                          Log.e("LocalTime", "" + localTime);
                          // Parses the output of getLocalTimeZone, so this pattern and its
                          // Locale.ENGLISH must match the ones used there.
                          SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM, yyyy h:mm a", Locale.ENGLISH);
                          //"05 Dec, 2022 7:30 PM"
                          Date startDate = dateFormatter.parse(localTime);
                          // Milliseconds since kick-off, negative before the match starts.
                          long difference = new Date().getTime() - startDate.getTime();
                          // Integer division truncates toward zero: 125,000 ms gives 2 minutes,
                          // and -30,000 ms gives 0, so the last minute before kick-off already
                          // shows 0'. Only elapsedMinutes drives the clock; the other values are
                          // only logged.
                          int elapsedDays = (int) (difference / (1000 * 60 * 60 * 24));
                          int elapsedHours = (int) (difference / (1000 * 60 * 60));
                          int elapsedMinutes = (int) (difference / (1000 * 60));
                          int elapsedSeconds = (int) (difference / 1000);
                          // Added minutes for each half come from the server as strings; a value
                          // that is not a number (not known yet) skips the clock, as a bad date does.
                          int firstAddedTime = Integer.parseInt(liveMatchInfo.getFirst_added_time());
                          int secondAddedTime = Integer.parseInt(liveMatchInfo.getSecond_added_time());
                          // The branches walk the match in order. With firstAddedTime 3 and
                          // secondAddedTime 4: minutes 0 to 45 show the minute itself, 46 to 48
                          // show 45+1 to 45+3, and 49 to 62 show half-time. Minutes 63 to 107 are
                          // the second half, 108 to 112 show 90+0 to 90+4, and from 113 the clock
                          // shows full-time.
                          if (elapsedMinutes<0){
                              tv_time_counter.setText("Start soon");
                          }
                          else if (elapsedMinutes<=45){
                              tv_time_counter.setText(elapsedMinutes+""+"' ");
                          }else if (elapsedMinutes>45 && elapsedMinutes<=45+firstAddedTime){
                              tv_time_counter.setText(45+"+"+(elapsedMinutes -45));
                          }else if (elapsedMinutes>(45+firstAddedTime) && elapsedMinutes<(60+firstAddedTime)){

                              tv_time_counter.setText("half-time");
                          }else if (elapsedMinutes>=60+firstAddedTime && elapsedMinutes<(45+60+firstAddedTime)){
                              // Removes the first-half added time and the 15-minute break. With 3
                              // added, elapsed 63 gives 45 and elapsed 107 gives 89.
                              int totalMinute = elapsedMinutes -(firstAddedTime+ 15);

                              tv_time_counter.setText((totalMinute)+"'"+" ");
                          }else if (elapsedMinutes>=(105+firstAddedTime) && elapsedMinutes<=(105+firstAddedTime+ secondAddedTime)){

                              // Minutes past the 90: elapsed 110 with 3 added gives 2, shown as
                              // 90+2'.
                              int totalMinute = elapsedMinutes -(firstAddedTime+ 105);

                              tv_time_counter.setText(90+"+"+(totalMinute)+"'");
                          }else if (elapsedMinutes>(105+firstAddedTime+ secondAddedTime)){
                              // The next Handler tick sees the flag, logs and stops reposting;
                              // onResume clears the flag again.
                              handlerFlag=true;
                              tv_time_counter.setText(" full-time");
                          }

                          Log.e("Time Difference", "" + elapsedDays+" "+elapsedHours+" "+ elapsedMinutes +" "+ elapsedSeconds);
                      } catch (ParseException | NumberFormatException e) {
                          e.printStackTrace();
                      }


                        tv_no_of_match.setText(liveMatchInfo.getNoOfMatch());
                        tv_stadium_name.setText(liveMatchInfo.getStadiumName());
                        tv_team1_goal.setText(liveMatchInfo.getTeam1Goals());
                        tv_team2_goal.setText(liveMatchInfo.getTeam2Goals());
                        tv_team1_name.setText(liveMatchInfo.getTeam1());
                        tv_team2_name.setText(liveMatchInfo.getTeam2());
                        tv_team1_goal_by.setText(liveMatchInfo.getTeam1GoalBy());
                        tv_team2_goal_by.setText(liveMatchInfo.getTeam2GoalBy());
                        tv_team1_yellow_card.setText(liveMatchInfo.getTeam1YellowCard());
                        tv_team2_yellow_card.setText(liveMatchInfo.getTeam2YellowCard());
                        tv_team1_red_card.setText(liveMatchInfo.getTeam1RedCard());
                        tv_team2_red_card.setText(liveMatchInfo.getTeam2RedCard());

                    } else if (responseBody.getStatus().equalsIgnoreCase("false")) {
                        Log.e("ErrorResp", "" + responseBody);
                    }
                } else {
                    // A non-2xx response is only logged, and the views keep their last values.
                    Log.e("Failed", "insert failed");
                }
            }
            @Override
            public void onFailure(Call<LiveMatchInfoResponse> call, Throwable t) {
                // Failures are only logged; the next Handler tick tries again while the loop runs.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
            }
        });
    }
    /**
     * Uses the same clock scheme for extra time, measured from the extra-time kick-off and offset
     * by 90. With firstAddedTime 2: minutes 0 to 15 show 90 to 105, 16 and 17 show 105+1 and
     * 105+2, and 18 to 21 show half-time (extra). Minutes 22 to 36 show 105 to 119, and from 37
     * the 120+ branch applies. The last branch sets handlerFlag and shows 120' full-time.
     */
    private void calculateExtraTime(){
        try {
            String localTimeZone = getLocalTimeZone(liveMatchInfo.getExtra_date_time());
            tv_local_time.setText(localTimeZone);
            String localTime = getLocalTimeZone(liveMatchInfo.getExtra_date_time().trim());
            Log.e("LocalTime", "" + localTime);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM, yyyy h:mm a", Locale.ENGLISH);
            //"05 Dec, 2022 7:30 PM"
            Date startDate = dateFormatter.parse(localTime);
            long difference = new Date().getTime() - startDate.getTime();
            int elapsedDays = (int) (difference / (1000 * 60 * 60 * 24));
            int elapsedHours = (int) (difference / (1000 * 60 * 60));
            int elapsedMinutes = (int) (difference / (1000 * 60));
            int firstAddedTime = Integer.parseInt(liveMatchInfo.getFirst_added_time());
            int secondAddedTime = Integer.parseInt(liveMatchInfo.getSecond_added_time());
            if (elapsedMinutes<0){
                tv_time_counter.setText("Start soon");
            }
            else if (elapsedMinutes<=15){
                tv_time_counter.setText(elapsedMinutes+90+""+"' ");
            }else if (elapsedMinutes>15 && elapsedMinutes<=15+firstAddedTime){
                tv_time_counter.setText("105+"+(elapsedMinutes -15));
            }else if (elapsedMinutes>(15+firstAddedTime) && elapsedMinutes<(20+firstAddedTime)){
                tv_time_counter.setText("half-time (extra)");
            }else if (elapsedMinutes>=20+firstAddedTime && elapsedMinutes<(15+20+firstAddedTime)){
                // Removes the added time and the 5-minute break: elapsed 22 with 2 added gives 15,
                // shown as 105'.
                int totalMinute = elapsedMinutes -(firstAddedTime+ 5);
                tv_time_counter.setText((totalMinute+90)+"'"+" ");
            }else if (elapsedMinutes>(20+firstAddedTime) && elapsedMinutes<=(20+15+firstAddedTime+ secondAddedTime)){
                // Minutes past 120: elapsed 38 with 2 added gives 1, shown as 120+1'.
                int totalMinute = elapsedMinutes -(firstAddedTime+ 35);

                tv_time_counter.setText(120+"+"+(totalMinute)+"'");
            }else if (elapsedMinutes>(15+20+firstAddedTime+ secondAddedTime+90)){
                handlerFlag=true;
                String is_play_tribaker = liveMatchInfo.getIs_play_tribaker();
                if (is_play_tribaker.equalsIgnoreCase("1")){

                }
                tv_time_counter.setText(120+"'"+" full-time");
            }
            Log.e("Time Difference", "" + elapsedDays+" "+elapsedHours+" "+ elapsedMinutes );
        } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
        }

    }
    /**
     * Reformats a "dd-MM-yyyy HH:mm" string into "dd MMM, yyyy h:mm a", using the device's default
     * zone and locale on both sides. The clock time is therefore unchanged: 19:30 becomes 7:30 PM.
     * Throws ParseException on text the first pattern cannot read.
     */
    private String getQatarTimeFormat(String temp) throws ParseException {
        SimpleDateFormat originalFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        SimpleDateFormat requiredFormatter = new SimpleDateFormat("dd MMM, yyyy h:mm a");
        Date date = originalFormatter.parse(temp);
        return requiredFormatter.format(date);
    }
    /**
     * Expects "dd-MM-yyyy HH:mm" with one space between date and time. The parts are split out by
     * hand and turned into numbers, so a non-numeric part throws NumberFormatException, which the
     * callers catch. The fields are read as a GMT+03:00 time and written in the device's default
     * zone: 19:30 on a device at GMT+01:00 becomes 5:30 PM.
     */
    private String getLocalTimeZone(String temp) throws ParseException {
        TimeZone tz = TimeZone.getDefault();
        Log.e("Country ",tz.toString());
        String[] parts = temp.split(" ");
        String datePart = parts[0]; // "05-12-2022"
        String timePart = parts[1]; // "19:30"

        String[] dateParts = datePart.split("-");
        int day = Integer.parseInt(dateParts[0]);
        int month = Integer.parseInt(dateParts[1]);
        int year = Integer.parseInt(dateParts[2]);

        String[] timeParts = timePart.split(":");
        int hour = Integer.parseInt(timeParts[0]);
        int minute = Integer.parseInt(timeParts[1]);

        TimeZone qatarTimeZone = TimeZone.getTimeZone("GMT+03:00");
        // The Calendar is in GMT+03:00, so the fields set next are taken as that zone's wall time.
        Calendar qatarCalendar = Calendar.getInstance(qatarTimeZone);
        qatarCalendar.set(year, month - 1, day, hour, minute, 0); // month is 0-based

// Time zone looked up by the device zone's short display name
        String country = tz.getDisplayName(true,TimeZone.SHORT);
        TimeZone additionalTimeZone = TimeZone.getTimeZone(country);

        SimpleDateFormat newTimeZoneFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        newTimeZoneFormat.setTimeZone(additionalTimeZone);
        // A Date is a point in time with no zone; the GMT+03:00 zone only mattered when the fields
        // were set above.
        Date additionalTimeZoneTime = qatarCalendar.getTime();

// Format the time as a string in the device's default time zone
        SimpleDateFormat localFormat = new SimpleDateFormat("dd MMM, yyyy h:mm a",Locale.ENGLISH);
        String additionalTimeZoneString = localFormat.format(additionalTimeZoneTime);
        return  additionalTimeZoneString;
    }
    /**
     * Inflates the native ad layout without attaching it and registers each asset view by id. It
     * then hands the ad over and replaces whatever the container held with this view.
     */
    private void displayNativeAd(ViewGroup adContainer, NativeAd nativeAd) {
        LayoutInflater inflater = (LayoutInflater) adContainer.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.layout_native_bannar_ad, adContainer, false);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Populate the native ad view with the native ad assets
        adView.setNativeAd(nativeAd);

        // The container is cleared first so it shows only the newest ad.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
    @Override
    protected void onResume() {//starts handler as soon as the activity comes in foreground
        handlerFlag = false;
        Log.e("StopHandler",""+handlerFlag);
        // A no-argument Handler uses the current thread's looper, here the main thread, so run
        // executes there.
        final Handler  handler1 = new Handler();
        handler1.postDelayed(new Runnable(){

            public void run() {//refreshes the match info every delay interval
                // Fetches only while the flag is clear. The fetch is asynchronous, so a full-time
                // result sets the flag after this run ends, and the next tick sees it.
                if (!handlerFlag){
                    getLiveMatchInfo();
                }else {
                    Log.e("StopHandler","Stop");
                }
                // Reposting only while the flag is clear ends the loop one tick after onPause or a
                // full-time reading.
                if(!handlerFlag){
                    handler1.postDelayed(this, delay);
                }
            }
        }, delay);

        super.onResume();
    }
    @Override
    protected void onPause() {//stops handler when activity goes in background
        // The pending post still fires once, sees the flag and does not repost.
        handlerFlag = true;
        Log.e("StopHandler",""+handlerFlag);
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // Releases the native ad if one is held.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * Builds a new non-cancellable dialog on each call, with title and message joined into one
     * text.
     */
    private void showLoader(String title, String message)
    {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + message);
        progressDialog.setCancelable(false);
        progressDialog.show();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // The up arrow closes the screen with the slide animation; other items go to the
            // default handling.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
