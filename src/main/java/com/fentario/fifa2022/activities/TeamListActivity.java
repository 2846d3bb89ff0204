/*
 * Shows teams in a scrollable list fetched from a remote API, with the "Flag" intent extra
 * choosing between two endpoints. onCreate loads a banner ad and runs the preference-backed launch
 * counter shared with the other activities, then sets up the toolbar and RecyclerView before
 * calling a fetch method. Each fetch opens a non-cancelable dialog through showLoader, enqueues
 * the request and, on success, marks every team with a group separator before handing the list to
 * TeamListAdapter. Every callback branch dismisses the dialog, and the home button finishes with a
 * slide animation.
 */
package com.fentario.fifa2022.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.fentario.fifa2022.adapters.TeamListAdapter;
import com.fentario.fifa2022.models.Team;
import com.fentario.fifa2022.models.TeamListResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamListActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;

    ProgressDialog progressDialog;
    Call<TeamListResponse> call;

    //RecyclerView
    RecyclerView recyclerView;
    TeamListAdapter teamListAdapter;

    /**
     * Replaced by the response's result list on success; the separator loop writes into the Team
     * objects of this list before the adapter gets it.
     */
    ArrayList<Team> teamArrayList;


    AdRequest adRequestInter;
    InterstitialAd mInterstitialAd;

    BaseApiService mApiService;
    String stCounter = "";
    int counter = 0;
    boolean adsFlag = false;

    /**
     * Filled from the "Flag" extra; only "fac" or "fifa" (case-insensitive) trigger a fetch.
     */
    String flag = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_team_list);

        mApiService = UtilsApi.getOthersAPIService();

        AdView adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Shares its preference key with the other activities; an empty value counts as zero so
        // parseInt gets digits.
        stCounter = CommonFunctions.getPreferences(this, CommonKeys.INTERSTATIAL_COUNT);
        if (stCounter.equalsIgnoreCase(""))
            stCounter = "0";
        counter = Integer.parseInt(stCounter);

        Log.e("Counter Interstitial ", "" + counter);
        // Trace from a stored 0: six openings read 0 to 5 and save 1 to 6, and the seventh reads
        // 6, shows the ad and saves 0.
        if (counter > 5) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adRequestInter = new AdRequest.Builder().build();
            // The ad is shown as soon as it loads, possibly while the loader or the list is on
            // screen.
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(TeamListActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
            // The count resets when the load is requested, not when it succeeds.
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            ++counter;
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "" + counter);
        }




        Intent i = getIntent();
        flag = i.getStringExtra("Flag");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        // setSupportActionBar must precede getSupportActionBar; the blank title leaves the
        // TextView as the visible title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Team List");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewGroupWiseTeamList);
        // The RecyclerView is configured before the fetch because the callbacks call setAdapter on
        // it.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);


        if (flag.equalsIgnoreCase("fac")) {
            getFacTeamData();
        } else if (flag.equalsIgnoreCase("fifa")) {
            getTeamData();
        }

    }


    /**
     * Fetches teams from getTeamList asynchronously; all UI updates happen in the callback, which
     * builds a new TeamListAdapter tagged "fifa".
     */
    private void getTeamData() {
        teamArrayList = new ArrayList<>();
        teamArrayList.clear();

        showLoader("Loading...\n ", "Please wait ");

        call = mApiService.getTeamList();

        call.enqueue(new Callback<TeamListResponse>() {
            @Override
            public void onResponse(Call<TeamListResponse> call, Response<TeamListResponse> response) {
                if (response.isSuccessful()) {
                    TeamListResponse teamListResponse = response.body();
                    progressDialog.dismiss();

                    // The body is checked for null before its status is read; the status is
                    // compared case-insensitively, and a null body or any status other than "true"
                    // or "false" only dismisses the dialog.
                    if (teamListResponse != null && teamListResponse.getStatus().equalsIgnoreCase("true")) {
                        teamArrayList = teamListResponse.getResult();

                        // Gives the first team of each run of equal group names that group's name
                        // as separator and all later teams in the run "same", comparing
                        // case-insensitively. Example: groups A, A, B give separators "A", "same",
                        // "B". A group that reappears after a different group gets its name again,
                        // so one header per group needs the server to return teams ordered by
                        // group.
                        for (int i = 0; i < teamArrayList.size(); i++) {
                            if (i == 0) {
                                teamArrayList.get(i).setGroup_separator(teamArrayList.get(i).getGroupName());
                            } else {
                                if (teamArrayList.get(i).getGroupName().equalsIgnoreCase(teamArrayList.get(i - 1).getGroupName())) {
                                    teamArrayList.get(i).setGroup_separator("same");
                                } else {
                                    // Inside this else branch the names already differ, so the
                                    // check holds whenever it is reached.
                                    if (!teamArrayList.get(i).getGroupName().equalsIgnoreCase(teamArrayList.get(i - 1).getGroupName())) {
                                        teamArrayList.get(i).setGroup_separator(teamArrayList.get(i).getGroupName());
                                    }
                                }
                            }
                        }


                        teamListAdapter = new TeamListAdapter(TeamListActivity.this, teamArrayList, "fifa");
                        recyclerView.setAdapter(teamListAdapter);
                    } else if (teamListResponse != null && teamListResponse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Log.e("ErrorResp", "" + teamListResponse);
                    }

                } else {
                    // Non-2xx responses close the dialog and leave the list empty.
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");

                }
            }

            @Override
            public void onFailure(Call<TeamListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });

    }


    /**
     * Same flow and group-separator marking as getTeamData, but reads from getFacTeamList and tags
     * the adapter with "fac".
     */
    private void getFacTeamData() {
        teamArrayList = new ArrayList<>();
        teamArrayList.clear();

        showLoader("Loading...\n ", "Please wait ");

        call = mApiService.getFacTeamList();

        call.enqueue(new Callback<TeamListResponse>() {
            @Override
            public void onResponse(Call<TeamListResponse> call, Response<TeamListResponse> response) {
                if (response.isSuccessful()) {
                    TeamListResponse teamListResponse = response.body();
                    progressDialog.dismiss();

                    if (teamListResponse != null && teamListResponse.getStatus().equalsIgnoreCase("true")) {
                        teamArrayList = teamListResponse.getResult();

                        // Same marking as above: for A, A, B the separators are "A", "same", "B".
                        for (int i = 0; i < teamArrayList.size(); i++) {
                            if (i == 0) {
                                teamArrayList.get(i).setGroup_separator(teamArrayList.get(i).getGroupName());
                            } else {
                                if (teamArrayList.get(i).getGroupName().equalsIgnoreCase(teamArrayList.get(i - 1).getGroupName())) {
                                    teamArrayList.get(i).setGroup_separator("same");
                                } else {
                                    if (!teamArrayList.get(i).getGroupName().equalsIgnoreCase(teamArrayList.get(i - 1).getGroupName())) {
                                        teamArrayList.get(i).setGroup_separator(teamArrayList.get(i).getGroupName());
                                    }
                                }
                            }
                        }


                        teamListAdapter = new TeamListAdapter(TeamListActivity.this, teamArrayList, "fac");
                        recyclerView.setAdapter(teamListAdapter);
                    } else if (teamListResponse != null && teamListResponse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Log.e("ErrorResp", "" + teamListResponse);
                    }

                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");

                }
            }

            @Override
            public void onFailure(Call<TeamListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Creates a new dialog on each call and stores it in progressDialog for the callbacks to
     * dismiss; the message is tittle followed directly by content, and non-cancelable means the
     * back key cannot close it.
     */
    private void showLoader(String tittle, String content) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(tittle + content);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled; other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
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
