/*
 * Shows the women's team list fetched from the server, with a banner ad and, on some openings, a
 * full-screen interstitial ad. onCreate reads and updates an opening count kept in preferences to
 * decide on the interstitial, sets up the toolbar and the vertical list, then calls getList.
 * getList shows a blocking loader and queues an asynchronous Retrofit request. Its callback closes
 * the loader; a true status hands the result to StadiumListAdapter, and a false status shows the
 * server message as a toast. The pending call and the loader are kept in fields so onDestroy can
 * cancel and close them.
 */
package com.fentario.fifa2022.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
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
import com.fentario.fifa2022.adapters.StadiumListAdapter;
import com.fentario.fifa2022.models.Stadium;
import com.fentario.fifa2022.models.StadiumListResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WomenStadiumListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    StadiumListAdapter stadiumListAdapter;
    BaseApiService mApiService;
    Toolbar toolbar;
    TextView txttoolbar;
    ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can cancel the request if the screen closes before a reply arrives.
     */
    Call<StadiumListResponse> call;
    ArrayList<Stadium> stadiumArrayList;
    AdRequest adRequestInter;
    /**
     * Set only when an interstitial finishes loading, and shown at once from that same callback.
     */
    InterstitialAd mInterstitialAd;
    String stCounter = "";
    int counter = 0;
    boolean adsFlag=false;
    String flag="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_women_stadium_list);
        mApiService = UtilsApi.getOthersAPIService();
        AdView mBannerAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest mAdRequest = new AdRequest.Builder().build();
        // The banner is requested on every opening, whatever the interstitial count.
        mBannerAdView.loadAd(mAdRequest);
        //Show Interstitial
        stCounter = CommonFunctions.getPreferences(this, CommonKeys.INTERSTATIAL_COUNT);
        // An unset preference is read as an empty string and treated as zero; any other stored
        // value must be a plain integer or parseInt throws.
        if (stCounter.equalsIgnoreCase("")) stCounter = "0";
        counter = Integer.parseInt(stCounter);
        Log.e("Counter Interstitial ", "" + counter);
        // Worked count: starting from zero, openings store 1 through 6; the opening that reads 6
        // loads an interstitial and resets the count to 0, so one ad per seven openings. The team
        // list screen uses the same preference key, so openings of either screen advance the
        // shared count.
        if (counter > 5) {
            // Initialization starts with an empty listener, and the load below is issued right
            // away without waiting for it to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adRequestInter = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                // Shown as soon as it loads, which may be after the list has
                                // already appeared.
                                mInterstitialAd.show(WomenStadiumListActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
            // Reset when the load is requested, not when the ad shows, so a failed load still
            // waits out a full cycle.
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            counter++;
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "" + counter);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // A blank title hides the built-in one; the custom TextView below carries the screen
        // title.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_stadium_list));
        recyclerView =findViewById(R.id.recyclerview_stadium_list);
        // Lets RecyclerView skip re-measuring itself when adapter contents change; the list size
        // comes from the layout, not the items.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        getList();
    }

    private void getList() {
        // The list stays empty until a true-status reply replaces it with the server's result.
        stadiumArrayList = new ArrayList<Stadium>();
        stadiumArrayList.clear();
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getWomenStadiumList();
        call.enqueue(new Callback<StadiumListResponse>() {
            @Override
            public void onResponse(Call<StadiumListResponse> call, Response<StadiumListResponse> response) {
                if (response.isSuccessful()) {
                    StadiumListResponse stadiumListResponse = response.body();
                    // Dismissed for every successful HTTP reply. A null body, or a status that is
                    // neither true nor false, leaves the screen empty with no message.
                    progressDialog.dismiss();
                    if (stadiumListResponse != null && stadiumListResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        stadiumArrayList = stadiumListResponse.getResult();
                        // A new adapter is built on each reply rather than updating an existing
                        // one.
                        stadiumListAdapter = new StadiumListAdapter(WomenStadiumListActivity.this, stadiumArrayList, "women");
                        recyclerView.setAdapter(stadiumListAdapter);

                    } else if (stadiumListResponse != null && stadiumListResponse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Toast.makeText(WomenStadiumListActivity.this, stadiumListResponse.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + stadiumListResponse);
                    }
                } else {
                    progressDialog.dismiss();
                    // A non-2xx reply only closes the loader and logs; the user sees an empty
                    // list.
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<StadiumListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                // Network errors and the cancel from onDestroy both end here; only the loader is
                // closed.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // The slide animation must follow finish directly to apply to this exit.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showLoader(String title, String messg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + messg);
        // Back presses cannot close the loader; only the request callbacks or onDestroy dismiss
        // it.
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
