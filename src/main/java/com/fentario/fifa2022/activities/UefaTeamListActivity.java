/*
 * Shows a list of teams fetched from a remote API, split into groups, along with a banner ad and
 * an occasional full-screen interstitial ad. onCreate loads the banner and updates an opening
 * counter kept in shared preferences, which decides whether to load the interstitial. It then sets
 * up the toolbar and RecyclerView and reads the "Flag" extra to choose between getUefaTeamData and
 * getTeamData. Both fetch methods show a blocking progress dialog and enqueue an asynchronous
 * Retrofit call. They then mark group boundaries on the returned teams and hand them to
 * UefaTeamListAdapter with a mode string. The progressDialog field is shared: showLoader sets it
 * and the callbacks dismiss it.
 */
package com.fentario.fifa2022.activities;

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
import com.fentario.fifa2022.adapters.UefaTeamListAdapter;
import com.fentario.fifa2022.models.Team;
import com.fentario.fifa2022.models.TeamListResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UefaTeamListActivity extends AppCompatActivity {
    /**
     * Retrofit service from UtilsApi, set in onCreate before either fetch method runs, since both
     * enqueue their calls on it.
     */
    BaseApiService mApiService;
    /**
     * Holds the teams on screen; a successful response replaces it wholesale with the server's
     * result list.
     */
    ArrayList<Team> teamArrayList;
    UefaTeamListAdapter teamListAdapter;
    ProgressDialog progressDialog;
    Call<TeamListResponse> call;
    RecyclerView recyclerView;
    Toolbar toolbar;
    TextView txttoolbar;
    /**
     * Raw stored count of openings since the last interstitial; counter below holds its parsed
     * value.
     */
    String stCounter="";
    int counter=0;
    boolean adsFlag=false;
    AdRequest adRequestInter;
    InterstitialAd mInterstitialAd;
    /**
     * Value of the "Flag" intent extra; only "uefa" or "fifa" (in any case) starts a fetch, and
     * any other value leaves the list empty.
     */
    String flag="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_uefa_team_list);
        mApiService= UtilsApi.getOthersAPIService();
        AdView mAdView = findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // A missing preference comes back as an empty string and is treated as zero.
        stCounter=CommonFunctions.getPreferences(UefaTeamListActivity.this,CommonKeys.INTERSTATIAL_COUNT);
        if (stCounter.equalsIgnoreCase("")){
            stCounter="0";
        }
        counter=Integer.parseInt(stCounter);
        Log.e("Counter Interstitial ",""+counter);
        // While the count is 5 or less it rises by one per opening, so from a reset the reads go
        // 0, 1, ..., 5 over six openings. The seventh opening reads 6, loads an ad and resets the
        // stored value to "0", which gives one interstitial every seven openings.
        if (counter>5){
            // The listener is empty, so the load below starts as soon as initialize returns and
            // does not wait for completion.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adRequestInter = new AdRequest.Builder().build();
            // Loading is asynchronous, and the callback shows the ad as soon as it arrives.
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(UefaTeamListActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
            // The reset happens when the load is requested, not when an ad is shown, so a failed
            // load still starts a new cycle of seven.
            CommonFunctions.savePreferences(UefaTeamListActivity.this,CommonKeys.INTERSTATIAL_COUNT,"0");
        }else {
            counter++;
            CommonFunctions.savePreferences(UefaTeamListActivity.this,CommonKeys.INTERSTATIAL_COUNT,""+counter);
        }

        flag=getIntent().getStringExtra("Flag");
        toolbar =  findViewById(R.id.toolbar);
        txttoolbar=findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Team List");
        recyclerView = findViewById(R.id.recyclerViewUefaGroupWiseTeamList);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(UefaTeamListActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        // The comparison ignores case; the mode string handed to the adapter is "fac" for the UEFA
        // list and "fifa" for the other one.
        if (flag.equalsIgnoreCase("uefa")){
            getUefaTeamData();
        }else if (flag.equalsIgnoreCase("fifa")){
            getTeamData();
        }
    }

    /**
     * Fetches through getTeamList and binds the result with adapter mode "fifa"; Retrofit on
     * Android delivers these callbacks on the main thread, so they can touch views directly.
     */
    private void getTeamData() {
        teamArrayList=new ArrayList<>();
        teamArrayList.clear();
        // The dialog cannot be cancelled, and it is dismissed on every path that handles a
        // response or a failure.
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getTeamList();
        call.enqueue(new Callback<TeamListResponse>() {
            @Override
            public void onResponse(Call<TeamListResponse> call, Response<TeamListResponse> response) {
                if(response.isSuccessful()){
                    TeamListResponse responseData = response.body();
                    // Dismissed before the status check, so the dialog also closes when the body
                    // is null.
                    progressDialog.dismiss();
                    // The status is a string; "true" in any case means the result holds the teams.
                    if (responseData!= null && responseData.getStatus().equalsIgnoreCase("true")){
                        teamArrayList=responseData.getResult();

                        // Mark the first team of each group with the group name, the rest with "same"
                        for (int i=0;i<teamArrayList.size();i++){
                            // This relies on the server returning teams of the same group next to
                            // each other. For groups A, A, B, A the separators become "A", "same",
                            // "B", "A", so a group split across positions gets a second header.
                            if (i==0){
                                teamArrayList.get(i).setGroup_separator(teamArrayList.get(i).getGroupName());
                            }else {
                                if (teamArrayList.get(i).getGroupName().equalsIgnoreCase(teamArrayList.get(i-1).getGroupName())){
                                    teamArrayList.get(i).setGroup_separator("same");
                                }else if (!teamArrayList.get(i).getGroupName().equalsIgnoreCase(teamArrayList.get(i-1).getGroupName())){
                                    teamArrayList.get(i).setGroup_separator(teamArrayList.get(i).getGroupName());
                                }
                            }
                        }
                        // The adapter is built only after every separator is set, so the first
                        // bind already sees the final values.
                        teamListAdapter = new UefaTeamListAdapter(UefaTeamListActivity.this, teamArrayList,"fifa");
                        recyclerView.setAdapter(teamListAdapter);
                    }else if (responseData!= null && responseData.getStatus().equalsIgnoreCase("false")){
                        progressDialog.dismiss();
                        Log.e("ErrorResp",""+responseData);
                    }
                }else {
                    // A non-2xx HTTP response only logs, and the list stays as it was.
                    progressDialog.dismiss();
                    Log.e("Failed","insert failed");
                }
            }
            @Override
            public void onFailure(Call<TeamListResponse> call, Throwable t) {

                // Network and conversion errors end here; the dialog closes and no list is bound.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Same flow as getTeamData, but it calls getUefaTeamList and passes "fac" as the adapter mode.
     * Changes to grouping or error handling must be made in both methods.
     */
    private void getUefaTeamData() {
        teamArrayList=new ArrayList<>();
        teamArrayList.clear();
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getUefaTeamList();
        call.enqueue(new Callback<TeamListResponse>() {
            @Override
            public void onResponse(Call<TeamListResponse> call, Response<TeamListResponse> response) {
                if(response.isSuccessful()){
                    TeamListResponse responseData = response.body();
                    progressDialog.dismiss();
                    if (responseData!= null && responseData.getStatus().equalsIgnoreCase("true")){
                        teamArrayList=responseData.getResult();

                        // Mark the first team of each group with the group name, the rest with "same"
                        for (int i=0;i<teamArrayList.size();i++){
                            if (i==0){
                                teamArrayList.get(i).setGroup_separator(teamArrayList.get(i).getGroupName());
                            }else {
                                if (teamArrayList.get(i).getGroupName().equalsIgnoreCase(teamArrayList.get(i-1).getGroupName())){
                                    teamArrayList.get(i).setGroup_separator("same");
                                }else if (!teamArrayList.get(i).getGroupName().equalsIgnoreCase(teamArrayList.get(i-1).getGroupName())){
                                    teamArrayList.get(i).setGroup_separator(teamArrayList.get(i).getGroupName());
                                }
                            }
                        }
                        teamListAdapter = new UefaTeamListAdapter(UefaTeamListActivity.this, teamArrayList,"fac");
                        recyclerView.setAdapter(teamListAdapter);
                    }else if (responseData!= null && responseData.getStatus().equalsIgnoreCase("false")){
                        progressDialog.dismiss();
                        Log.e("ErrorResp",""+responseData);
                    }
                }else {
                    progressDialog.dismiss();
                    Log.e("Failed","insert failed");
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
     * Builds a new dialog on every call and stores it in progressDialog, where the fetch callbacks
     * later dismiss it. setCancelable(false) keeps the back key from closing it while the request
     * is pending.
     */
    private void showLoader(String title, String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes the screen with a slide animation; other
            // items fall through to the superclass.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
        }
        return super.onOptionsItemSelected(item);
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
