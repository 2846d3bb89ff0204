/*
 * Shows a scrollable list of stadiums fetched from a remote API, choosing between two endpoints by
 * the "Flag" string extra of the launching intent. onCreate loads a banner ad, then runs a launch
 * counter kept in shared preferences that decides whether to load and show a full-screen ad, sets
 * up the toolbar and RecyclerView, and finally starts one of the two fetch methods. Both fetch
 * methods open a non-cancelable progress dialog through showLoader before enqueuing the request,
 * and each callback branch dismisses it. The toolbar's home button finishes the activity with a
 * slide animation.
 */
package com.fentario.fifa2022.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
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
import com.fentario.fifa2022.adapters.StadiumListAdapter;
import com.fentario.fifa2022.models.Stadium;
import com.fentario.fifa2022.models.StadiumListResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StadiumListActivity extends AppCompatActivity {


    Toolbar toolbar;
    TextView txttoolbar;

    ProgressDialog progressDialog;
    Call<StadiumListResponse> call;

    //RecyclerView
    RecyclerView recyclerView;
    StadiumListAdapter stadiumListAdapter;

    /**
     * Holds the stadiums from the latest successful response; each fetch method starts it as a new
     * empty list and replaces it with the server's result list.
     */
    ArrayList<Stadium> stadiumArrayList;


    AdRequest adRequestInter;
    InterstitialAd mInterstitialAd;

    BaseApiService mApiService;
    String stCounter = "";
    int counter = 0;
    boolean adsFlag = false;

    /**
     * Filled from the "Flag" intent extra; only "fac" or "fifa" (case-insensitive) start a fetch,
     * and any other value leaves the list empty.
     */
    String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_stadium_list);
        mApiService = UtilsApi.getOthersAPIService();


        AdView adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // The count is shared under one preference key with TeamDetailsActivity and
        // TeamListActivity, so opening any of them advances the same count. An empty stored value
        // is taken as zero so parseInt always gets digits.
        stCounter = CommonFunctions.getPreferences(this, CommonKeys.INTERSTATIAL_COUNT);
        if (stCounter.equalsIgnoreCase(""))
            stCounter = "0";
        counter = Integer.parseInt(stCounter);

        Log.e("Counter Interstitial ", "" + counter);
        // Trace from a stored 0: openings one to six read 0 to 5 and save 1 to 6, and the seventh
        // opening reads 6, shows the ad and saves 0, so the ad comes on every seventh opening.
        if (counter > 5) {
            // The listener is empty and the ad load below is issued right away without waiting for
            // initialization to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adRequestInter = new AdRequest.Builder().build();
            // The ad is shown as soon as it finishes loading, which can be while the progress
            // dialog or the list is already on screen.
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(StadiumListActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
            // The count is reset as soon as the load is requested, not when it succeeds, so a
            // failed load still restarts the seven-opening cycle.
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            ++counter;
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "" + counter);
        }
        Intent i = getIntent();
        flag = i.getStringExtra("Flag");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        // setSupportActionBar must run before getSupportActionBar, which returns the action bar
        // built from this toolbar; the blank title leaves the centered TextView as the only
        // visible title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_stadium_list));


        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_stadium_list);
        // Declares that adapter changes do not alter the RecyclerView's own size, letting it skip
        // relayout of itself when items change.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The RecyclerView and its layout manager are set up before the fetch starts because the
        // response callbacks call setAdapter on it.
        if (flag.equalsIgnoreCase("fac")) {
            getFacStadiumList();
        } else if (flag.equalsIgnoreCase("fifa")) {
            getList();
        }

    }


    /**
     * Fetches the stadium list from getStadiumList asynchronously; the UI is filled only inside
     * the callback, where a new StadiumListAdapter tagged "fifa" replaces any previous one.
     */
    private void getList() {
        stadiumArrayList = new ArrayList<>();
        stadiumArrayList.clear();

        showLoader("Loading...\n ", "Please wait ");

        call = mApiService.getStadiumList();

        call.enqueue(new Callback<StadiumListResponse>() {
            @Override
            public void onResponse(Call<StadiumListResponse> call, Response<StadiumListResponse> response) {
                // Only HTTP-successful responses are parsed; the body's status string is then
                // compared case-insensitively with "true" and "false", and any other status only
                // dismisses the dialog.
                if (response.isSuccessful()) {
                    StadiumListResponse stadiumListResponse = response.body();
                    progressDialog.dismiss();

                    if (stadiumListResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        stadiumArrayList = stadiumListResponse.getResult();
                        stadiumListAdapter = new StadiumListAdapter(StadiumListActivity.this, stadiumArrayList, "fifa");
                        recyclerView.setAdapter(stadiumListAdapter);
                    } else if (stadiumListResponse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        // On a "false" status the server's own message is shown to the user as a
                        // long toast.
                        Toast.makeText(StadiumListActivity.this, stadiumListResponse.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + stadiumListResponse);
                    }

                } else {
                    // Non-2xx responses only close the dialog and log, leaving the list empty.
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");

                }
            }

            @Override
            public void onFailure(Call<StadiumListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });

    }



    /**
     * Same flow as getList, but reads from the getFacStadiumList endpoint and tags the adapter
     * with "fac".
     */
    private void getFacStadiumList() {
        stadiumArrayList = new ArrayList<>();
        stadiumArrayList.clear();

        showLoader("Loading...\n ", "Please wait ");

        call = mApiService.getFacStadiumList();

        call.enqueue(new Callback<StadiumListResponse>() {
            @Override
            public void onResponse(Call<StadiumListResponse> call, Response<StadiumListResponse> response) {
                if (response.isSuccessful()) {
                    StadiumListResponse stadiumListResponse = response.body();
                    progressDialog.dismiss();

                    if (stadiumListResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        stadiumArrayList = stadiumListResponse.getResult();
                        stadiumListAdapter = new StadiumListAdapter(StadiumListActivity.this, stadiumArrayList, "fac");
                        recyclerView.setAdapter(stadiumListAdapter);
                    } else if (stadiumListResponse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Toast.makeText(StadiumListActivity.this, stadiumListResponse.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + stadiumListResponse);
                    }

                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");

                }
            }

            @Override
            public void onFailure(Call<StadiumListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });

    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here; every other item falls through to the
        // default handling.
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
     * Builds a new dialog on each call and stores it in progressDialog, which the fetch callbacks
     * later dismiss; the message is tittle followed directly by content. Setting it non-cancelable
     * means the back key cannot close it, so only a callback or onDestroy can.
     */
    private void showLoader(String tittle, String content) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(tittle + content);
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
