/*
 * Shows a scrolling list of past tournament results fetched from the server for the tournament
 * kind passed in the "Type" extra. onCreate loads a banner ad and runs a launch counter kept in
 * shared preferences that decides whether to load a full-screen ad. It then sets up the toolbar
 * and list and calls getHistoryList. getHistoryList shows a blocking loader, sends the request
 * asynchronously and, when the reply arrives, fills the list through a new adapter. The pending
 * call and the loader are kept in fields so onDestroy can cancel and close them.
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
import com.fentario.fifa2022.adapters.WorldCupHistoryAdapter;
import com.fentario.fifa2022.models.Team;
import com.fentario.fifa2022.models.WorldCupHistory;
import com.fentario.fifa2022.models.WorldCupHistoryListResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviousMenWorldCupActivity extends AppCompatActivity {

    BaseApiService mApiService;
    ProgressDialog progressDialog;
    /**
     * Held in a field rather than a local so onDestroy can cancel the request if the screen closes
     * before the reply arrives.
     */
    Call<WorldCupHistoryListResponse> call;

    Toolbar toolbar;
    TextView txttoolbar;

    RecyclerView recyclerView;
    WorldCupHistoryAdapter worldCupHistoryAdapter;
    ArrayList<WorldCupHistory> worldCupHistories;
    ArrayList<Team> teamArrayList;

    InterstitialAd mInterstitialAd;
    AdRequest adRequestInter;
    /**
     * Text and number forms of the launch count, stored under the same preference key that the two
     * detail screens read and write, so one count runs across all three screens.
     */
    String stCounter = "";
    int counter = 0;
    boolean adsFlag = false;

    String flag = "";
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_previous_men_world_cup);

        // The "Type" extra is both the request parameter and the title switch: "4" gives the UEFA
        // title, any other value the World Cup one.
        type = getIntent().getStringExtra("Type");
        mApiService = UtilsApi.getOthersAPIService();

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.ad_view);
        adView.loadAd(adRequest);

        // A key that was never saved comes back empty and is treated as a count of zero before
        // parsing.
        stCounter = CommonFunctions.getPreferences(this, CommonKeys.INTERSTATIAL_COUNT);
        if (stCounter.equalsIgnoreCase("")) {
            stCounter = "0";
        }
        counter = Integer.parseInt(stCounter);
        Log.e("Counter Interstitial ", "" + counter);
        // Starting from nothing, openings one to six save 1 to 6. The seventh opening reads 6,
        // which is above five, so it loads an ad and saves 0. About one opening in seven therefore
        // requests an ad.
        if (counter > 5) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adRequestInter = new AdRequest.Builder().build();

            // The ad is shown the moment it finishes loading, over whatever the screen is showing;
            // there is no separate show step.
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(PreviousMenWorldCupActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
            // The count is reset as soon as the load is requested, before the result is known, so
            // a failed load still starts a new cycle.
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            counter = counter + 1;
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "" + counter);
        }

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // The built-in title is blanked so only the custom toolbar text view shows a heading.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (type.equalsIgnoreCase("4")) {
            txttoolbar.setText("Previous UEFA Winners");
        } else {
            txttoolbar.setText("Previous World Cup History");
        }

        recyclerView = findViewById(R.id.recyclerViewPreviousWorldCup);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManagerT = new LinearLayoutManager(PreviousMenWorldCupActivity.this);
        recyclerView.setLayoutManager(linearLayoutManagerT);

        getHistoryList();

    }

    /**
     * Starts a fresh list, shows the loader and queues the request for this screen's type.
     * Retrofit hands the reply back on the main thread, so the callbacks touch views directly.
     * Every branch of both callbacks dismisses the loader.
     */
    private void getHistoryList() {
        worldCupHistories = new ArrayList<>();
        worldCupHistories.clear();
        showLoader("Loading...\n ", "Please wait ");

        call = mApiService.getWorldCupHistoryList(type);
        call.enqueue(new Callback<WorldCupHistoryListResponse>() {

            @Override
            public void onResponse(Call<WorldCupHistoryListResponse> call, Response<WorldCupHistoryListResponse> response) {
                if (response.isSuccessful()) {
                    WorldCupHistoryListResponse res = response.body();
                    Log.e("WorldCupHistoryListRes", "" + res.toString());
                    progressDialog.dismiss();
                    // Success is reported in a text status field that is compared without regard
                    // to case. A status other than "true" or "false" shows nothing, though the
                    // loader is already closed above.
                    if (res.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        worldCupHistories = res.getResult();
                        // Each successful reply builds a new adapter over the returned list
                        // instead of updating an existing one.
                        worldCupHistoryAdapter = new WorldCupHistoryAdapter(PreviousMenWorldCupActivity.this, worldCupHistories);
                        recyclerView.setAdapter(worldCupHistoryAdapter);
                    } else if (res.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Toast.makeText(PreviousMenWorldCupActivity.this, res.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + res);
                    }
                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<WorldCupHistoryListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen with a slide animation.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts a new non-cancellable dialog in the field, so back cannot close it; it stays open until
     * a callback or onDestroy dismisses it. The title and message are simply joined.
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
