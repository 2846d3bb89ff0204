/*
 * Shows recent match results for one team whose id comes in the launching intent. onCreate loads a
 * banner ad and advances a visit count kept in preferences under REWARD_COUNT, loading an
 * interstitial when that count reads 5. It then sets up the toolbar and list and calls
 * getHistoryList. That method issues one request, keeps it in the call field, and on a "true"
 * status gives the returned list to a LastMatchResultAdapter. The pending call and the progress
 * dialog live in fields so onDestroy can cancel the one and close the other.
 */
package com.fentario.fifa2022.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.fentario.fifa2022.adapters.LastMatchResultAdapter;
import com.fentario.fifa2022.models.LastMatchesResult;
import com.fentario.fifa2022.models.LastMatchesResultListResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LastMatchResultsActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txttoolbar, tv_squad_title;
    RecyclerView recyclerView;
    Spinner sp_team;
    BaseApiService mApiService;
    LastMatchResultAdapter lastMatchResultAdapter;
    ArrayList<LastMatchesResult> lastMatchesResultArrayList;
    ProgressDialog progressDialog;
    /**
     * The request in flight, kept so onDestroy can cancel it.
     */
    Call<LastMatchesResultListResponse> call;
    InterstitialAd mInterstitialAd ;
    String postionName= "";
    String teamId = "";
    String teamTag = "";
    /**
     * Visit count as read from preferences; an empty value is read as 1.
     */
    String stCounter = "";
    /**
     * Parsed visit count. Starting from an empty preference, four visits store 2, 3, 4 and 5. The
     * fifth visit reads 5, loads the interstitial and stores an empty value, so the cycle
     * restarts.
     */
    int counter = 0;
    boolean adsFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_last_match_results);
        mApiService = UtilsApi.getOthersAPIService();
        // Team id from the intent extra "TeamId"; it is passed unchanged to the request in
        // getHistoryList.
        teamId = getIntent().getStringExtra("TeamId");
        Log.e("TeamId", teamId);
        // The banner ad loads on its own, apart from the interstitial below.
        AdView mAdView = (AdView)findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        stCounter = CommonFunctions.getPreferences(this,CommonKeys.REWARD_COUNT);
        // No stored value (first visit, or just after a reset below) counts as the first visit.
        if (stCounter.equalsIgnoreCase("")){
            stCounter = "1";
        }
        counter = Integer.parseInt(stCounter);
        // Only a count of exactly 5 loads the interstitial; any other value is increased by one
        // and stored.
        if (counter==5){
            //Ads here
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AdRequest request = new AdRequest.Builder().build();
            // The ad unit id comes from the admob_interstitial_id string resource.
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id),
                    request, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // The ad is shown on top of this screen as soon as it loads; the
                            // content callbacks set next do nothing.
                            ad.show(LastMatchResultsActivity.this);
                            ad.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                        }
                    });
            // This runs right after the load is started, not when it completes, so the count
            // restarts even if the ad then fails to load.
            CommonFunctions.savePreferences(this,CommonKeys.REWARD_COUNT, "");

        }else {
            // For example, a stored "3" becomes 4 and is saved as "4".
            counter = counter+1;
            CommonFunctions.savePreferences(this,CommonKeys.REWARD_COUNT, counter+"");


        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView)findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // The built-in title is blanked because the text of txttoolbar serves as the title.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Last 15 Match Results");
        sp_team = (Spinner)findViewById(R.id.sp_team);
        tv_squad_title = (TextView)findViewById(R.id.tv_squad_title);
        //recyclerview here
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_previous_history_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The list is vertical; an adapter is attached only once results arrive.
        recyclerView.setLayoutManager(layoutManager);
        getHistoryList(teamId);


    }
    /**
     * Shows the loader, then requests the team's results asynchronously. The callbacks run later
     * and close the loader on every outcome.
     */
    private void getHistoryList(String teamId) {

        // A fresh empty list keeps the field non-null while the request runs; the server's list
        // replaces it on success.
        lastMatchesResultArrayList = new ArrayList<>();
        lastMatchesResultArrayList.clear();
        showLoader("Loading...\n ", "Please wait ");
        // Stored in the field so onDestroy can cancel it if the screen closes first.
        call = mApiService.getTeamListForLastMatchResult(teamId);
        call.enqueue(new Callback<LastMatchesResultListResponse>() {
            @Override
            public void onResponse(Call<LastMatchesResultListResponse> call, Response<LastMatchesResultListResponse> response) {
                if (response.isSuccessful()) {
                    LastMatchesResultListResponse responseBody = response.body();
                    Log.e("MatchListResponse", "" + responseBody.toString());

                    // The loader closes as soon as a body arrives; the later dismiss calls on an
                    // already closed dialog have no further effect.
                    progressDialog.dismiss();
                    // The status arrives as a string. A value other than "true" or "false"
                    // attaches no adapter and shows no message.
                    if (responseBody.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        lastMatchesResultArrayList = responseBody.getResult();
                        // A new adapter is built around the returned list on every successful
                        // response.
                        lastMatchResultAdapter = new LastMatchResultAdapter(LastMatchResultsActivity.this, lastMatchesResultArrayList);
                        recyclerView.setAdapter(lastMatchResultAdapter);
                    } else if (responseBody.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();

                        // The server's own message is shown to the user.
                        Toast.makeText(LastMatchResultsActivity.this, responseBody.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + responseBody);
                    }
                } else {
                    // On a non-2xx response the loader closes and the failure is only logged.
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }
            @Override
            public void onFailure(Call<LastMatchesResultListResponse> call, Throwable t) {
                // Network errors end here, and so does a call cancelled in onDestroy; the loader
                // is closed either way.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });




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
    /**
     * Builds a new non-cancellable dialog on each call, so back cannot close it. Title and message
     * are joined directly, so "Loading...\n " and "Please wait " give two lines.
     */
    private void showLoader(String title, String message)
    {
        progressDialog = new ProgressDialog(this);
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
