/*
 * Shows the point table for a group picked from a spinner, loading each table from the API into a
 * RecyclerView, with a banner ad and an occasional interstitial. onCreate sets up the ads and the
 * visit counter, fills the spinner from CommonDataSet.getFacGroupDataList, and only then attaches
 * the spinner listener. Each selection calls getPointTableList, whose Retrofit callback puts in a
 * new FacPointTableAdapter. getPointTableList, its callback and onDestroy share the in-flight call
 * and the loader dialog through fields. The interstitial count is stored under
 * CommonKeys.REWARD_COUNT and is read and written both when the screen opens and when the group
 * changes.
 */
package com.fentario.fifa2022.africanNationCupActivities;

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
import com.fentario.fifa2022.adapters.FacPointTableAdapter;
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

public class FacPointTableActivity extends AppCompatActivity  {

    Toolbar toolbar;
    TextView txttoolbar;
    Spinner sp_group;
    AllListAdapter groupListAdapter;
    ArrayList<GroupData> groupDataArrayList = new ArrayList<>();
    ArrayList<PointTableInfo> pointTableInfos;
    ProgressDialog progressDialog;
    Call<PointTableListResponse> call;
    RecyclerView recyclerView;
    FacPointTableAdapter pointTableAdapter;


    /**
     * groupId is the group last picked in the spinner. stCounter and counter are working copies of
     * the stored interstitial count, read again from preferences before each use rather than kept
     * across events.
     */
    String groupId = "";
    String stCounter = "";
    int counter = 0;
    boolean adsFlag = false;
    com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    BaseApiService mApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(FacPointTableActivity.this);
        setContentView(R.layout.activity_fac_point_table);
        // Every point-table request goes through this one service, created here and reused for
        // each group.
        mApiService = UtilsApi.getOthersAPIService();

//ads
        AdView adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Interstitial ad on every fifth visit; the stored counter is reset after showing
        stCounter = CommonFunctions.getPreferences(FacPointTableActivity.this, CommonKeys.REWARD_COUNT);
        // An empty stored count is read as 1, and a non-numeric value makes parseInt throw. Trace:
        // stored "4" becomes 4 and "5" is saved; the next opening reads 5, requests the ad and
        // saves ""; the one after reads that as 1 and saves "2". So every fifth opening reaches
        // the ad branch.
        if (stCounter.equalsIgnoreCase(""))
            stCounter = "1";

        counter = Integer.parseInt(stCounter);
        if (counter == 5) {
            MobileAds.initialize(FacPointTableActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AdRequest adRequestInter = new AdRequest.Builder().build();
            // The ad is shown from onAdLoaded as soon as it arrives, and a failed load is ignored.
            // The count below is cleared when the load is requested, not when the ad appears, so a
            // failed load still restarts the cycle.
            InterstitialAd.load(FacPointTableActivity.this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            interstitialAd.show(FacPointTableActivity.this);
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

            CommonFunctions.savePreferences(FacPointTableActivity.this, CommonKeys.REWARD_COUNT, "");
        } else {
            counter = counter + 1;
            CommonFunctions.savePreferences(FacPointTableActivity.this, CommonKeys.REWARD_COUNT, "" + counter);
        }

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // A blank title hides the action bar's own title, since the screen title is drawn in
        // txttoolbar; the up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txttoolbar.setText("Point Table");

        sp_group = findViewById(R.id.sp_group);

        groupDataArrayList = CommonDataSet.getFacGroupDataList();
        groupListAdapter = new AllListAdapter(FacPointTableActivity.this, AllListAdapter.ADAPTER_TYPE.GROUP_LIST);
        sp_group.setAdapter(groupListAdapter);
        groupListAdapter.setData(groupDataArrayList);
        sp_group.setSelection(0);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_point_table_list);
        // A fixed size lets the RecyclerView skip measuring itself again when its content changes;
        // it does not limit the number of rows.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(FacPointTableActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The listener is attached after selection 0 is set. The Spinner then reports that
        // selection through onItemSelected once laid out, which starts the first table load for
        // the first group.
        initSpinnerListener();


    }


    private void initSpinnerListener() {
        sp_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                GroupData groupData = (GroupData) adapterView.getItemAtPosition(position);
                groupId = groupData.getId();
                // The table request starts before the ad counter is touched, so it loads whether
                // or not an ad follows.
                getPointTableList(groupId);
                stCounter = CommonFunctions.getPreferences(FacPointTableActivity.this, CommonKeys.REWARD_COUNT);
                if (stCounter.equalsIgnoreCase(""))
                    stCounter = "1";

                counter = Integer.parseInt(stCounter);
                if (counter == 5) {

                    // Position 0 neither counts toward nor triggers the interstitial, so the
                    // automatic first selection on opening, already counted in onCreate, is not
                    // counted twice. Only picks of other groups advance the count. With the count
                    // at 5 and position 0 chosen, the stored 5 is kept for the next pick.
                    if (position != 0) {
                        MobileAds.initialize(FacPointTableActivity.this, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {
                            }
                        });
                        AdRequest adRequestInter = new AdRequest.Builder().build();
                        InterstitialAd.load(FacPointTableActivity.this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                        interstitialAd.show(FacPointTableActivity.this);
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

                        CommonFunctions.savePreferences(FacPointTableActivity.this, CommonKeys.REWARD_COUNT, "");
                    }
                } else {
                    if (position != 0) {
                        counter = counter + 1;
                        CommonFunctions.savePreferences(FacPointTableActivity.this, CommonKeys.REWARD_COUNT, "" + counter);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void getPointTableList(String groupId) {
        // Each call replaces pointTableInfos, call and progressDialog. The old table stays on
        // screen until a "true" response sets a new adapter.
        pointTableInfos = new ArrayList<>();
        pointTableInfos.clear();
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getFacPointTableList(groupId);
        call.enqueue(new Callback<PointTableListResponse>() {
            @Override
            public void onResponse(Call<PointTableListResponse> call, Response<PointTableListResponse> response) {
                if (response.isSuccessful()) {
                    PointTableListResponse body = response.body();
                    // The loader closes as soon as a successful body is read, so a status other
                    // than "true" or "false" leaves the previous table shown with no message. The
                    // dismiss calls inside the branches act on an already closed dialog and change
                    // nothing.
                    progressDialog.dismiss();
                    if (body.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();

                        pointTableInfos = body.getResult();
                        // A new adapter is built for every response rather than the old one being
                        // updated.
                        pointTableAdapter = new FacPointTableAdapter(FacPointTableActivity.this, pointTableInfos);
                        recyclerView.setAdapter(pointTableAdapter);
                    } else if (body.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Toast.makeText(FacPointTableActivity.this, body.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + body);
                    }


                } else {
                    // A non-2xx HTTP reply closes the loader and only logs; the user sees no
                    // message.
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<PointTableListResponse> call, Throwable t) {
                // Network errors and a call cancelled from onDestroy both arrive here, and either
                // way the loader is closed.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }

        });
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow finishes the screen with the slide animations; other menu items fall
            // through to the default handling.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showLoader(String loadingTitle, String loadingMsg) {
        // A new dialog is made for every load and the field then points at it, so the callback and
        // onDestroy dismiss the latest one. Because it cannot be cancelled, it blocks further
        // spinner picks until the callback closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(loadingTitle + loadingMsg);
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
