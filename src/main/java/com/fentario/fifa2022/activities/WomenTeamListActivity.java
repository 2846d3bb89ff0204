/*
 * Shows the women's team list fetched from the server, marking where each group begins, with a
 * banner ad and, on some openings, a full-screen interstitial ad. onCreate updates an opening
 * count kept in preferences to decide on the interstitial, sets up the toolbar and vertical list,
 * then calls getTeamData. getTeamData shows a blocking loader and queues an asynchronous Retrofit
 * request. On a true status its callback tags each team with a group separator before passing the
 * list to WomenTeamListAdapter. The pending call and loader are fields so onDestroy can cancel and
 * close them.
 */
package com.fentario.fifa2022.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fentario.fifa2022.ApiUtilities.BaseApiService;
import com.fentario.fifa2022.ApiUtilities.UtilsApi;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.adapters.WomenTeamListAdapter;
import com.fentario.fifa2022.models.Team;
import com.fentario.fifa2022.models.TeamListResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WomenTeamListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    WomenTeamListAdapter teamListAdapter;
    BaseApiService mApiService;
    Toolbar toolbar;
    TextView txttoolbar;
        ProgressDialog progressDialog;
        /**
         * Kept so onDestroy can cancel the request if the screen closes before a reply arrives.
         */
        Call<TeamListResponse> call;
        ArrayList<Team> teamArrayList;
        AdRequest adRequestInter;
        /**
         * Set only when an interstitial finishes loading, and shown at once from that same
         * callback.
         */
        InterstitialAd mInterstitialAd;
        String stCounter = "";
        int counter = 0;
        boolean adsFlag=false;
        String flag="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_women_team_list);
        mApiService = UtilsApi.getOthersAPIService();
        // Banner ad
        AdView mBannerAdView = findViewById(R.id.ad_view);
        AdRequest mAdRequest = new AdRequest.Builder().build();
        // The banner is requested on every opening, whatever the interstitial count.
        mBannerAdView.loadAd(mAdRequest);
        //Show Interstitial
        stCounter = CommonFunctions.getPreferences(this, CommonKeys.INTERSTATIAL_COUNT);
        // An unset preference is read as an empty string and treated as zero; any other stored
        // value must be a plain integer or parseInt throws.
        if (stCounter.equalsIgnoreCase("")) stCounter = "0";
        counter = Integer.parseInt(stCounter);
        Log.e("Counter Interstitial ", "" + counter);
        // Worked count: starting from zero, openings store 1 through 6; the opening that reads 6
        // loads an interstitial and resets the count to 0, giving one ad per seven openings. The
        // stadium list screen shares this preference key, so either screen advances the count.
        if (counter > 5) {
            // Initialization starts with an empty listener, and the load below is issued right
            // away without waiting for it to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adRequestInter = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                // Shown as soon as it loads, which may be after the list has
                                // already appeared.
                                mInterstitialAd.show(WomenTeamListActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
            // Reset when the load is requested, not when the ad shows, so a failed load still
            // waits out a full cycle.
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            counter++;
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "" + counter);
        }


            toolbar=(Toolbar)findViewById(R.id.toolbar);
            txttoolbar=(TextView)findViewById(R.id.txttoolbar);
            setSupportActionBar(toolbar);
            // A blank title hides the built-in one; the custom TextView carries the fixed "Team
            // List" title.
            getSupportActionBar().setTitle(" ");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            txttoolbar.setText("Team List");
            recyclerView = (RecyclerView)findViewById(R.id.recyclerViewGroupWiseTeamList);
            // Lets RecyclerView skip re-measuring itself when adapter contents change.
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            getTeamData();
    }

    private void getTeamData() {
        // The list stays empty until a true-status reply replaces it with the server's result.
        teamArrayList = new ArrayList<Team>();
        teamArrayList.clear();
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getWomenTeamList();
        call.enqueue(new Callback<TeamListResponse>() {
            @Override
            public void onResponse(Call<TeamListResponse> call, Response<TeamListResponse> response) {
                if (response.isSuccessful()) {
                    TeamListResponse teamListResponse = response.body();
                    // Dismissed for every successful HTTP reply. A null body, or a status that is
                    // neither true nor false, leaves the screen empty with no message.
                    progressDialog.dismiss();
                    if (teamListResponse != null && teamListResponse.getStatus().equalsIgnoreCase("true")) {
                        teamArrayList = teamListResponse.getResult();

                        // Each team gets a separator value: its own group name when it starts a
                        // run of teams, or "same" when it matches the previous team's group,
                        // compared ignoring case. Example: groups A, A, B, B give A, same, B,
                        // same. A group that reappears after another starts a new run, so A, B, A
                        // gives A, B, A. An empty result skips the loop.
                        for (int i = 0; i < teamArrayList.size(); i++) {
                            // The first team has no predecessor, so it always starts a run.
                            if (i == 0)
                                teamArrayList.get(i).setGroup_separator(teamArrayList.get(i).getGroupName());
                            else {
                                if (teamArrayList.get(i).getGroupName().equalsIgnoreCase(teamArrayList.get(i - 1).getGroupName()))
                                    teamArrayList.get(i).setGroup_separator("same");
                                else if (!teamArrayList.get(i).getGroupName().equalsIgnoreCase(teamArrayList.get(i - 1).getGroupName()))
                                    teamArrayList.get(i).setGroup_separator(teamArrayList.get(i).getGroupName());
                            }
                        }

                        // The adapter receives the list with separators already set; a new adapter
                        // is built on each reply.
                        teamListAdapter = new WomenTeamListAdapter(WomenTeamListActivity.this, teamArrayList, "fifa");
                        recyclerView.setAdapter(teamListAdapter);
                    } else if (teamListResponse != null && teamListResponse.getStatus().equalsIgnoreCase("false")) {
                        // Unlike the stadium screen, a false status shows no toast; the server
                        // reply is only logged.
                        progressDialog.dismiss();
                        Log.e("ErrorResp", "" + teamListResponse);
                    }
                } else {
                    progressDialog.dismiss();
                    // A non-2xx reply only closes the loader and logs; the user sees an empty
                    // list.
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<TeamListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                // Network errors and the cancel from onDestroy both end here; only the loader is
                // closed.
                progressDialog.dismiss();
            }
        });
    }

    private void showLoader(String title, String messg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title+messg);
        // Back presses cannot close the loader; only the request callbacks or onDestroy dismiss
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // The slide animation must follow finish directly to apply to this exit.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // A request still running when the screen goes is cancelled, and its loader closed, so the
        // dialog's window does not outlive the screen.
        if (call != null) call.cancel();
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }
    }
