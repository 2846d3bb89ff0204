/*
 * Shows a team's squad. On start it counts screen opens toward a full-screen ad, fetches the team
 * list over the network into a team spinner, and fills a position spinner from a fixed list.
 * Choosing a team or a position calls getPlayerList with the teamId and postionName fields, which
 * both listeners share. Each result replaces the RecyclerView's adapter. Every request opens a
 * blocking progress dialog held in the progressDialog field, and each Retrofit callback dismisses
 * it on every outcome.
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
import com.fentario.fifa2022.adapters.PlayerListAdapter;
import com.fentario.fifa2022.models.PlayerData;
import com.fentario.fifa2022.models.PlayerListResponse;
import com.fentario.fifa2022.models.Position;
import com.fentario.fifa2022.models.Team;
import com.fentario.fifa2022.models.TeamListResponse;
import com.fentario.fifa2022.utilities.CommonDataSet;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerListActivity extends AppCompatActivity {

    BaseApiService mApiService;
    ArrayList<PlayerData> playerDataArrayList;
    PlayerListAdapter playerListAdapter;
    RecyclerView recyclerView;
    Spinner sp_team, sp_position;
    TextView tv_squad_title;
    AllListAdapter teamListAdapter;
    AllListAdapter positionListAdapter;
    ArrayList<Team> teamArrayList;
    ArrayList<Position> positionArrayList = new ArrayList<>();
    TextView txttoolbar;
    Toolbar toolbar;
    /**
     * teamId stays empty until the team listener runs, and the position listener treats that as
     * its cue not to fetch. postionName starts empty and is sent unchanged as the position filter
     * if no position has been chosen. teamTag holds the chosen team's flag value, later split on a
     * dot for the adapter. flag comes from the launching intent and picks the team endpoint.
     */
    String postionName = "", teamId = "", teamTag = "", flag="";
    ProgressDialog progressDialog;
    Call<PlayerListResponse> playerCall;
    Call<TeamListResponse> teamCall;
    InterstitialAd mInterstitialAd;
    String stCounter ="";
    /**
     * Open counter read from and written back to shared preferences under a key the point table
     * screen also uses, so both screens advance the same count.
     */
    int counter = 0;
    AdRequest adRequestInter;
    boolean adsFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_player_list);

        mApiService = UtilsApi.getOthersAPIService();
        // The launching intent must supply a "Flag" extra, because getTeamList calls
        // equalsIgnoreCase on this value and a missing extra would throw there.
        flag = getIntent().getStringExtra("Flag");

        //Load Banner Ads
        AdView adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Load Interstatial
        stCounter = CommonFunctions.getPreferences(PlayerListActivity.this, CommonKeys.INTERSTATIAL_COUNT);
        // A first run has no stored count, and treating empty as "0" keeps parseInt from throwing.
        // Any other non-numeric stored value would still raise NumberFormatException.
        if (stCounter.equalsIgnoreCase(""))
            stCounter = "0";
        counter = Integer.parseInt(stCounter);
        Log.e("Counter Interstitial ", counter+"");
        // Starting from 0, successive opens store 1 through 6. The seventh open reads 6, which
        // exceeds 5, so it loads the ad and stores "0". One interstitial is therefore requested
        // per seven opens across both screens that share the key.
        if (counter > 5){
            MobileAds.initialize(PlayerListActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // Load the interstitial ad and show it as soon as it is loaded.
            adRequestInter = new AdRequest.Builder().build();
            // Loading is asynchronous, and the callback shows the ad the moment it arrives, which
            // may be after the user has started using the screen.
            InterstitialAd.load(this,getResources().getString(R.string.admob_interstitial_id), adRequestInter, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(PlayerListActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }
            });
            // The count resets as soon as the load is requested, not when the ad is shown, so a
            // failed load still starts a new cycle.
            CommonFunctions.savePreferences(PlayerListActivity.this,CommonKeys.INTERSTATIAL_COUNT,"0");
        }else {
            counter = counter + 1;
            CommonFunctions.savePreferences(PlayerListActivity.this,CommonKeys.INTERSTATIAL_COUNT,""+counter);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // The visible title is written to txttoolbar, and the action bar title is set to a space
        // so its default label does not appear.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txttoolbar.setText("Team Squad");
        sp_team = (Spinner) findViewById(R.id.sp_team);
        sp_position = (Spinner) findViewById(R.id.sp_position);
        tv_squad_title = (TextView) findViewById(R.id.tv_squad_title);

        // Positions are local data, so this spinner can be filled without waiting on the network.
        positionArrayList = CommonDataSet.getPositionList();

        positionListAdapter = new AllListAdapter(this, AllListAdapter.ADAPTER_TYPE.POSITION_LIST);
        sp_position.setAdapter(positionListAdapter);

        positionListAdapter.setData(positionArrayList);
        // The position listener is attached later in initSpinnerListener. When it first reports
        // this entry, teamId is still empty unless a team was already chosen, so no fetch happens.
        sp_position.setSelection(0);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_player_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // This only enqueues the request. Retrofit delivers callbacks on the main thread after
        // onCreate returns, so the spinner listeners below are registered before the response is
        // handled, and the team selection made in that callback reaches the team listener.
        getTeamList();

        initSpinnerListener();
    }

    private void initSpinnerListener() {

        sp_position.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The chosen Position is read from the spinner's adapter, and its name is kept for
                // later team changes even when no request is made.
                Position position1 = (Position) parent.getItemAtPosition(position);
                postionName = position1.getName();
                // Before any team is selected teamId is empty, so a position change only updates
                // postionName.
                if (!teamId.equalsIgnoreCase(""))
                getPlayerList(teamId,postionName);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_team.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Team team = (Team) parent.getItemAtPosition(position);
                // teamId and teamTag are stored before the request because getPlayerList's
                // callback reads teamTag from the field, not from a parameter.
                teamId = team.getId();
                teamTag = team.getNationalFlag();

                tv_squad_title.setText(team.getName() + "'s Squad");

                // The current position filter is reused, so switching teams keeps the chosen
                // position.
                getPlayerList(teamId, postionName);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void getPlayerList(String teamId, String postionName) {
        playerDataArrayList = new ArrayList<>();
        playerDataArrayList.clear();

        showLoader("Loading...\n ", "Please wait ");

        // African Nations Cup squads come from their own endpoint, like their team list.
        playerCall = flag.equalsIgnoreCase("fac") ? mApiService.getFacPlayerList(teamId, postionName) : mApiService.getPlayerList(teamId, postionName);
        playerCall.enqueue(new Callback<PlayerListResponse>() {
            @Override
            public void onResponse(Call<PlayerListResponse> call, Response<PlayerListResponse> response) {
                if (response.isSuccessful()){
                    PlayerListResponse resources = response.body();
                    // The dialog is dismissed before the status check so that a status which is
                    // neither "true" nor "false" still clears it. Such a status leaves the list
                    // unchanged and shows no message.
                    progressDialog.dismiss();
                    if (resources.getStatus().equalsIgnoreCase("true")){
                        progressDialog.dismiss();
                        // The flag value is split on a literal dot (the regex dot is escaped), and
                        // the part before the first dot is passed as the name. For example,
                        // "brazil.png" gives "brazil", and a tag with no dot gives the whole tag.
                        String[]teamName = teamTag.split("\\.");
                        playerDataArrayList = resources.getResult();
                        // A new adapter is built for each response rather than updating the old
                        // one, so the previous team's rows are replaced entirely.
                        playerListAdapter = new PlayerListAdapter(PlayerListActivity.this, playerDataArrayList,
                                teamName[0], teamTag);
                        recyclerView.setAdapter(playerListAdapter);
                    }else if (resources.getStatus().equalsIgnoreCase("false")){
                        progressDialog.dismiss();
                        // On a "false" status the server's message is shown, and the RecyclerView
                        // keeps whatever adapter it already had.
                        Toast.makeText(PlayerListActivity.this, resources.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", ""+resources);
                    }

                }else {
                    // Non-2xx HTTP responses only close the loader and log, so the user sees no
                    // message.
                    progressDialog.dismiss();
                    Log.e("Failed","insert failed");
                }
            }

            @Override
            public void onFailure(Call<PlayerListResponse> call, Throwable t) {
                // Network or conversion failures are logged and the loader is closed, with no
                // retry.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    private void getTeamList() {
        teamArrayList = new ArrayList<>();
        teamArrayList.clear();

        showLoader("Loading...\n ", "Please wait ");

      // The "fac" flag selects getFacTeamList, and any other value uses getTeamList. Both branches
      // then handle the response identically.
      if (flag.equalsIgnoreCase("fac")){

          teamCall = mApiService.getFacTeamList();
          teamCall.enqueue(new Callback<TeamListResponse>() {
              @Override
              public void onResponse(Call<TeamListResponse> call, Response<TeamListResponse> response) {
                  if (response.isSuccessful()){
                      TeamListResponse resources = response.body();
                      progressDialog.dismiss();
                      if (resources.getStatus().equalsIgnoreCase("true")){
                          progressDialog.dismiss();
                          int k = 0;
                          // Only teams whose player_entry_status is "1" are kept, in server order.
                          // k always equals the list size, so add(k, …) appends. For example,
                          // statuses "1","0","1" keep the first and third teams.
                          for (int i = 0; i<resources.getResult().size(); i++) {
                              if (resources.getResult().get(i).getPlayer_entry_status().equalsIgnoreCase("1")){
                                  teamArrayList.add(k, resources.getResult().get(i));
                                  k++;
                              }
                          }
                          teamListAdapter = new AllListAdapter(PlayerListActivity.this, AllListAdapter.ADAPTER_TYPE.TEAM_LIST);
                          sp_team.setAdapter(teamListAdapter);

                          teamListAdapter.setData(teamArrayList);
                          // Selecting the first team makes the team listener fetch that squad,
                          // which is how the first player list is loaded. If no team passes the
                          // filter, nothing is selected and no players are requested.
                          sp_team.setSelection(0);
                      }else if (resources.getStatus().equalsIgnoreCase("false")){
                          progressDialog.dismiss();
                          Toast.makeText(PlayerListActivity.this, resources.getMessage(), Toast.LENGTH_LONG).show();
                          Log.e("ErrorResp", ""+resources);
                      }

                  }else {
                      progressDialog.dismiss();
                      Log.e("Failed","insert failed");
                  }
              }

              @Override
              public void onFailure(Call<TeamListResponse> call, Throwable t) {
                  Log.e("debug", "onFailure: ERROR > " + t.toString());
                  progressDialog.dismiss();
              }
          });

      }else {

          teamCall = mApiService.getTeamList();
          teamCall.enqueue(new Callback<TeamListResponse>() {
              @Override
              public void onResponse(Call<TeamListResponse> call, Response<TeamListResponse> response) {
                  if (response.isSuccessful()){
                      TeamListResponse resources = response.body();
                      progressDialog.dismiss();
                      if (resources.getStatus().equalsIgnoreCase("true")){
                          progressDialog.dismiss();
                          int k = 0;
                          // Same "1" filter as in the "fac" branch, appending kept teams in server
                          // order.
                          for (int i = 0; i<resources.getResult().size(); i++) {
                              if (resources.getResult().get(i).getPlayer_entry_status().equalsIgnoreCase("1")){
                                  teamArrayList.add(k, resources.getResult().get(i));
                                  k++;
                              }
                          }
                          teamListAdapter = new AllListAdapter(PlayerListActivity.this, AllListAdapter.ADAPTER_TYPE.TEAM_LIST);
                          sp_team.setAdapter(teamListAdapter);

                          teamListAdapter.setData(teamArrayList);
                          sp_team.setSelection(0);
                      }else if (resources.getStatus().equalsIgnoreCase("false")){
                          progressDialog.dismiss();
                          Toast.makeText(PlayerListActivity.this, resources.getMessage(), Toast.LENGTH_LONG).show();
                          Log.e("ErrorResp", ""+resources);
                      }

                  }else {
                      progressDialog.dismiss();
                      Log.e("Failed","insert failed");
                  }
              }

              @Override
              public void onFailure(Call<TeamListResponse> call, Throwable t) {
                  Log.e("debug", "onFailure: ERROR > " + t.toString());
                  progressDialog.dismiss();
              }
          });
          
      }
        
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                // Applied after finish so the closing transition uses these slide animations
                // instead of the default.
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
        if (playerCall != null) playerCall.cancel();
        if (teamCall != null) teamCall.cancel();
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }
}
