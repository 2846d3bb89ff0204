/*
 * Shows the standings of one group fetched from the API, with the group chosen in a spinner.
 * onCreate loads a banner ad, advances the stored open count that can trigger an interstitial, and
 * sets up the toolbar, the spinner and the RecyclerView. A group selection calls
 * getPointTableList, which shows a loader, enqueues a Retrofit request for that group and on
 * success sets a new adapter. The call and progressDialog fields link each request to onDestroy,
 * which cancels it and closes its loader.
 */
package com.fentario.fifa2022.activities;

import android.annotation.SuppressLint;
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
import com.fentario.fifa2022.adapters.AllListAdapter;
import com.fentario.fifa2022.adapters.UefaPointTableAdapter;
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

public class UefaPointTableActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txttoolbar;
    AdRequest adRequestInter;
    InterstitialAd mInterstitialAd;
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    /**
     * Holds the most recently enqueued request so that onDestroy can cancel it.
     */
    Call<PointTableListResponse> call;
    RecyclerView recyclerView;
    UefaPointTableAdapter pointTableAdapter;
    Spinner sp_group;
    AllListAdapter groupListAdapter;
    ArrayList<GroupData> groupDataArrayList = new ArrayList<>();
    /**
     * The only filter on this screen; it is set from the spinner just before each request.
     */
    String groupId = "";
    ArrayList<PointTableInfo> pointTableInfos;
    String stCounter = "";
    int counter = 0;
    boolean adsFlag = false;


    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_uefa_point_table);
        mApiService = UtilsApi.getOthersAPIService();
        AdView adView = findViewById(R.id.ad_view);
        AdRequest adRequeste = new AdRequest.Builder().build();
        adView.loadAd(adRequeste);

        // Show an interstitial once the screen has been opened more than five times
        stCounter = CommonFunctions.getPreferences(UefaPointTableActivity.this, CommonKeys.INTERSTATIAL_COUNT);
        if (stCounter.equalsIgnoreCase("")) {
            stCounter =  "0";
        }
        // parseInt throws NumberFormatException on text that is not a whole number, so an empty
        // value from first run is turned into "0" first.
        counter = Integer.parseInt(stCounter);

        Log.e("Counter Interstitial ", counter + "");
        // From an empty value, opens one to six store 1 to 6, and the seventh sees 6 > 5, requests
        // an interstitial and stores 0; UefaMatchFixturesActivity uses the same key, so both
        // screens advance one shared count.
        if (counter > 5) {
            MobileAds.initialize(UefaPointTableActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) { }
            });
            adRequestInter = new AdRequest.Builder().build();
            InterstitialAd.load(UefaPointTableActivity.this, getResources().getString(R.string.admob_interstitial_id), adRequestInter, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(UefaPointTableActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });
            // Reset on request, not on display, so a failed load still starts a new cycle.
            CommonFunctions.savePreferences(UefaPointTableActivity.this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            counter++;
            CommonFunctions.savePreferences(UefaPointTableActivity.this, CommonKeys.INTERSTATIAL_COUNT, "" + counter);
        }
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        // The action bar title is blanked so only txttoolbar's text shows, and the up arrow is
        // handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Point Table");

        sp_group = findViewById(R.id.sp_group);

        groupDataArrayList = CommonDataSet.getGroupDataList();
        groupListAdapter = new AllListAdapter(this, AllListAdapter.ADAPTER_TYPE.GROUP_LIST);
        sp_group.setAdapter(groupListAdapter);
        groupListAdapter.setData(groupDataArrayList);
        sp_group.setSelection(0);

        recyclerView = findViewById(R.id.recyclerview_uefa_point_table_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(UefaPointTableActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        initSpinnerListener();

    }
    private void initSpinnerListener(){
        sp_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                GroupData data = (GroupData) adapterView.getItemAtPosition(i);
                groupId = data.getId();
                // Selecting a group is the only trigger for a request here, so the table changes
                // only when a group is chosen.
                getPointTableList(groupId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Requests the point table for one group. The loader stays up until the response or the
     * failure callback, or onDestroy, dismisses it.
     */
    private void getPointTableList(String groupId){
        // Replaced by the response's list on success.
        pointTableInfos = new ArrayList<>();
        pointTableInfos.clear();
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getUefaPointTableList(groupId);
        call.enqueue(new Callback<PointTableListResponse>() {
            @Override
            public void onResponse(Call<PointTableListResponse> call, Response<PointTableListResponse> response) {
                if (response.isSuccessful()) {
                    PointTableListResponse pointTableListResponse = response.body();
                    // The loader closes on any successful HTTP response, so a status other than
                    // "true" or "false" leaves the previous table showing.
                    progressDialog.dismiss();
                    if (pointTableListResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        pointTableInfos = pointTableListResponse.getResult();
                        // A new adapter is built and set on every successful load, replacing the
                        // previous group's rows.
                        pointTableAdapter = new UefaPointTableAdapter(UefaPointTableActivity.this, pointTableInfos);
                        recyclerView.setAdapter(pointTableAdapter);

                    } else if (pointTableListResponse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        // The server's message is shown and the table keeps its previous rows.
                        Toast.makeText(UefaPointTableActivity.this, pointTableListResponse.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + pointTableListResponse);
                    }
                } else {
                    // A non-2xx response only closes the loader and logs; the user sees no
                    // message.
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<PointTableListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                // Network and conversion errors end here, as does cancellation from onDestroy,
                // which Retrofit reports through onFailure.
                progressDialog.dismiss();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // finish runs first, then the slide animation replaces the default exit
                // transition.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void showLoader(String message1, String message2){
        // Each call builds a new dialog and overwrites progressDialog, so the callbacks and
        // onDestroy dismiss the most recent one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("" + message1 + message2);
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
