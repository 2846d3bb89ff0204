/*
 * Dashboard for one popular league, reached with a "LeagueId" extra. Its rows open stadium,
 * fixture, squad, team-list and points-table screens. Like the team list, it shows a banner ad and
 * advances the shared REWARD_COUNT visit counter, showing an interstitial when the count reads 4.
 * The team-list and points-table rows forward the current leagueId. showAlertDialog can change
 * that value, and the click handlers read it only at click time. getLeagueList fetches the league
 * list behind a blocking loader and reports a "false" status with a toast.
 */
package com.fentario.fifa2022.popularLeagues;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.fentario.fifa2022.activities.PlayerListActivity;
import com.fentario.fifa2022.activities.StadiumListActivity;
import com.fentario.fifa2022.africanNationCupActivities.MatchFixturesActivity;
import com.fentario.fifa2022.models.League;
import com.fentario.fifa2022.models.LeagueListResponse;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularLeagueDashboardActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txttoolbar;
    /**
     * Clickable rows of the dashboard layout, bound by id in onCreate; only some of them get click
     * handlers in initListenerContents.
     */
    LinearLayout lin_stadium_list, lin_match_list, lin_team_squad, lin_team_list, lin_point_table, lin_latest_news, lin_top_scorer;
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    Call<LeagueListResponse> call;
    ArrayList<League> leagueArrayList;
    InterstitialAd mInterstitialAd;
    String stCounter = "";
    int counter = 0;
    boolean adsFlag = false;
    /**
     * The "1" default is replaced in onCreate by the caller's extra, and kept if none was
     * passed; the dialog can set it to "1", "2" or "5".
     */
    String leagueId = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(PopularLeagueDashboardActivity.this);
        setContentView(R.layout.activity_popular_league_dashboard);

        // Read before anything else, so the click handlers below forward the caller's league.
        if (getIntent().hasExtra("LeagueId")) leagueId = getIntent().getStringExtra("LeagueId");
        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Shares its key with LeagueTeamListActivity, which shows its ad at 5 instead, so the two
        // screens advance and reset one common count.
        stCounter = CommonFunctions.getPreferences(PopularLeagueDashboardActivity.this, CommonKeys.REWARD_COUNT);
        if (stCounter.equalsIgnoreCase("")) {
            stCounter = "1";
        }
        counter = Integer.parseInt(stCounter);
        // For example, a stored "4" loads and shows an interstitial, then resets the count; a
        // failed load is ignored.
        if (counter == 4) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            AdRequest adRequestInter = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialAd.show(PopularLeagueDashboardActivity.this);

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

            // An empty value is read as 1 on the next visit of either screen.
            CommonFunctions.savePreferences(PopularLeagueDashboardActivity.this, CommonKeys.REWARD_COUNT, "");
        } else {
            // For example, a stored "2" is saved back as "3".
            counter = counter + 1;
            CommonFunctions.savePreferences(PopularLeagueDashboardActivity.this, CommonKeys.REWARD_COUNT, "" + counter);
        }

        // Created before the click handlers are attached; getLeagueList depends on it.
        mApiService = UtilsApi.getOthersAPIService();
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Popular Leagues");
        lin_stadium_list = findViewById(R.id.lin_stadium_list);
        lin_match_list = findViewById(R.id.lin_match_list);
        lin_team_squad = findViewById(R.id.lin_team_squad);
        lin_team_list = findViewById(R.id.lin_team_list);
        lin_point_table = findViewById(R.id.lin_point_table);
        lin_latest_news = findViewById(R.id.lin_latest_news);
        lin_top_scorer = findViewById(R.id.lin_top_scorer);

        // Must run after all the row views above are bound, since it attaches a listener to each
        // one.
        initListenerContents();
    }

    /**
     * Offers a single-choice list of three leagues and writes the choice into leagueId, which
     * later row clicks forward.
     */
    private void showAlertDialog() {
        final AlertDialog.Builder builder
                = new AlertDialog.Builder(PopularLeagueDashboardActivity.this);

        builder.setTitle("AlertDialog");
        final String[] list = new String[]{"English Premier League",
                "French Ligue 1", "Saudi Pro League"};

        // Item 0 starts checked, but leagueId changes only when an item is tapped; a tap updates
        // the field without closing the dialog.
        builder.setSingleChoiceItems(list, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Use the which argument
                // to check condition
                switch (which) {

                    // Maps list position to league key: 0 gives "1", 1 gives "2" and 2 gives "5";
                    // any other index leaves leagueId unchanged.
                    case 0:
                        leagueId = "1";
                        break;
                    case 1:
                        leagueId = "2";
                        break;
                    case 2:
                        leagueId = "5";
                        break;
                }
            }
        });

        AlertDialog alert = builder.create();

        // The dialog has no buttons, so an outside tap or back press closes it, keeping the last
        // choice.
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }

    /**
     * Requests the league list behind a non-cancellable loader; every callback branch dismisses
     * it.
     */
    private void getLeagueList() {
        leagueArrayList = new ArrayList<>();
        leagueArrayList.clear();
        showLoader("Loading...\n ", "Please wait ");
        call = mApiService.getLeagueList();
        call.enqueue(new Callback<LeagueListResponse>() {
            @Override
            public void onResponse(Call<LeagueListResponse> call, Response<LeagueListResponse> response) {
                if (response.isSuccessful()) {
                    LeagueListResponse resp = response.body();
                    progressDialog.dismiss();
                    // A null body would throw here, since the status is read without a null check.
                    if (resp.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                    } else if (resp.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        // A "false" status shows the server's message to the user for a long
                        // toast.
                        Toast.makeText(PopularLeagueDashboardActivity.this, resp.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("ErrorResp", "" + resp);
                    }
                } else {
                    progressDialog.dismiss();
                    Log.e("Failed", "insert failed");
                }
            }

            @Override
            public void onFailure(Call<LeagueListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Each lambda reads leagueId when tapped, not when it is attached, so a later change from the
     * dialog is picked up.
     */
    private void initListenerContents() {
        lin_stadium_list.setOnClickListener(v -> {
            // The stadium screen gets the fixed flag "fac" rather than the league key.
            startActivity(new Intent(PopularLeagueDashboardActivity.this, StadiumListActivity.class).putExtra("Flag", "fac"));
        });

        lin_match_list.setOnClickListener(v -> {
            startActivity(new Intent(PopularLeagueDashboardActivity.this, MatchFixturesActivity.class));
        });

        lin_team_squad.setOnClickListener(v -> {
            startActivity(new Intent(PopularLeagueDashboardActivity.this, PlayerListActivity.class).putExtra("Flag", "fac"));
        });

        lin_team_list.setOnClickListener(v -> {
            // Passes the current key under the same "LeagueId" name that LeagueTeamListActivity
            // reads.
            startActivity(new Intent(PopularLeagueDashboardActivity.this, LeagueTeamListActivity.class).putExtra("LeagueId", leagueId));
        });

        lin_point_table.setOnClickListener(v -> {
            startActivity(new Intent(PopularLeagueDashboardActivity.this, LeaguePointTableActivity.class).putExtra("LeagueId", leagueId));
        });
    }

    /**
     * The toolbar up arrow finishes the dashboard with a slide animation; other items fall through
     * to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Builds a fresh dialog each call and stores it in progressDialog, which the request callbacks
     * later dismiss.
     */
    private void showLoader(String title, String message) {
        progressDialog = new ProgressDialog(PopularLeagueDashboardActivity.this);
        progressDialog.setMessage(title + message);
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
