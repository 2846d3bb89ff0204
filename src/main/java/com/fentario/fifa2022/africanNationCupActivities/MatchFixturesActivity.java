/*
 * Shows football match fixtures for a group picked from a spinner, fetched over Retrofit and
 * listed in a RecyclerView, with a banner ad and an interstitial ad that appears now and then.
 * onCreate loads the banner, runs the visit counter, fills the spinner from CommonDataSet and
 * attaches its listener. Each spinner selection then starts a network request whose callback puts
 * a new FacMatchListAdapter on the list. The counter lives in preferences under
 * CommonKeys.REWARD_COUNT, and both screen openings and spinner selections advance it toward an
 * interstitial. The call and progressDialog fields hold the latest request and loader, which
 * onDestroy closes.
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
import com.fentario.fifa2022.adapters.FacMatchListAdapter;
import com.fentario.fifa2022.models.GroupData;
import com.fentario.fifa2022.models.MatchData;
import com.fentario.fifa2022.models.MatchListResponse;
import com.fentario.fifa2022.utilities.CommonDataSet;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchFixturesActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    AllListAdapter groupListAdapter;
    /**
     * onCreate replaces this with the list from CommonDataSet, so the empty list created here
     * never reaches the spinner.
     */
    ArrayList<GroupData> groupDataArrayList = new ArrayList<>();
    RecyclerView recyclerView;
    FacMatchListAdapter matchListAdapter;
    Spinner sp_group;
    ProgressDialog progressDialog;
    /**
     * Holds only the latest request, because each new selection overwrites it; that is the one
     * onDestroy can cancel.
     */
    Call<MatchListResponse> call;
    BaseApiService mApiService;
    ArrayList<MatchData> matchDataArrayList;
    /**
     * Set from the selected GroupData id on every spinner selection; the fetch methods get the id
     * as a parameter rather than reading this field.
     */
    String groupId = "";
    InterstitialAd mInterstitialAd;
    String stCounter = "";
    /**
     * Parsed from the stored preference string. The value saved back is one higher, or empty once
     * an interstitial has been requested.
     */
    int counter = 0 ;
    boolean adsFlag = false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_match_fixtures);
        mApiService = UtilsApi.getOthersAPIService();

        // The banner is requested on every opening, whatever the counter below says.
        AdView adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Show an interstitial ad every fifth visit, otherwise advance the stored counter
        stCounter = CommonFunctions.getPreferences(this, CommonKeys.REWARD_COUNT);
        // An empty preference starts the cycle fresh, as if this were visit 1.
        if (stCounter.equalsIgnoreCase("")) {
            stCounter = "1";
        }
        // The stored value must be empty or a whole-number string, since parseInt throws
        // NumberFormatException on anything else.
        counter = Integer.parseInt(stCounter);
        // Trace from an empty store with no spinner changes: openings one to four find 1, 2, 3, 4
        // and save 2, 3, 4, 5. The fifth finds 5, requests the interstitial and saves empty, so
        // the sixth starts again at 1.
        if (counter == 5) {
            MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            AdRequest adRequest1 = new AdRequest.Builder().build();

            // Loading is asynchronous. The ad unit id comes from string resources, and the result
            // arrives in one of the two callbacks below.
            InterstitialAd.load(MatchFixturesActivity.this, getResources().getString(R.string.admob_interstitial_id), adRequest1,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The ad is shown over this screen as soon as it loads; the content
                            // callback attached after it only passes events on to the base class.
                            interstitialAd.show(MatchFixturesActivity.this);

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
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

                        // If loading fails, nothing is shown, yet the counter has already been
                        // reset, so the user goes through another full cycle before the next
                        // attempt.
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        }
                    });
            // This runs right after the load is started, before its outcome is known, so the reset
            // happens whether or not an ad appears.
            CommonFunctions.savePreferences(MatchFixturesActivity.this, CommonKeys.REWARD_COUNT, "");

        } else {
            counter = counter + 1;
            CommonFunctions.savePreferences(MatchFixturesActivity.this, CommonKeys.REWARD_COUNT, "" + counter);
        }
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // The action bar title is blanked because the visible title is set on txttoolbar; the home
        // arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Match Fixtures");

        sp_group = findViewById(R.id.sp_group);
        groupDataArrayList = CommonDataSet.getFacGroupMatchList();
        groupListAdapter = new AllListAdapter(this, AllListAdapter.ADAPTER_TYPE.GROUP_LIST);
        sp_group.setAdapter(groupListAdapter);
        groupListAdapter.setData(groupDataArrayList);
        // Android spinners report their initial selection to the listener after layout, so
        // position 0 here leads to the first group's matches loading without any user action.
        sp_group.setSelection(0);

        recyclerView = findViewById(R.id.recyclerview_match_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        initSpinnerListener();
    }

    /**
     * Each selection starts a fetch for the chosen group and also advances the same interstitial
     * counter that onCreate uses.
     */
    private void initSpinnerListener() {
        sp_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                GroupData data = (GroupData) adapterView.getItemAtPosition(i);
                groupId = data.getId();
                Log.e("GroupId", groupId);
                // Ids "6" to "9" go to the knockout endpoint; every other id goes to the regular
                // group endpoint.
                if (groupId.equalsIgnoreCase("6") || groupId.equalsIgnoreCase("7") || groupId.equalsIgnoreCase("8") || groupId.equalsIgnoreCase("9")) {
                    getKnockoutMatchList(groupId);
                } else {
                    getMatchList(groupId);
                }

                stCounter = CommonFunctions.getPreferences(MatchFixturesActivity.this, CommonKeys.REWARD_COUNT);
                if (stCounter.equalsIgnoreCase("")) {
                    stCounter = "1";
                }
                counter = Integer.parseInt(stCounter);
                // Position 0 neither advances nor resets the counter, so the automatic first
                // callback and reselecting the first item leave the cycle as it is. With a stored
                // 5 and position 0, the value stays 5 until a later non-zero selection or the next
                // opening.
                if (counter == 5 && i != 0) {

                    MobileAds.initialize(MatchFixturesActivity.this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {

                        }
                    });
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    InterstitialAd.load(MatchFixturesActivity.this, getResources().getString(R.string.admob_interstitial_id), adRequest1,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    interstitialAd.show(MatchFixturesActivity.this);

                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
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
                    // Same timing as in onCreate: the preference is cleared right after the load
                    // starts.
                    CommonFunctions.savePreferences(MatchFixturesActivity.this, CommonKeys.REWARD_COUNT, "");

                } else if (counter != 5 && i != 0) {
                    // Example: a stored 3 followed by selecting position 2 saves 4.
                    counter = counter + 1;
                    CommonFunctions.savePreferences(MatchFixturesActivity.this, CommonKeys.REWARD_COUNT, "" + counter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The parameter shadows the groupId field, and only the value passed in is sent.
     */
    private void getKnockoutMatchList(String groupId) {
        matchDataArrayList = new ArrayList<>();
        matchDataArrayList.clear();
        String progMessage = "Loading...\n ";
        String progMessage1 = "Please wait ";
        showLoader(progMessage, progMessage1);
        // Kept in the field so onDestroy can cancel it if the screen closes mid-request.
        call = mApiService.getFacKnockoutMatchList(groupId);
        call.enqueue(new Callback<MatchListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MatchListResponse> call, @NonNull Response<MatchListResponse> response) {
                        // isSuccessful covers HTTP 2xx responses; the body's status string then
                        // decides between listing matches and showing the server message.
                        if (response.isSuccessful()) {
                            MatchListResponse matchListResponse = response.body();
                            Log.e("MatchListResponse", "" + matchListResponse.toString());
                            progressDialog.dismiss();
                            // Status is compared as text. Any value other than "true" or "false"
                            // only closes the loader and leaves the list unchanged.
                            if (matchListResponse.getStatus().equalsIgnoreCase("true")) {
                                progressDialog.dismiss();
                                matchDataArrayList = matchListResponse.getResult();
                                // A new adapter for each response replaces whatever list the
                                // previous group showed.
                                matchListAdapter = new FacMatchListAdapter(MatchFixturesActivity.this, matchDataArrayList);
                                recyclerView.setAdapter(matchListAdapter);
                            } else if (matchListResponse.getStatus().equalsIgnoreCase("false")) {
                                progressDialog.dismiss();
                                // On "false", the previous adapter stays on the RecyclerView, so
                                // the earlier matches remain visible under the toast.
                                Toast.makeText(MatchFixturesActivity.this, matchListResponse.getMessage(), Toast.LENGTH_LONG).show();
                                Log.e("ErrorResp", "" + matchListResponse);
                            }
                        } else {
                            // Non-2xx responses are only logged; the user sees the loader close
                            // with no message.
                            progressDialog.dismiss();
                            Log.e("Failed", "insert failed");
                        }
                    }

                    @Override
                    public void onFailure(Call<MatchListResponse> call, Throwable t) {
                        // Retrofit also calls onFailure for a cancelled call, such as the one
                        // cancelled in onDestroy.
                        Log.e("debug", "onFailure: ERROR > " + t.toString());
                        progressDialog.dismiss();

                    }
                });

    }

    /**
     * Follows the same flow as getKnockoutMatchList but uses the regular group endpoint and does
     * not log the successful response.
     */
    private void getMatchList(String groupid) {
        matchDataArrayList = new ArrayList<>();
        matchDataArrayList.clear();
        String progMessage = "Loading...\n ";
        String progMessage1 = "Please wait ";
        showLoader(progMessage, progMessage1);
        // Kept in the field for the same reason as in getKnockoutMatchList: it is the request
        // onDestroy cancels.
        call = mApiService.getAllFacMatchList(groupid);
        call.enqueue(new Callback<MatchListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MatchListResponse> call, @NonNull Response<MatchListResponse> response) {
                        if (response.isSuccessful()) {
                            MatchListResponse matchListResponse = response.body();
                            progressDialog.dismiss();
                            if (matchListResponse.getStatus().equalsIgnoreCase("true")) {
                                progressDialog.dismiss();
                                matchDataArrayList = matchListResponse.getResult();
                                matchListAdapter = new FacMatchListAdapter(MatchFixturesActivity.this, matchDataArrayList);
                                recyclerView.setAdapter(matchListAdapter);
                            } else if (matchListResponse.getStatus().equalsIgnoreCase("false")) {
                                progressDialog.dismiss();
                                Toast.makeText(MatchFixturesActivity.this, matchListResponse.getMessage(), Toast.LENGTH_LONG).show();
                                Log.e("ErrorResp", "" + matchListResponse);
                            }
                        } else {
                            progressDialog.dismiss();
                            Log.e("Failed", "insert failed");
                        }
                    }

                    @Override
                    public void onFailure(Call<MatchListResponse> call, Throwable t) {
                        Log.e("debug", "onFailure: ERROR > " + t.toString());
                        progressDialog.dismiss();

                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up/Home item is handled here; any other item falls through to the base class.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                // Called after finish so that closing uses these slide animations instead of the
                // default transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the progressDialog field on each call, so the response callbacks dismiss whichever
     * dialog was created most recently. The dialog cannot be cancelled by the user, which means it
     * stays open until a callback dismisses it or the screen goes (onDestroy).
     */
    private void showLoader(String progressMessage1, String progressMessage2) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(progressMessage1 + progressMessage2);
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
