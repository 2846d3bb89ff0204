/*
 * Dashboard screen with four tiles, each opening another screen, plus a banner ad and an
 * occasional interstitial ad. onCreate loads the banner, advances or resets the interstitial
 * counter stored under CommonKeys.INTERSTATIAL_COUNT, sets up the toolbar, finds the tiles and
 * then attaches their click handlers in initListenerContents. The counter key is shared with
 * ToScorerActivity, so visiting either screen moves the same count.
 */
package com.fentario.fifa2022.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

public class UefaEuroDashboardActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;

    LinearLayout lin_match_list, lin_team_list,lin_point_table,lin_uefa_winners;

    InterstitialAd mInterstitialAd;
    AdRequest adRequestInter;

    String stCounter = "";
    int counter = 0;

    boolean adsFlag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFunctions.setStatusBarGradiant(UefaEuroDashboardActivity.this);

        setContentView(R.layout.activity_uefa_euro_dashboard);

        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        // Empty preference text is turned into "0" before parsing, so the first visit counts from
        // zero.
        stCounter = CommonFunctions.getPreferences(UefaEuroDashboardActivity.this, CommonKeys.INTERSTATIAL_COUNT);

        if (stCounter.equalsIgnoreCase("")) {
            stCounter = "0";
        }

        counter = Integer.parseInt(stCounter);

        Log.e("Counter Interstitial ",counter +"");

        // Above 5, an interstitial is requested and the count goes back to 0; otherwise it rises
        // by one. A stored 6 triggers the ad, while a stored 3 becomes 4.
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

                            if (mInterstitialAd != null) {
                                // The ad is shown the moment it loads, on top of whatever this
                                // screen is showing then.
                                mInterstitialAd.show(UefaEuroDashboardActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });

            // The count resets when the request is made, so a failed load also starts the count
            // again.
            CommonFunctions.savePreferences(UefaEuroDashboardActivity.this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            counter = counter + 1;

            CommonFunctions.savePreferences(UefaEuroDashboardActivity.this, CommonKeys.INTERSTATIAL_COUNT, counter + "");
        }

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);

        // getSupportActionBar returns null unless this call comes first. The blank title then
        // leaves txttoolbar as the heading.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("UEFA EURO 2024 Qualifying");

        lin_match_list = findViewById(R.id.lin_match_list);
        lin_team_list = findViewById(R.id.lin_team_list);
        lin_point_table = findViewById(R.id.lin_point_table);
        lin_uefa_winners = findViewById(R.id.lin_uefa_winners);

        // Runs after all four findViewById calls, because the listeners are attached to those
        // fields.
        initListenerContents();
    }

    private void initListenerContents(){
        lin_match_list.setOnClickListener(view -> {
            Intent intent = new Intent(UefaEuroDashboardActivity.this, UefaMatchFixturesActivity.class);
            startActivity(intent);
        });
        lin_team_list.setOnClickListener(view -> {
            Intent intent = new Intent(UefaEuroDashboardActivity.this, UefaTeamListActivity.class);
            // The team list gets the extra "Flag" set to "uefa"; the match list and point table
            // get no extras.
            intent.putExtra("Flag", "uefa");
            startActivity(intent);
        });
        lin_point_table.setOnClickListener(view -> {
            Intent intent = new Intent(UefaEuroDashboardActivity.this, UefaPointTableActivity.class);
            startActivity(intent);
        });
        lin_uefa_winners.setOnClickListener(view -> {
            Intent intent = new Intent(UefaEuroDashboardActivity.this, PreviousMenWorldCupActivity.class);
            // The winners tile reuses PreviousMenWorldCupActivity and passes "Type" as the string
            // "4".
            intent.putExtra("Type", "4");
            startActivity(intent);
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the dashboard with the slide animation; other menu items go to the
                // superclass.
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
