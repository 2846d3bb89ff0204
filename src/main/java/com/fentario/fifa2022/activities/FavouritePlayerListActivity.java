/*
 * Shows a list of favourite players fetched from the API. onCreate loads a banner, advances the
 * REWARD_COUNT visit counter and requests a full-screen ad when it reaches four, then sets up the
 * toolbar and the list and calls getPlayerList. getPlayerList opens a non-cancelable loader
 * through showLoader and enqueues getFavouritePlayerList. The Retrofit callback closes the loader
 * and, when the body's status is "true", puts the result into a PlayerListAdapter on the
 * RecyclerView. The pending call and the loader are kept in fields so onDestroy can cancel the one
 * and close the other.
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
import com.fentario.fifa2022.adapters.PlayerListAdapter;
import com.fentario.fifa2022.models.FavouritePlayerListResponse;
import com.fentario.fifa2022.models.PlayerData;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouritePlayerListActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    ArrayList<PlayerData> playerDataArrayList;
    PlayerListAdapter playerListAdapter;
    RecyclerView recyclerView;
    /**
     * Each showLoader call creates a new dialog here, and the callbacks and onDestroy dismiss
     * whichever dialog is current.
     */
    ProgressDialog progressDialog;
    /**
     * Null until getPlayerList runs; it is kept as a field so onDestroy can cancel a request that
     * is still running.
     */
    Call<FavouritePlayerListResponse> call;
    BaseApiService mApiService;
    String stCounter = "";
    int counter = 0;
    boolean adsFlag = false;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_favourite_player_list);

        // The service must exist before getPlayerList uses it at the end of onCreate.
        mApiService = UtilsApi.getOthersAPIService();

        AdView adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // This is the same key and counter the African Nations Cup dashboard uses, so visits to
        // either screen count toward the same fourth-visit ad. An empty value reads as 1 before
        // parsing.
        stCounter = CommonFunctions.getPreferences(this, CommonKeys.REWARD_COUNT);

        if (stCounter.equalsIgnoreCase("")){
            stCounter = "1";
        }

        counter = Integer.parseInt(stCounter);

        // Every fourth visit shows an interstitial ad and resets the counter
        if (counter == 4){

            MobileAds.initialize(FavouritePlayerListActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequest2 = new AdRequest.Builder().build();

            InterstitialAd.load(this,getResources().getString(R.string.admob_interstitial_id), adRequest2,new InterstitialAdLoadCallback(){
                @Override public void onAdLoaded(InterstitialAd interstitialAd) {

                    interstitialAd.show(FavouritePlayerListActivity.this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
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
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }

            });

            // Reset to empty right after the load is requested, so the next visit starts at 1
            // whether or not this ad loads.
            CommonFunctions.savePreferences(this, CommonKeys.REWARD_COUNT,"");

        } else {
            counter = counter + 1;
            CommonFunctions.savePreferences(this, CommonKeys.REWARD_COUNT,""+counter);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Team Squad");

        recyclerView = findViewById(R.id.recyclerview_player_list);
        // Declares that the list's size doesn't depend on its contents, so RecyclerView can skip
        // re-measuring itself when the adapter changes.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        getPlayerList();

    }

    private void getPlayerList() {

        // Each call starts with a new, empty list. The callback then replaces it with the server's
        // list rather than adding to it.
        playerDataArrayList = new ArrayList<PlayerData>();
        playerDataArrayList.clear();
        showLoader("Loading...\n ", "Please wait ");

        call = mApiService.getFavouritePlayerList();
        // On Android, Retrofit runs these callbacks on the main thread after onCreate has
        // returned, so they can touch the dialog and RecyclerView directly.
        call.enqueue(new Callback<FavouritePlayerListResponse>() {
            @Override
            public void onResponse(Call<FavouritePlayerListResponse> call, Response<FavouritePlayerListResponse> response) {

                // Only a 2xx reply reaches the status check. Any other code just closes the loader
                // and logs, and shows the user nothing.
                if (response.isSuccessful()) {

                    FavouritePlayerListResponse playerListResponse = response.body();

                    // Dismissed before the status check, so the loader also closes when status is
                    // neither "true" nor "false"; that case shows nothing else.
                    progressDialog.dismiss();
                    // status is a string flag compared case-insensitively, so "TRUE" and "true"
                    // both count as success.
                    if (playerListResponse.getStatus().equalsIgnoreCase("true")) {

                        progressDialog.dismiss();
                        playerDataArrayList = playerListResponse.getResult();

                        // A new adapter is attached on every successful load; the two trailing
                        // strings are fixed tags passed to PlayerListAdapter.
                        playerListAdapter = new PlayerListAdapter(FavouritePlayerListActivity.this, playerDataArrayList, "tag", "teamTag");
                        recyclerView.setAdapter(playerListAdapter);

                    } else if (playerListResponse.getStatus().equalsIgnoreCase("false")) {

                        progressDialog.dismiss();
                        // On "false", the server's message is shown as a long toast and the whole
                        // response object is logged.
                        Toast.makeText(FavouritePlayerListActivity.this, playerListResponse.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + playerListResponse);
                    }
                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<FavouritePlayerListResponse> call, Throwable t) {
                // Reached on a network or parsing failure. The loader is closed and no adapter is
                // attached.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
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
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showLoader(String stheading, String stmessage) {

        progressDialog = new ProgressDialog(this);
        // Heading and message are joined as given. With the arguments from getPlayerList, the text
        // shows "Loading..." with "Please wait" on the next line.
        progressDialog.setMessage(stheading + stmessage);
        // Not cancelable, so the user can't dismiss the loader; only the callbacks above or onDestroy
        // close it.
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
