/*
 * Shows the teams of one league, chosen by the "LeagueId" intent extra, as a vertical RecyclerView
 * list. It also shows a banner ad and keeps a visit counter in the REWARD_COUNT preference: every
 * fifth opening loads a full-screen interstitial and resets the counter. onCreate binds the views
 * and API client, then calls getTeamData as its last step. getTeamData shows a blocking loader,
 * sends an asynchronous Retrofit request, marks the first team with the league name as a group
 * header and hands the list to a new LeagueTeamListAdapter.
 */
package com.fentario.fifa2022.popularLeagues;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fentario.fifa2022.ApiUtilities.BaseApiService;
import com.fentario.fifa2022.ApiUtilities.UtilsApi;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.adapters.LeagueTeamListAdapter;
import com.fentario.fifa2022.models.LeagueTeam;
import com.fentario.fifa2022.models.LeagueTeamListResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeagueTeamListActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView txttoolbar;
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    Call<LeagueTeamListResponse> call;
    LeagueTeamListAdapter teamListAdapter;
    ArrayList<LeagueTeam> teamArrayList;
    InterstitialAd mInterstitialAd;
    /**
     * Raw text of the REWARD_COUNT preference, parsed into counter below; an empty stored value
     * counts as 1.
     */
    String stCounter = "";
    int counter = 0;
    boolean adsFlag = false;
    /**
     * League key sent unchanged as the only argument of getLeagueTeamList.
     */
    String leagueId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(LeagueTeamListActivity.this);
        setContentView(R.layout.activity_league_team_list);

        // The client must exist before getTeamData runs at the end of onCreate.
        mApiService = UtilsApi.getOthersAPIService();

        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The same REWARD_COUNT key is also advanced by the dashboard screen, so visits to both
        // screens feed one shared count; a non-numeric stored value would make parseInt throw.
        stCounter = CommonFunctions.getPreferences(LeagueTeamListActivity.this, CommonKeys.REWARD_COUNT);
        if (stCounter.equalsIgnoreCase("")) {
            stCounter = "1";
        }
        counter = Integer.parseInt(stCounter);
        // On the visit where the count reads 5, an interstitial is requested and shown as soon as
        // it loads; a failed load is ignored and no ad appears.
        if (counter == 5) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            AdRequest adRequestInter = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialAd.show(LeagueTeamListActivity.this);

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        }
                    });

            // Storing an empty string makes the next visit read 1, so the cycle starts again.
            CommonFunctions.savePreferences(LeagueTeamListActivity.this, CommonKeys.REWARD_COUNT, "");
        } else {
            // For example, a stored "3" gives counter 3, and "4" is saved for the next visit.
            counter = counter + 1;
            CommonFunctions.savePreferences(LeagueTeamListActivity.this, CommonKeys.REWARD_COUNT, "" + counter);
        }

        // getStringExtra returns null when the caller set no "LeagueId" extra.
        leagueId = getIntent().getStringExtra("LeagueId");
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Team List");
        recyclerView = findViewById(R.id.recyclerViewLeagueTeamList);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(LeagueTeamListActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        // Runs last because its callback sets the adapter on the RecyclerView configured just
        // above.
        getTeamData();
    }

    /**
     * Fetches the league's teams and fills the list; Retrofit delivers the callback on the main
     * thread, so views can be touched there directly.
     */
    private void getTeamData() {
        teamArrayList = new ArrayList<>();
        teamArrayList.clear();
        // The loader cannot be cancelled by the user, so each callback branch below dismisses it.
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getLeagueTeamList(leagueId);
        call.enqueue(new Callback<LeagueTeamListResponse>() {
            @Override
            public void onResponse(Call<LeagueTeamListResponse> call, Response<LeagueTeamListResponse> response) {
                if (response.isSuccessful()) {
                    LeagueTeamListResponse resp = response.body();
                    Log.e("CategoryListResponse", "" + resp);
                    // Dismissed before the status check, so every successful HTTP response closes
                    // the loader whatever its status.
                    progressDialog.dismiss();
                    // A null body, or a status other than "true", leaves the list without an
                    // adapter and only logs.
                    if (resp != null && resp.getStatus().equalsIgnoreCase("true")) {
                        teamArrayList = resp.getResult();
                        // Only the first team carries the league name as its group header
                        for (int i = 0; i < teamArrayList.size(); i++) {
                            // For example, three teams yield separators [leagueName, "same",
                            // "same"]; an empty result skips the loop and gives an empty adapter.
                            if (i == 0) {
                                teamArrayList.get(i).setGroup_separator(teamArrayList.get(i).getLeagueName());
                            } else {
                                teamArrayList.get(i).setGroup_separator("same");
                            }
                        }

                        // A new adapter is built for each successful response rather than updating
                        // an existing one.
                        teamListAdapter = new LeagueTeamListAdapter(LeagueTeamListActivity.this, teamArrayList);
                        recyclerView.setAdapter(teamListAdapter);
                    } else if (resp != null && resp.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Log.e("ErrorResp", "" + resp);
                    }
                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<LeagueTeamListResponse> call, Throwable t) {
                // Network or parsing failure only logs and closes the loader; the screen stays
                // empty.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow closes the screen with a slide animation; other items go to the
        // default handling.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Joins the two strings into one message and shows a dialog that back presses and outside taps
     * cannot close.
     */
    private void showLoader(String title, String message) {
        progressDialog = new ProgressDialog(LeagueTeamListActivity.this);
        progressDialog.setMessage(title + message);
        progressDialog.setCancelable(false);
        progressDialog.show();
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
