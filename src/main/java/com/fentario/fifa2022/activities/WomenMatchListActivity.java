/*
 * Shows the women's match fixtures for one group at a time, picked from a spinner filled with a
 * local group list. Opening the screen loads a banner ad and advances a launch count kept in
 * preferences. Past a threshold it loads and shows a full-screen ad and resets the count. Each
 * spinner choice starts a Retrofit request for that group's matches behind a blocking loader. A
 * successful reply swaps in a new match adapter that reports clicks back here, so an image dialog
 * can open. The running requests and the loader are held in fields so onDestroy can cancel and
 * close them.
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
import androidx.fragment.app.FragmentManager;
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
import com.fentario.fifa2022.adapters.MatchListAdapter;
import com.fentario.fifa2022.models.GroupData;
import com.fentario.fifa2022.models.GroupListResponse;
import com.fentario.fifa2022.models.MatchData;
import com.fentario.fifa2022.models.MatchListResponse;
import com.fentario.fifa2022.utilities.CommonDataSet;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;
import com.fentario.fifa2022.utilities.ImageFragment;
import com.fentario.fifa2022.utilities.OnItemClick;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WomenMatchListActivity extends AppCompatActivity implements OnItemClick {


    BaseApiService mApiService;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    /**
     * Latest match request. Each call to getMatchList overwrites it, so onDestroy cancels only the
     * most recent one.
     */
    Call<MatchListResponse> matchCall;
    Call<GroupListResponse> groupCall;
    Toolbar toolbar;
    TextView txttoolbar;
    MatchListAdapter matchListAdapter;
    AllListAdapter groupListAdapter;
    ArrayList<MatchData> matchDataArrayList;
    ArrayList<GroupData> groupDataArrayList = new ArrayList<>();
    Spinner sp_group;
    /**
     * Id of the group last chosen in the spinner. It stays empty until the first selection is
     * reported.
     */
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
        setContentView(R.layout.activity_women_match_list);
        mApiService = UtilsApi.getOthersAPIService();

        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The count is stored as a string under a key that the point-table screen also reads and
        // writes, so openings of either screen advance the same count. An empty value, meaning no
        // count is stored yet, is read as 0.
        stCounter = CommonFunctions.getPreferences(this,CommonKeys.INTERSTATIAL_COUNT);
        if(stCounter.equalsIgnoreCase("")){
            stCounter="0";
        }
        counter = Integer.parseInt(stCounter);
        Log.e("Counter Interstitial ", "" + counter);
        // Traced from an empty count: openings read 0 through 5 and store 1 through 6. The next
        // opening reads 6, requests an ad and stores 0. So an ad is tried on every seventh opening
        // of the two screens together.
        if(counter>5){
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            adRequestInter = new AdRequest.Builder().build();
            // Loading is asynchronous. The ad is shown from the callback as soon as it arrives,
            // which may be after the list is already on screen. If the load fails, nothing is
            // shown.
            InterstitialAd.load(this,this.getResources().getString(R.string.admob_interstitial_id), adRequestInter, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(WomenMatchListActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
            // The count resets as soon as the load is requested, not when the ad shows, so a
            // failed load still starts a fresh cycle.
            CommonFunctions.savePreferences(this,CommonKeys.INTERSTATIAL_COUNT,"0");
        }else{
            counter++;
            CommonFunctions.savePreferences(this,CommonKeys.INTERSTATIAL_COUNT,""+counter);
        }


        toolbar= (Toolbar) findViewById(R.id.toolbar);
        txttoolbar= (TextView) findViewById(R.id.txttoolbar);

        setSupportActionBar(toolbar);
        // The blank title leaves the toolbar text view as the only visible heading. The up arrow
        // it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Match Fixtures");



        sp_group = (Spinner) findViewById(R.id.sp_group);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_match_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The spinner is filled from a fixed local list, so no group request is made when the
        // screen opens.
        groupDataArrayList = CommonDataSet.getGroupMatchList();
        groupListAdapter = new AllListAdapter<>(this,
                AllListAdapter.ADAPTER_TYPE.GROUP_LIST);
        sp_group.setAdapter(groupListAdapter);
        groupListAdapter.setData(groupDataArrayList);
        sp_group.setSelection(0);
        // The listener is attached after selection 0 is set. The spinner still reports that
        // selection once it is laid out, so the first group's matches load when the screen opens.
        initSpinnerListener();




    }
    /**
     * Every reported selection reads the item at the chosen position as GroupData and requests
     * that group's matches. The cast relies on the adapter holding GroupData items.
     */
    private void initSpinnerListener() {

        sp_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                GroupData data = (GroupData) adapterView.getItemAtPosition(pos);
                groupId = data.getId();
                getMatchList(groupId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Follows the same flow as getMatchList but against the knockout endpoint. It shares matchCall
     * and the adapter fields with getMatchList, so whichever reply arrives last decides the list
     * on screen.
     */
    private void getKnockoutMatchList(String groupId) {
        matchDataArrayList = new ArrayList<>();
        matchDataArrayList.clear();
        showLoader("Loading...\n ", "Please wait ");
        matchCall = mApiService.getWomenKnockoutMatchList(groupId);
        matchCall.enqueue(new Callback<MatchListResponse>() {
            @Override
            public void onResponse(Call<MatchListResponse> call, Response<MatchListResponse> response) {
                if (response.isSuccessful()) {
                    MatchListResponse object = response.body();
                    progressDialog.dismiss();
                    if (object.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        matchDataArrayList = object.getResult();
                        matchListAdapter = new MatchListAdapter(WomenMatchListActivity.this, matchDataArrayList, "women",WomenMatchListActivity.this);
                        recyclerView.setAdapter(matchListAdapter);

                    } else if (object.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Toast.makeText(WomenMatchListActivity.this, object.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + object);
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


    /**
     * Shows the loader, then queues the request. Retrofit on Android runs the callback on the main
     * thread, so views are touched directly there. A status of "true" installs a new adapter built
     * on the result. "false" shows the server message in a toast. Any other status, an
     * unsuccessful HTTP code or a network failure only closes the loader and logs, leaving the
     * previous list on screen.
     */
    private void getMatchList(String groupId) {
        matchDataArrayList = new ArrayList<>();
        matchDataArrayList.clear();
        showLoader("Loading...\n ", "Please wait ");
        matchCall = mApiService.getWomenAllMatchList(groupId);
        matchCall.enqueue(new Callback<MatchListResponse>() {
            @Override
            public void onResponse(Call<MatchListResponse> call, Response<MatchListResponse> response) {
                if (response.isSuccessful()) {
                    MatchListResponse object = response.body();
                    progressDialog.dismiss();
                    if (object.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        matchDataArrayList = object.getResult();
                        // This activity is passed as the OnItemClick listener, and its onClick
                        // below opens the image dialog.
                        matchListAdapter = new MatchListAdapter(WomenMatchListActivity.this, matchDataArrayList, "women",WomenMatchListActivity.this);
                        recyclerView.setAdapter(matchListAdapter);

                    } else if (object.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Toast.makeText(WomenMatchListActivity.this, object.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + object);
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

    /**
     * Fetches the groups from the server and rebuilds the spinner adapter with them. Status
     * handling matches getMatchList. On success the spinner is set back to the first item.
     */
    private void getGroupList() {
        // The old list is cleared in place first. On success the field is replaced by the reply's
        // list rather than refilled.
        groupDataArrayList.clear();
        showLoader("Loading...\n ", "Please wait ");
        groupCall = mApiService.getGroupList();
        groupCall.enqueue(new Callback<GroupListResponse>() {
            @Override
            public void onResponse(Call<GroupListResponse> call, Response<GroupListResponse> response) {
                if (response.isSuccessful()) {
                    GroupListResponse object = response.body();
                    progressDialog.dismiss();
                    if (object.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        groupDataArrayList = object.getResult();
                        groupListAdapter = new AllListAdapter<>(WomenMatchListActivity.this,
                                AllListAdapter.ADAPTER_TYPE.GROUP_LIST);
                        sp_group.setAdapter(groupListAdapter);
                        groupListAdapter.setData(groupDataArrayList);
                        sp_group.setSelection(0);
                    } else if (object.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Toast.makeText(WomenMatchListActivity.this, object.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + object);
                    }
                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<GroupListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The up arrow closes the screen. The transition is overridden right after finish so the exit
     * uses the slide animations. Other items fall through to the default handling.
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
    private void showLoader(String title, String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + msg);
        // The dialog cannot be cancelled, so it stays until a callback, or onDestroy, dismisses
        // it. The user is blocked until the request finishes or fails.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    @Override
    public void onClick(String position, String image) {
        FragmentManager fm = getSupportFragmentManager();
        ImageFragment imageFragment = ImageFragment.newInstance(image);
        imageFragment.show(fm, "image_url");
        Log.e("ImageUrl",image);
    }

    @Override
    protected void onDestroy() {
        // A request still running when the screen goes is cancelled, and its loader closed, so the
        // dialog's window does not outlive the screen.
        if (matchCall != null) matchCall.cancel();
        if (groupCall != null) groupCall.cancel();
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }
}
