/*
 * Builds the African Nations Cup menu screen. onCreate loads a banner ad and advances a visit
 * counter kept in preferences, requesting a full-screen ad when the counter reaches four. It then
 * sets up the toolbar, finds the menu rows and calls initListenerContents, which must come after
 * the rows are found because it attaches their click handlers. The toolbar's up arrow closes the
 * screen through onOptionsItemSelected.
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
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.africanNationCupActivities.FacPointTableActivity;
import com.fentario.fifa2022.africanNationCupActivities.MatchFixturesActivity;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

public class AfricanNationsCupDashboardActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;

    LinearLayout lin_stadium_list,lin_match_list,lin_team_squad,lin_team_list,lin_point_table;
    LinearLayout lin_latest_news,lin_top_scorer;

    private InterstitialAd mInterstitialAd;
    /**
     * String form of the visit count; it is empty when nothing is stored or right after an ad
     * reset.
     */
    String stCounter = "";
    int counter = 0;
    boolean adsFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_african_nations_cup_dashboard);

        AdView adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // FavouritePlayerListActivity reads and writes the same REWARD_COUNT key, so visits to
        // either screen advance one shared count.
        stCounter = CommonFunctions.getPreferences(this, CommonKeys.REWARD_COUNT);

        // An empty value, from a first run or from the reset written below, counts as visit 1.
        // This also keeps parseInt from being given an empty string, which would throw.
        if (stCounter.equalsIgnoreCase("")){
            stCounter = "1";
        }

        // Trace from a fresh start: the stored "" becomes 1 and "2" is saved. Later visits read 2
        // and 3 and save 3 and 4. The visit that reads 4 requests the ad and saves "", so the next
        // visit starts again at 1.
        counter = Integer.parseInt(stCounter);

        // Every fourth visit shows an interstitial ad and resets the counter
        if (counter == 4){

            // Starts the Mobile Ads SDK, but the completion listener ignores the status, so the
            // load below is issued without waiting for initialisation to finish.
            MobileAds.initialize(AfricanNationsCupDashboardActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequest2 = new AdRequest.Builder().build();

            // Loading is asynchronous: onCreate carries on, and onAdLoaded shows the ad over this
            // screen whenever it arrives. A failed load is dropped silently, and no ad appears in
            // that cycle.
            InterstitialAd.load(this,getResources().getString(R.string.admob_interstitial_id), adRequest2,new InterstitialAdLoadCallback(){
                @Override public void onAdLoaded(InterstitialAd interstitialAd) {

                    interstitialAd.show(AfricanNationsCupDashboardActivity.this);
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

            if (mInterstitialAd != null) {
                mInterstitialAd.show(AfricanNationsCupDashboardActivity.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }

            // The reset is written right after the load is requested, so the cycle restarts
            // whether or not the ad ever loads or shows.
            CommonFunctions.savePreferences(this, CommonKeys.REWARD_COUNT,"");

        } else {
            counter = counter + 1;
            CommonFunctions.savePreferences(this, CommonKeys.REWARD_COUNT,""+counter);
        }


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // A blank title hides the action bar's own title, so only txttoolbar's text shows. The up
        // arrow enabled next is handled in onOptionsItemSelected.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("African Nations Cup 2022");

        lin_stadium_list = findViewById(R.id.lin_stadium_list);
        lin_match_list = findViewById(R.id.lin_match_list);
        lin_team_squad = findViewById(R.id.lin_team_squad);
        lin_team_list = findViewById(R.id.lin_team_list);
        lin_point_table = findViewById(R.id.lin_point_table);

        lin_latest_news = findViewById(R.id.lin_latest_news);
        lin_top_scorer = findViewById(R.id.lin_top_scorer);

        initListenerContents();

    }

    private void initListenerContents() {

        // The stadium, squad and team rows pass Flag "fac" to screens from the activities package.
        // The fixtures and point-table rows open screens from africanNationCupActivities and pass
        // no extra.
        lin_stadium_list.setOnClickListener(v -> {
            Intent intent = new Intent(AfricanNationsCupDashboardActivity.this, StadiumListActivity.class);
            intent.putExtra("Flag","fac");
            startActivity(intent);
        });

        lin_match_list.setOnClickListener(v -> {

            Intent intent = new Intent(AfricanNationsCupDashboardActivity.this, MatchFixturesActivity.class);
            startActivity(intent);
        });

        lin_team_squad.setOnClickListener(v -> {

            Intent intent = new Intent(AfricanNationsCupDashboardActivity.this, PlayerListActivity.class);
            intent.putExtra("Flag","fac");
            startActivity(intent);
        });

        lin_team_list.setOnClickListener(v -> {

            Intent intent = new Intent(AfricanNationsCupDashboardActivity.this, TeamListActivity.class);
            intent.putExtra("Flag","fac");
            startActivity(intent);
        });

        lin_point_table.setOnClickListener(v -> {
            Intent intent = new Intent(AfricanNationsCupDashboardActivity.this, FacPointTableActivity.class);
            startActivity(intent);
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:

                finish();
                // Called after finish so the slide animation replaces the default transition for
                // this exit. Returning true marks the up event as handled.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
