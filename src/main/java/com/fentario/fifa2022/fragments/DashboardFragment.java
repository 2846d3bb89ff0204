/*
 * Builds the home screen: a banner ad, rows that each open a competition or list activity, and a
 * countdown to a fixed kick-off time that updates every second. onCreateView loads the banner and
 * keeps a view-creation count in shared preferences, loading an interstitial once the count passes
 * five. It then binds the views, starts the countdown and wires the click listeners, in that
 * order, because both of the last steps use the bound views. The countdown uses one Handler and
 * one Runnable field: onResume restarts it and onStop removes it. The 23/24 popular-leagues row
 * opens a picker, and the chosen league id is passed on as an extra.
 */
package com.fentario.fifa2022.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.activities.AfricanNationsCupDashboardActivity;
import com.fentario.fifa2022.activities.FifaWorldCup2022Activity;
import com.fentario.fifa2022.activities.PlayerListActivity;
import com.fentario.fifa2022.activities.PreviousMenWorldCupActivity;
import com.fentario.fifa2022.activities.TeamListActivity;
import com.fentario.fifa2022.activities.UefaEuroDashboardActivity;
import com.fentario.fifa2022.activities.Under20DashboardActivity;
import com.fentario.fifa2022.activities.WomenCupDashboardActivity;
import com.fentario.fifa2022.popularLeagues.InternationalFriendlyMatchActivity;
import com.fentario.fifa2022.popularLeagues.PopularLeagueDashboardActivity;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DashboardFragment extends Fragment {

    /**
     * Navigation rows, looked up in onCreateView and given click handlers in initListenerContents;
     * each handler starts its activity through the hosting activity.
     */
    LinearLayout lin_stadium_list, lin_previous_world_cup,
            lin_uefa_qualifying_2024, lin_popular_leagues, lin_team_squad, lin_team_list,
            lin_international_friendly, lin_latest_news, lin_fifa_under20, lin_top_scorer, lin_women_world_cup,
            lin_previous_women_world_cup;
    LinearLayout lin_fac_2023, lin_popular_leagues_23_24;

    /**
     * Both countdown containers are hidden together once the event time has passed, and nothing
     * here shows them again while this view lives.
     */
    private LinearLayout linear_layout_1;

    private LinearLayout linear_layout_2;

    /**
     * Filled on each tick with zero-padded days, hours, minutes and seconds left.
     */
    private TextView tv_days, tv_hour, tv_minute, tv_second;

    /**
     * Parsed with DATE_FORMAT on every tick in the device's default time zone, so the moment the
     * countdown ends follows the device's zone setting.
     */
    private String EVENT_DATE_TIME = "2022-11-20 19:30:00";

    private String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * The no-argument constructor binds this to the looper of the thread that constructs the
     * fragment; the countdown runnable reposts itself here.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Set by showAlertDialog and dismissed by navigateToNextPage once a league is picked.
     */
    AlertDialog alert;
    /**
     * League id chosen in the picker, sent as the LeagueId extra.
     */
    String leagueId = "";
    /**
     * View-creation count read from preferences as text and parsed into counter; it decides when
     * the interstitial loads.
     */
    String stCounter = "";

    int counter = 0;
    boolean adsFlag = false;
    String flag = "";
    /**
     * The interstitial is shown as soon as it loads, so this field holds only the last loaded ad,
     * or null after a failed load.
     */
    AdRequest adRequestInter;
    InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // The banner request is sent on every view creation, whatever the interstitial counter
        // says.
        AdView adView = root.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        stCounter = CommonFunctions.getPreferences(getContext(), CommonKeys.INTERSTATIAL_COUNT);
        // With no saved count yet the preference reads as an empty string, which is treated as
        // zero so parseInt gets a number.
        if (stCounter.equalsIgnoreCase("")) {
            stCounter = "0";
        }
        counter = Integer.parseInt(stCounter);
        Log.e("Counter Interstitial ", counter + "");
        // Trace: saved values 0 through 5 are each raised by one, and a saved 6 loads the ad and
        // resets the count to 0. So one view creation in seven loads an interstitial, and a first
        // run with no saved value saves 1.
        if (counter > 5) {
            // The completion listener is empty; the load below is issued straight away rather than
            // from inside it.
            MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adRequestInter = new AdRequest.Builder().build();
            // The ad unit id comes from string resources; the callback runs later, after
            // onCreateView has returned.
            InterstitialAd.load(getContext(), getResources().getString(R.string.admob_interstitial_id),
                    adRequestInter, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                // The ad is shown as soon as it loads, with no user action in
                                // between, over whatever activity hosts the fragment at that
                                // moment.
                                mInterstitialAd.show(getActivity());
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                            // The saved count was already reset to 0 when the load was issued, so
                            // a failed load still starts a new cycle of seven.
                            mInterstitialAd = null;
                        }
                    });
            CommonFunctions.savePreferences(getContext(), CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            // Below the threshold, the count is raised and saved as text for the next view
            // creation.
            counter++;
            CommonFunctions.savePreferences(getContext(), CommonKeys.INTERSTATIAL_COUNT, counter + "");
        }

        // These lookups must finish before countDownStart and initListenerContents run, because
        // both read these fields.
        lin_stadium_list = (LinearLayout) root.findViewById(R.id.lin_stadium_list);
        lin_previous_world_cup = (LinearLayout) root.findViewById(R.id.lin_previous_world_cup);
        lin_previous_women_world_cup = (LinearLayout) root.findViewById(R.id.lin_previous_women_world_cup);
        lin_uefa_qualifying_2024 = (LinearLayout) root.findViewById(R.id.lin_uefa_qualifying_2024);
        lin_popular_leagues = (LinearLayout) root.findViewById(R.id.lin_popular_leagues);
        lin_team_squad = (LinearLayout) root.findViewById(R.id.lin_team_squad);
        lin_team_list = (LinearLayout) root.findViewById(R.id.lin_team_list);
        lin_international_friendly = (LinearLayout) root.findViewById(R.id.lin_international_friendly);
        lin_latest_news = (LinearLayout) root.findViewById(R.id.lin_latest_news);
        lin_top_scorer = (LinearLayout) root.findViewById(R.id.lin_top_scorer);
        lin_fifa_under20 = (LinearLayout) root.findViewById(R.id.lin_fifa_under20);
        lin_women_world_cup = (LinearLayout) root.findViewById(R.id.lin_women_world_cup);
        lin_popular_leagues_23_24 = (LinearLayout) root.findViewById(R.id.lin_popular_leagues_23_24);

        lin_fac_2023 = (LinearLayout) root.findViewById(R.id.lin_fac_2023);

        linear_layout_1 = (LinearLayout) root.findViewById(R.id.linear_layout_1);
        linear_layout_2 = (LinearLayout) root.findViewById(R.id.linear_layout_2);

        tv_days = (TextView) root.findViewById(R.id.tv_days);
        tv_hour = (TextView) root.findViewById(R.id.tv_hour);
        tv_minute = (TextView) root.findViewById(R.id.tv_minute);
        tv_second = (TextView) root.findViewById(R.id.tv_second);


        countDownStart();
        initListenerContents();
        return root;
    }

    /**
     * Shows a single-choice list of three leagues; tapping an item maps it to an id and leaves at
     * once for the league dashboard, with no confirm button.
     */
    private void showAlertDialog() {
        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("AlertDialog");
        // Item order matters: positions 0, 1 and 2 map to the ids set in the switch below.
        final CharSequence[] items = new String[]{"English Premier League", "French Ligue 1", "Saudi Pro League"};
        builder.setSingleChoiceItems(items , 4, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              switch(which){
                  case 0:
                      // English Premier League
                      leagueId = "1";
                       navigateToNextPage();
                       break;
                  case 1: // French Ligue 1
                      leagueId = "2";
                      navigateToNextPage();
                      break;
                  case 2: // Saudi Pro League
                      // Position 2 maps to id 5, so an id is not simply the position plus one.
                      leagueId = "5";
                      navigateToNextPage();
                      break;
                  default:
              }
            }
        });
        // Get the AlertDialog from create()
        alert = builder.create();
        // Touches outside the dialog do not close it; it closes when a league is picked or when
        // the dialog is cancelled.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }
    /**
     * Relies on alert having been set by showAlertDialog; it closes the picker first, then starts
     * PopularLeagueDashboardActivity with the chosen id as the string extra LeagueId.
     */
    private void navigateToNextPage(){
        alert.dismiss();
        Intent intent = new Intent(getContext(), PopularLeagueDashboardActivity.class);
        intent.putExtra("LeagueId", leagueId);
        getActivity().startActivity(intent);
    }

    /**
     * Must run after the row lookups in onCreateView; each listener builds an explicit intent and
     * starts it through getActivity(), so clicks are expected only while the fragment is attached.
     */
    private void initListenerContents() {

        lin_fac_2023.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AfricanNationsCupDashboardActivity.class);
                getActivity().startActivity(intent);
            }
        });

        // This row goes through the league picker, while lin_popular_leagues below opens the same
        // dashboard directly without a LeagueId extra.
        lin_popular_leagues_23_24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showAlertDialog();
            }
        });

        lin_stadium_list.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), FifaWorldCup2022Activity.class);
            getActivity().startActivity(intent);
        });
        // The previous men's and women's rows open the same activity and differ only in the Type
        // extra, 1 or 2.
        lin_previous_world_cup.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PreviousMenWorldCupActivity.class);
            intent.putExtra("Type", "1");
            getActivity().startActivity(intent);

        });
        lin_previous_women_world_cup.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PreviousMenWorldCupActivity.class);
            intent.putExtra("Type", "2");
            getActivity().startActivity(intent);

        });
        lin_uefa_qualifying_2024.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), UefaEuroDashboardActivity.class);
            getActivity().startActivity(intent);
        });
        lin_popular_leagues.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PopularLeagueDashboardActivity.class);
            getActivity().startActivity(intent);
        });
        // Both the squad row and the team list row pass Flag fifa to their activities.
        lin_team_squad.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PlayerListActivity.class);
            intent.putExtra("Flag", "fifa");
            getActivity().startActivity(intent);
        });
        lin_team_list.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), TeamListActivity.class);
            intent.putExtra("Flag", "fifa");
            getActivity().startActivity(intent);
        });
        lin_international_friendly.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), InternationalFriendlyMatchActivity.class);
            getActivity().startActivity(intent);
        });
        lin_latest_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FifaWorldCup2022Activity.class);
                getActivity().startActivity(intent);

            }
        });
        // Opens the same dashboard as lin_fac_2023, as lin_latest_news does with lin_stadium_list.
        lin_top_scorer.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AfricanNationsCupDashboardActivity.class);
            getActivity().startActivity(intent);
        });
        lin_fifa_under20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Under20DashboardActivity.class);
                getActivity().startActivity(intent);
            }
        });

        lin_women_world_cup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WomenCupDashboardActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Every call builds a new runnable and starts it immediately; onCreateView and onResume both
     * call this, so the earlier runnable is removed first and only one ticks.
     */
    private void countDownStart() {
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Reposting comes first, so the tick goes on every second even when parsing or
                    // a text update throws, because the catch below only logs.
                    handler.postDelayed(this, 1000);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
                    // Please here set your event date//YYYY-MM-DD
                    Date event_date = dateFormat.parse(EVENT_DATE_TIME);
                    Date current_date = new Date();
                    // At exactly the event time diff is zero and every field shows 00; the layouts
                    // hide only once the current time is strictly after it.
                    if (!current_date.after(event_date)) {
                        long diff = event_date.getTime()
                                - current_date.getTime();
                        // Example: a diff of 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1
                        // second, shown as 01 01 01 01; 100 or more days show three digits, since
                        // %02d only pads.
                        long Days = diff / (24 * 60 * 60 * 1000);
                        long Hours = diff / (60 * 60 * 1000) % 24;
                        long Minutes = diff / (60 * 1000) % 60;
                        long Seconds = diff / 1000 % 60;

                        tv_days.setText(String.format("%02d", Days));
                        tv_hour.setText(String.format("%02d", Hours));
                        tv_minute.setText(String.format("%02d", Minutes));
                        tv_second.setText(String.format("%02d", Seconds));
                    } else {
                        linear_layout_1.setVisibility(View.GONE);
                        linear_layout_2.setVisibility(View.GONE);
                        // runnable still refers to this instance here, so this removes the repost
                        // queued at the top of this run and ends the ticks.
                        handler.removeCallbacks(runnable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A zero delay makes the first update land on the next pass of the looper rather than a
        // second later.
        handler.postDelayed(runnable, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the ticks that onStop removed; countDownStart clears any queued runnable first.
        countDownStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // countDownStart keeps a single runnable, so removing it stops the ticks.
        handler.removeCallbacks(runnable);
    }
}
