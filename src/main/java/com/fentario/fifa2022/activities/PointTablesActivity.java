/*
 * Shows the point table for one group. Groups come from a local list into a spinner, and each
 * selection, including the first one reported when the screen lays out, fetches that group's
 * standings and installs a new PointTableAdapter in the RecyclerView. Screen opens are also
 * counted toward an interstitial ad under the same preference key as the player list screen, so
 * the two screens share one count. Each request opens a non-cancelable progress dialog that every
 * callback outcome dismisses.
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

public class PointTablesActivity extends AppCompatActivity {

    BaseApiService mApiService;
    ArrayList<PointTableInfo> pointTableInfos;
    RecyclerView recyclerView;
    Spinner sp_group;
    AllListAdapter groupListAdapter;
    PointTableAdapter pointTableAdapter;
    ArrayList<GroupData> groupDataArrayList = new ArrayList<>();
    TextView txttoolbar;
    Toolbar toolbar;
    /**
     * Id of the most recently chosen group, set by the spinner listener just before each fetch.
     */
    String groupId = "";
    ProgressDialog progressDialog;
    Call<PointTableListResponse> call;
    InterstitialAd mInterstitialAd;
    String stCounter = "";
    int counter = 0;
    AdRequest adRequestInter;
    boolean adsFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_point_tables);

        mApiService = UtilsApi.getOthersAPIService();

        //Load Banner Ads
        AdView adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Load Interstatial
        stCounter = CommonFunctions.getPreferences(PointTablesActivity.this, CommonKeys.INTERSTATIAL_COUNT);
        // A first run has no stored count, and mapping empty to "0" keeps parseInt from throwing.
        if (stCounter.equalsIgnoreCase(""))
            stCounter = "0";
        counter = Integer.parseInt(stCounter);
        Log.e("Counter Interstitial ", counter + "");
        // Stored counts run from 0 to 6. Reading 6 loads and shows an ad and stores "0", so every
        // seventh open of either screen requests one.
        if (counter > 5) {
            MobileAds.initialize(PointTablesActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // Load the interstitial ad and show it as soon as it is loaded.
            adRequestInter = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequestInter, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(PointTablesActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });
            // The count resets when the load is requested, whether or not the ad later loads or
            // shows.
            CommonFunctions.savePreferences(PointTablesActivity.this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            counter = counter + 1;
            CommonFunctions.savePreferences(PointTablesActivity.this, CommonKeys.INTERSTATIAL_COUNT, "" + counter);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txttoolbar.setText("Point Table");
        sp_group = (Spinner) findViewById(R.id.sp_group);


        // Groups are local data, so no network call is needed before the spinner can be filled.
        groupDataArrayList = CommonDataSet.getGroupDataList();

        groupListAdapter = new AllListAdapter(this, AllListAdapter.ADAPTER_TYPE.GROUP_LIST);
        sp_group.setAdapter(groupListAdapter);

        groupListAdapter.setData(groupDataArrayList);
        // The listener is attached afterwards in initSpinnerListener. The spinner reports its
        // selection when it is laid out, so the first group's table is fetched without any user
        // action.
        sp_group.setSelection(0);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_point_table_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        initSpinnerListener();


    }

    private void initSpinnerListener() {

        sp_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                GroupData data = (GroupData) parent.getItemAtPosition(position);
                groupId = data.getId();
                // Unlike the player screen, there is no guard field here, so every reported
                // selection fetches.
                getPointTableList(groupId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }

    /**
     * On success pointTableInfos is replaced by the server's list. The empty list created here is
     * what remains if the call does not succeed.
     */
    private void getPointTableList(String groupId) {
        pointTableInfos = new ArrayList<>();
        pointTableInfos.clear();

        showLoader("Loading...\n ", "Please wait ");

        call = mApiService.getPointTableList(groupId);
        call.enqueue(new Callback<PointTableListResponse>() {
            @Override
            public void onResponse(Call<PointTableListResponse> call, Response<PointTableListResponse> response) {
                if (response.isSuccessful()){
                    PointTableListResponse resources = response.body();
                    // The dialog is closed before the status is inspected, so any status value,
                    // including an unexpected one, clears it.
                    progressDialog.dismiss();
                    if (resources.getStatus().equalsIgnoreCase("true")){
                        progressDialog.dismiss();

                        pointTableInfos = resources.getResult();

                        // A new adapter is built for each response, replacing the previous group's
                        // rows entirely.
                        pointTableAdapter = new PointTableAdapter(PointTablesActivity.this,pointTableInfos);
                        recyclerView.setAdapter(pointTableAdapter);

                    }else if (resources.getStatus().equalsIgnoreCase("false")){
                        progressDialog.dismiss();
                        // On a "false" status the server's message is shown, and the previously
                        // displayed table stays in place.
                        Toast.makeText(PointTablesActivity.this, resources.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", ""+resources);
                    }

                }else {
                    // Non-2xx HTTP responses only close the loader and log, without telling the
                    // user.
                    progressDialog.dismiss();
                    Log.e("Failed","insert failed");
                }
            }

            @Override
            public void onFailure(Call<PointTableListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                // Applied after finish so closing uses these slide animations instead of the
                // default transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showLoader(String title, String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + message);
        // The dialog is not cancelable, so the screen stays blocked until a Retrofit callback
        // dismisses it.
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
