/*
 * Shows a league's point table and lets the user switch to one of a list of groups from
 * CommonDataSet through a spinner. onCreate advances the visit counter stored under the
 * reward-count key, showing a full-screen ad when it reads 5, then reads the league id from the
 * intent, fills the spinner and sets up the list. Every spinner selection, the automatic first one
 * included, calls getPointTableList with the league id at position 0 or the picked group's id
 * otherwise; picks past the first also advance the counter. getPointTableList shows a loader,
 * requests the table and binds the result to a new adapter.
 */
package com.fentario.fifa2022.popularLeagues;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.fentario.fifa2022.adapters.AllListAdapter;
import com.fentario.fifa2022.adapters.LeaguePointTableAdapter;
import com.fentario.fifa2022.models.GroupData;
import com.fentario.fifa2022.models.LeaguePointTableInfo;
import com.fentario.fifa2022.models.LeaguePointTableResponse;
import com.fentario.fifa2022.utilities.CommonDataSet;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaguePointTableActivity extends AppCompatActivity {
    /**
     * Built once in onCreate and used for each table request.
     */
    BaseApiService mApiService;
    LeaguePointTableAdapter pointTableAdapter;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    /**
     * Holds only the latest request so onDestroy can cancel it; each load overwrites it.
     */
    Call<LeaguePointTableResponse> call;
    /**
     * Holds the result of the last successful load, which the current adapter was built from.
     */
    ArrayList<LeaguePointTableInfo> pointTableInfos;
    Toolbar toolbar;
    TextView txttoolbar;
    Spinner sp_group;
    AllListAdapter groupListAdapter;
    /**
     * The empty list from the initializer is replaced in onCreate by the list from CommonDataSet.
     */
    ArrayList<GroupData> groupDataArrayList = new ArrayList<>();
    /**
     * leagueId comes from the intent; groupId is the id of the item last selected, position 0
     * included.
     */
    String leagueId = "", groupId = "", stCounter = "";
    int counter = 0;
    boolean adsFlag = false;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(LeaguePointTableActivity.this);
        setContentView(R.layout.activity_league_point_table);
        mApiService = UtilsApi.getOthersAPIService();

        //Ads Initialze
        AdView adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Interstitial Ads Intialze
        stCounter = CommonFunctions.getPreferences(LeaguePointTableActivity.this, CommonKeys.REWARD_COUNT);
        if (stCounter.equalsIgnoreCase("")) {
            stCounter = "1";
        }
        // Worked trace: with nothing stored, openings read 1, 2, 3, 4 and save 2, 3, 4, 5; the
        // opening that reads 5 requests the ad and clears the key, and the next starts again at 1.
        // InternationalFriendlyMatchActivity uses the same key, so visits there count as well.
        counter = Integer.parseInt(stCounter);
        // An opening that reads 5 clears the key here, so the automatic selection at position 0
        // then reads an empty value and, being at position 0, leaves it unchanged.
        if (counter == 5) {
            MobileAds.initialize(LeaguePointTableActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

                }

            });
            AdRequest adRequest1 = new AdRequest.Builder().build();

            // This screen uses the general interstitial unit from resources, not the match-list
            // one.
            InterstitialAd.load(LeaguePointTableActivity.this, getResources().getString(R.string.admob_interstitial_id), adRequest1, new InterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The ad is shown from inside the load callback as soon as it arrives; a
                    // failed load below is ignored.
                    interstitialAd.show(LeaguePointTableActivity.this);

                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Called when fullscreen content failed to show.
                            super.onAdFailedToShowFullScreenContent(adError);
                        }


                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            super.onAdDismissedFullScreenContent();
                        }


                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            super.onAdShowedFullScreenContent();

                        }
                    });
                }


                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                }
            });
            // Cleared as soon as the load has been started, whether or not the ad ever arrives.
            CommonFunctions.savePreferences(LeaguePointTableActivity.this, CommonKeys.REWARD_COUNT, "");
        } else {
            counter++;
            CommonFunctions.savePreferences(LeaguePointTableActivity.this, CommonKeys.REWARD_COUNT, counter + "");
        }

        // The league id comes from the launching intent; the dashboard always passes one.
        leagueId = getIntent().getStringExtra("LeagueId");
        Log.e("LeagueId", leagueId);
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // The action bar title is a single space so only the custom toolbar text shows.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Point Table");
        sp_group = findViewById(R.id.sp_group);

        groupDataArrayList = CommonDataSet.getGroupDataList();
        // The shared list adapter runs in its group-list mode; its items come from setData once it
        // is attached.
        groupListAdapter = new AllListAdapter<>(this, AllListAdapter.ADAPTER_TYPE.GROUP_LIST);
        sp_group.setAdapter(groupListAdapter);
        groupListAdapter.setData(groupDataArrayList);
        // Choosing position 0 here fires onItemSelected once the layout is done, which loads the
        // chosen league's table.
        sp_group.setSelection(0);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_point_table_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The listener is attached after setSelection(0), which still works because that selection
        // callback is delivered later, after layout.
        initSpinnerListener();
    }

    private void initSpinnerListener() {
        sp_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item at position 0 is a GroupData too; its id goes into groupId but is not
                // sent to the server.
                GroupData grpData = (GroupData) parent.getItemAtPosition(position);
                groupId = grpData.getId();
                // The table is reloaded on every selection; the automatic one at position 0 loads
                // the league id, later picks the selected group's id through the same endpoint.
                getPointTableList(position == 0 ? leagueId : groupId);


                // Re-read from preferences on each pick, so counts made by onCreate or by the
                // friendly-match screen are seen.
                stCounter = CommonFunctions.getPreferences(LeaguePointTableActivity.this, CommonKeys.REWARD_COUNT);
                if (stCounter.equalsIgnoreCase("")) {
                    stCounter = "1";
                }
                counter = Integer.parseInt(stCounter);

                // The first entry does not count towards the interstitial counter
                if (counter == 5 && position != 0) {
                    // Example: stored 5 and the user picks position 3, so the ad is requested and
                    // the key cleared; stored 5 and position 0, so nothing changes and the next
                    // non-first pick or next opening requests the ad.
                    MobileAds.initialize(LeaguePointTableActivity.this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

                        }

                    });
                    AdRequest adRequest1 = new AdRequest.Builder().build();

                    // Shown straight from the load callback, with the same general interstitial
                    // unit as onCreate.
                    InterstitialAd.load(LeaguePointTableActivity.this, getResources().getString(R.string.admob_interstitial_id), adRequest1, new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            interstitialAd.show(LeaguePointTableActivity.this);

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    super.onAdFailedToShowFullScreenContent(adError);
                                }


                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    super.onAdDismissedFullScreenContent();
                                }


                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    super.onAdShowedFullScreenContent();

                                }
                            });
                        }


                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        }
                    });
                    // Cleared right after the load is started, not when it completes.
                    CommonFunctions.savePreferences(LeaguePointTableActivity.this, CommonKeys.REWARD_COUNT, "");
                } else if (counter != 5 && position != 0) {
                    counter++;
                    CommonFunctions.savePreferences(LeaguePointTableActivity.this, CommonKeys.REWARD_COUNT, counter + "");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * One endpoint serves both a league id and a group id. The fresh list made here is replaced by
     * the server's result on success.
     */
    private void getPointTableList(String id) {
        pointTableInfos = new ArrayList<>();
        pointTableInfos.clear();
        // Each load makes a new dialog and keeps only the latest one.
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getLeaguePointTableList(id);
        call.enqueue(new Callback<LeaguePointTableResponse>() {
            @Override
            public void onResponse(Call<LeaguePointTableResponse> call, Response<LeaguePointTableResponse> response) {
                // A non-2xx reply only closes the loader, so the previous table stays on screen.
                if (response.isSuccessful()) {
                    LeaguePointTableResponse tableResponse = response.body();
                    Log.e("MatchListResponse", "" + tableResponse.toString());
                    progressDialog.dismiss();
                    // Status is a string compared case-insensitively; a value other than "true" or
                    // "false" only leaves the loader closed.
                    if (tableResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        pointTableInfos = tableResponse.getResult();
                        // A new adapter is built for each load, so the previous table is replaced
                        // only when a load succeeds.
                        pointTableAdapter = new LeaguePointTableAdapter(LeaguePointTableActivity.this, pointTableInfos);
                        recyclerView.setAdapter(pointTableAdapter);
                    } else if (tableResponse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        // The server's message is shown and the table on screen is left as it was.
                        Toast.makeText(LeaguePointTableActivity.this, tableResponse.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + tableResponse);
                    }
                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<LeaguePointTableResponse> call, Throwable t) {
                // Network or parse failures only log and close the loader; the user sees no
                // message.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            // The toolbar's up arrow closes the screen with a slide animation.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The dialog cannot be cancelled, so only the response or failure callback, or onDestroy when
     * the screen goes, closes it.
     */
    private void showLoader(String title, String mes) {
        progressDialog = new ProgressDialog(LeaguePointTableActivity.this);
        progressDialog.setMessage(title + mes);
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
