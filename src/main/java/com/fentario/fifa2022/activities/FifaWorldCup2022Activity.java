/*
 * Shows the FIFA World Cup 2022 menu screen: a toolbar with an up arrow, a banner ad, and eight
 * tappable rows that each open another screen. Each time the screen is created it reads a launch
 * count from preferences, under the same key the head-to-head screen uses. It then either shows an
 * interstitial ad and resets the count, or increments it. initListenerContents has to run after
 * the rows are looked up in onCreate, because it attaches listeners to those fields.
 */
package com.fentario.fifa2022.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class FifaWorldCup2022Activity extends AppCompatActivity {

    /**
     * Filled by findViewById in onCreate, and each row gets its click listener in
     * initListenerContents, so they are null before those calls.
     */
    LinearLayout lin_stadium_list, lin_match_list, lin_top_scorer, lin_team_squad, lin_team_list, lin_point_table, lin_latest_news, lin_previous_world_cup;

    Toolbar toolbar;
    TextView txttoolbar;

    AdRequest adRequestInter;
    /**
     * Assigned only by the load callback; it stays null when no ad has loaded.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Raw preference text for the shared interstitial count; it becomes counter once an empty
     * value is mapped to "0".
     */
    String stCounter = "";
    int counter = 0;
    boolean adsFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(FifaWorldCup2022Activity.this);
        setContentView(R.layout.activity_fifa_world_cup2022);

        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads on every creation, whatever the interstitial count is.
        mAdView.loadAd(adRequest);

        stCounter = CommonFunctions.getPreferences(FifaWorldCup2022Activity.this, CommonKeys.INTERSTATIAL_COUNT);
        // An empty stored value counts as zero; the head-to-head screen stores "" when it resets
        // the count.
        if (stCounter.equalsIgnoreCase(""))
            stCounter = "0";

        // A stored value that is not a whole number would make parseInt throw here.
        counter = Integer.parseInt(stCounter);
        Log.e("Counter Interstitial ", counter + "");

        // Only counts above 5 show an ad. Example: a stored 5 is not above 5, so it becomes 6; the
        // next creation reads 6, loads an ad and stores "0". Counting from a reset, the seventh
        // creation is the one that shows the ad.
        if (counter > 5) {
            MobileAds.initialize(FifaWorldCup2022Activity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adRequestInter = new AdRequest.Builder().build();
            // The load is asynchronous, and the ad is shown from the callback as soon as it
            // arrives, over this screen.
            InterstitialAd.load(FifaWorldCup2022Activity.this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(FifaWorldCup2022Activity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // On a failed load nothing is shown, and the count has already been
                            // reset below.
                            mInterstitialAd = null;
                        }
                    });
            // The count is reset as soon as the load starts, whether or not an ad later arrives.
            CommonFunctions.savePreferences(FifaWorldCup2022Activity.this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            counter = counter + 1;
            // Saved as text, because the preferences helper is given strings.
            CommonFunctions.savePreferences(FifaWorldCup2022Activity.this, CommonKeys.INTERSTATIAL_COUNT, counter + "");
        }


        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // The action bar title is blanked, and the visible heading comes from the custom
        // txttoolbar text instead.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("FIFA World Cup 2022");

        lin_stadium_list = findViewById(R.id.lin_stadium_list);
        lin_match_list = findViewById(R.id.lin_match_list);
        lin_team_squad = findViewById(R.id.lin_team_squad);
        lin_team_list = findViewById(R.id.lin_team_list);
        lin_point_table = findViewById(R.id.lin_point_table);
        lin_latest_news = findViewById(R.id.lin_latest_news);
        lin_top_scorer = findViewById(R.id.lin_top_scorer);
        lin_previous_world_cup = findViewById(R.id.lin_previous_world_cup);

        // Must follow the findViewById calls above, since the listeners are set on those fields.
        initListenerContents();

    }

    private void initListenerContents() {

        lin_previous_world_cup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FifaWorldCup2022Activity.this, PreviousMenWorldCupActivity.class);
                // This row sends "Type" = "1", while four other rows send "Flag" = "fifa" to their
                // target screens.
                intent.putExtra("Type", "1");
                startActivity(intent);
            }
        });

        lin_stadium_list.setOnClickListener(view -> {
            Intent intent = new Intent(FifaWorldCup2022Activity.this, StadiumListActivity.class);
            intent.putExtra("Flag", "fifa");
            startActivity(intent);
        });

        lin_match_list.setOnClickListener(view -> {
            Intent intent = new Intent(FifaWorldCup2022Activity.this, MatchListActivity.class);
            intent.putExtra("Flag", "fifa");
            startActivity(intent);
        });

        lin_team_squad.setOnClickListener(view -> {
            Intent intent = new Intent(FifaWorldCup2022Activity.this, PlayerListActivity.class);
            intent.putExtra("Flag", "fifa");
            startActivity(intent);
        });

        lin_team_list.setOnClickListener(view -> {
            Intent intent = new Intent(FifaWorldCup2022Activity.this, TeamListActivity.class);
            intent.putExtra("Flag", "fifa");
            startActivity(intent);
        });

        // The points table, live score and top scorer screens are opened with no extras.
        lin_point_table.setOnClickListener(view -> startActivity(new Intent(FifaWorldCup2022Activity.this, PointTablesActivity.class)));

        lin_latest_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FifaWorldCup2022Activity.this, LiveScoreActivity.class);
                startActivity(intent);
            }
        });

        lin_top_scorer.setOnClickListener(view -> startActivity(new Intent(FifaWorldCup2022Activity.this, ToScorerActivity.class)));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow, enabled by setDisplayHomeAsUpEnabled, closes this screen
            // with the slide transition; any other item goes to the default handling.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
