/*
 * Shows the women's point table for one group at a time, picked from a spinner filled with a local
 * group list. Opening the screen runs the same banner ad and launch-count ad logic as the match
 * list screen, on the same preference key. Each spinner choice requests that group's table through
 * Retrofit behind a blocking loader and, on success, installs a new point table adapter. Choices
 * other than the first item also advance a second count that paces another full-screen ad. The
 * latest request and the loader are kept in fields so onDestroy can cancel and close them.
 */
package com.fentario.fifa2022.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import com.fentario.fifa2022.adapters.AllListAdapter;
import com.fentario.fifa2022.adapters.PointTableAdapter;
import com.fentario.fifa2022.models.GroupData;
import com.fentario.fifa2022.models.PointTableInfo;
import com.fentario.fifa2022.models.PointTableListResponse;
import com.fentario.fifa2022.utilities.CommonDataSet;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WomenPointTableActivity extends AppCompatActivity {


    BaseApiService mApiService;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    /**
     * Most recent table request. It is overwritten on each selection, so onDestroy cancels only
     * the latest one.
     */
    Call<PointTableListResponse> call;
    Toolbar toolbar;
    TextView txttoolbar;
    PointTableAdapter pointTableAdapter;
    AllListAdapter groupListAdapter;
    ArrayList<PointTableInfo> pointTableInfos;
    ArrayList<GroupData> groupDataArrayList = new ArrayList<>();
    Spinner sp_group;
    String groupId = "";
    String stCounter = "";
    int counter = 0;
    boolean adsFlag = false;

    InterstitialAd mInterstitialAd;
    AdRequest adRequestInter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_point_tables);
        mApiService = UtilsApi.getOthersAPIService();

        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // This count shares its key with the match list screen. An empty value reads as 0.
        stCounter = CommonFunctions.getPreferences(this,CommonKeys.INTERSTATIAL_COUNT);
        if(stCounter.equalsIgnoreCase("")){
            stCounter="0";
        }
        counter = Integer.parseInt(stCounter);
        Log.e("Counter Interstitial ", "" + counter);
        // From 0 the stored count climbs to 6 over six openings. The seventh opening reads 6,
        // requests an ad and resets the count to 0, whether or not the ad loads.
        if(counter>5){
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            adRequestInter = new AdRequest.Builder().build();
            InterstitialAd.load(this,this.getResources().getString(R.string.admob_interstitial_id), adRequestInter, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(WomenPointTableActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
            CommonFunctions.savePreferences(this,CommonKeys.INTERSTATIAL_COUNT,"0");
        }else{
            counter++;
            CommonFunctions.savePreferences(this,CommonKeys.INTERSTATIAL_COUNT,""+counter);
        }


        toolbar= (Toolbar) findViewById(R.id.toolbar);
        txttoolbar= (TextView) findViewById(R.id.txttoolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Point Table");


        sp_group= (Spinner) findViewById(R.id.sp_group);
        // The groups come from getGroupDataList, a different local list from the one the match
        // screen uses.
        groupDataArrayList = CommonDataSet.getGroupDataList();
        groupListAdapter = new AllListAdapter<>(this,
                AllListAdapter.ADAPTER_TYPE.GROUP_LIST);
        sp_group.setAdapter(groupListAdapter);
        groupListAdapter.setData(groupDataArrayList);
        sp_group.setSelection(0);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_point_table_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Selection 0 is set before the listener exists, but the spinner reports it on layout, so
        // the first group's table loads when the screen opens.
        initSpinnerListener();


    }
    /**
     * Each reported selection requests the chosen group's table, then updates the ad count for
     * group changes.
     */
    private void initSpinnerListener() {

        sp_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                GroupData data = (GroupData) adapterView.getItemAtPosition(pos);
                groupId = data.getId();
                getPointTableList(groupId);

                // A second count, stored under REWARD_COUNT, paces an extra ad on group changes.
                // An empty value reads as 1.
                stCounter = CommonFunctions.getPreferences(WomenPointTableActivity.this,CommonKeys.REWARD_COUNT);
                if(stCounter.equalsIgnoreCase("")){
                    stCounter="1";
                }
                counter = Integer.parseInt(stCounter);
                // Traced from empty: selections away from position 0 read 1, 2, 3 and 4 and store
                // 2 through 5. The fifth such selection reads 5, loads an ad and stores empty,
                // which reads back as 1 next time. Selecting position 0, including the selection
                // reported when the screen opens, neither shows an ad nor changes the count.
                if(counter==5 && pos!=0) {
                    MobileAds.initialize(WomenPointTableActivity.this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {

                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Uses its own ad unit string, separate from the one for the opening ad.
                    InterstitialAd.load(WomenPointTableActivity.this,
                            WomenPointTableActivity.this.getResources().getString(R.string.admob_interstitial_point_table_id), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    // The ad is shown as soon as it loads. The full-screen
                                    // callbacks set afterwards only call the default handlers.
                                    interstitialAd.show(WomenPointTableActivity.this);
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
                                public void onAdFailedToLoad(LoadAdError adError) {

                                }
                            });
                    // Storing empty has the same effect as storing "1", because empty reads back
                    // as 1.
                    CommonFunctions.savePreferences(WomenPointTableActivity.this,CommonKeys.REWARD_COUNT,"");
                }else if(counter!=5 && pos!=0){
                    counter++;
                    CommonFunctions.savePreferences(WomenPointTableActivity.this,CommonKeys.REWARD_COUNT,""+counter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Shows the loader, then queues the request, whose callback runs on the main thread. A status
     * of "true" installs a new adapter built on the result, and "false" shows the server message
     * in a toast. Other statuses, HTTP errors and network failures only close the loader and log,
     * so the previous table stays on screen.
     */
    private void getPointTableList(String groupId) {
        pointTableInfos = new ArrayList<>();
        pointTableInfos.clear();
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getWomenPointTableList(groupId);
        call.enqueue(new Callback<PointTableListResponse>() {
            @Override
            public void onResponse(Call<PointTableListResponse> call, Response<PointTableListResponse> response) {
                if (response.isSuccessful()) {
                    PointTableListResponse object = response.body();
                    progressDialog.dismiss();
                    if (object.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        pointTableInfos = object.getResult();
                        pointTableAdapter = new PointTableAdapter(WomenPointTableActivity.this, pointTableInfos);
                        recyclerView.setAdapter(pointTableAdapter);

                    } else if (object.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Toast.makeText(WomenPointTableActivity.this, object.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + object);
                    }
                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<PointTableListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The up arrow finishes the screen with the slide animations. Other items go to the default
     * handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Creates a fresh dialog on each call and keeps it in the field, so the callbacks and
     * onDestroy dismiss whichever dialog was created last.
     */
    private void showLoader(String title, String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + msg);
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
