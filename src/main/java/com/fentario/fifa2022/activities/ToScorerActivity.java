/*
 * Shows a list of top scorers fetched from the others API service, with a banner ad and, on some
 * openings, an interstitial ad. onCreate loads the banner, sets up the toolbar, advances or resets
 * an interstitial counter kept in preferences under CommonKeys.INTERSTATIAL_COUNT, prepares the
 * RecyclerView and calls getTopScorerList. That method shows a blocking progress dialog and queues
 * the Retrofit call. Its callback dismisses the dialog on every outcome and, on success, binds a
 * new TopScorerAdapter. UefaEuroDashboardActivity reads and writes the same key, so opening either
 * screen advances one shared count.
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
import com.fentario.fifa2022.adapters.TopScorerAdapter;
import com.fentario.fifa2022.models.TopScorerInfo;
import com.fentario.fifa2022.models.TopScorerResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToScorerActivity extends AppCompatActivity {
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    Call<TopScorerResponse> call;
    RecyclerView recyclerView;
    ArrayList<TopScorerInfo> topScorerInfoArrayList;
    TopScorerAdapter topScorerAdapter;
    Toolbar toolbar;
    TextView txttoolbar;

    InterstitialAd mInterstitialAd;
    AdRequest adRequestInter;

    /**
     * Preference text of the interstitial counter. An empty value means no count has been saved
     * yet and is treated as 0.
     */
    String stCounter = "";
    int counter = 0;

    boolean adsFlag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFunctions.setStatusBarGradiant(ToScorerActivity.this);

        setContentView(R.layout.activity_to_scorer);

        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mApiService = UtilsApi.getOthersAPIService();

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);

        setSupportActionBar(toolbar);
        // A blank title hides the action bar's own title, so txttoolbar becomes the visible
        // heading. setSupportActionBar must run first, or getSupportActionBar returns null.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Top Scorer");


        stCounter = CommonFunctions.getPreferences(ToScorerActivity.this, CommonKeys.INTERSTATIAL_COUNT);

        if (stCounter.equalsIgnoreCase("")) {
            stCounter = "0";
        }

        // A stored value that is not a whole number makes parseInt throw here.
        counter = Integer.parseInt(stCounter);

        Log.e("Counter Interstitial ",counter +"");

        // Counts from 0 to 5 only go up; above 5 an ad is requested and the count restarts.
        // Starting from 0, the saves go 1, 2, up to 6, and the opening that reads 6 requests the
        // ad, so one opening in seven does.
        if (counter > 5) {
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });


            adRequestInter = new AdRequest.Builder().build();


            InterstitialAd.load(this,getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;

                            // The ad is shown as soon as loading finishes, which may be after the
                            // list has already appeared.
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(ToScorerActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });

            // The count resets when the load is requested, not when the ad is shown, so a failed
            // load also restarts the count.
            CommonFunctions.savePreferences(ToScorerActivity.this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            counter = counter + 1;

            CommonFunctions.savePreferences(ToScorerActivity.this, CommonKeys.INTERSTATIAL_COUNT, counter + "");
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_top_scorer_list);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        getTopScorerList();

    }

    private void getTopScorerList() {
        topScorerInfoArrayList = new ArrayList<>();
        topScorerInfoArrayList.clear();
        // The dialog is created before the request is queued, so every callback path below has a
        // dialog to dismiss.
        showLoader("Loading...\n ", "Please wait ");
        // On Android, Retrofit runs the request off the main thread and delivers these callbacks
        // on the main thread, so the views can be updated directly.
        call = mApiService.getTopScorerList();
        call.enqueue(new Callback<TopScorerResponse>() {
            @Override
            public void onResponse(Call<TopScorerResponse> call, Response<TopScorerResponse> response) {

                if (response.isSuccessful()) {
                    TopScorerResponse topScorerResponse = response.body();
                    progressDialog.dismiss();
                    // Status is a string compared without regard to case. Any value other than
                    // "true" or "false" just leaves the dialog closed, with no list and no
                    // message.
                    if (topScorerResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                            // The server's list replaces the field, and a new adapter is attached
                            // on each success instead of the old one being updated.
                            topScorerInfoArrayList = topScorerResponse.getResult();
                            topScorerAdapter = new TopScorerAdapter(ToScorerActivity.this,topScorerInfoArrayList);
                            recyclerView.setAdapter(topScorerAdapter);
                    } else if (topScorerResponse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Toast.makeText(ToScorerActivity.this, topScorerResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<TopScorerResponse> call, Throwable t) {
                // On a network or conversion failure the dialog closes and the user sees no
                // message.
                progressDialog.dismiss();
            }
        });
    }
    private void showLoader(String Message, String desc) {
        progressDialog = new ProgressDialog(ToScorerActivity.this);
        progressDialog.setMessage(Message + desc);
        // Not cancelable, so tapping outside or pressing back cannot close it; only the request
        // callbacks or onDestroy dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation closes the screen and plays the slide animation; any other item
                // goes to the superclass.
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
