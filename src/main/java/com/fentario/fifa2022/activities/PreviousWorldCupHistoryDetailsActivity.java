/*
 * Shows the details of one past tournament final from a record passed in the "History" extra, with
 * no network request of its own. onCreate loads a banner ad and runs the shared launch counter
 * that decides whether to load a full-screen ad. It titles the toolbar by tournament kind and
 * year, fills the text views from the record and hands four image addresses to Glide.
 */
package com.fentario.fifa2022.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.models.WorldCupHistory;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

public class PreviousWorldCupHistoryDetailsActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;

    String type = "";
    String flag = "";
    String title = "";

    /**
     * Set once from the intent in onCreate and read by every view fill below; the screen has no
     * other data source.
     */
    WorldCupHistory worldCupHistory;

    ImageView iv_image, iv_image_more, iv_team1_flag, iv_team2_flag;
    TextView tv_host_country_name, tv_team1_name, tv_team2_name, tv_team1_scorer, tv_team2_scorer, tv_stadium_name, tv_country_name, tv_score;

    InterstitialAd mInterstitialAd;
    AdRequest adRequestInter;
    String stCounter = "";
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_previous_world_cup_history);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.ad_view);
        adView.loadAd(adRequest);

        Intent intent = getIntent();
        worldCupHistory = (WorldCupHistory) intent.getSerializableExtra("History");

        // Uses the same launch counter and key as the list screen. A count above five loads an ad
        // and resets to zero; any other count is saved one higher, for example 2 becomes 3.
        stCounter = CommonFunctions.getPreferences(this, CommonKeys.INTERSTATIAL_COUNT);
        if (stCounter.equalsIgnoreCase("")) {
            stCounter = "0";
        }
        counter = Integer.parseInt(stCounter);
        Log.e("Counter Interstitial ", "" + counter);
        if (counter > 5) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adRequestInter = new AdRequest.Builder().build();

            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                // Shown straight from the load callback, so the ad can cover the
                                // details as soon as it is ready.
                                mInterstitialAd.show(PreviousWorldCupHistoryDetailsActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
            // The reset happens when the load is requested, whether or not an ad later appears.
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            counter = counter + 1;
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "" + counter);
        }

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // The built-in title is blank so only the custom text view carries the heading set below.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title names the tournament by the list's "Type" ("2" women's, "4" UEFA, else the
        // men's World Cup), followed by the year.
        String type = intent.getStringExtra("Type");
        txttoolbar.setText(("2".equals(type) ? "Women World Cup, " : "4".equals(type) ? "UEFA EURO, " : "World Cup, ") + worldCupHistory.getYear());

        iv_image = findViewById(R.id.iv_image);
        iv_image_more = findViewById(R.id.iv_image_more);

        tv_host_country_name = findViewById(R.id.tv_host_country_name);
        tv_stadium_name = findViewById(R.id.tv_stadium_name);
        tv_country_name = findViewById(R.id.tv_country_name);
        tv_team1_name = findViewById(R.id.tv_team1_name);
        tv_score = findViewById(R.id.tv_score);
        tv_team2_name = findViewById(R.id.tv_team2_name);
        tv_team1_scorer = findViewById(R.id.tv_team1_scorer);
        tv_team2_scorer = findViewById(R.id.tv_team2_scorer);

        iv_team1_flag = findViewById(R.id.iv_team1_flag);
        iv_team2_flag = findViewById(R.id.iv_team2_flag);

        String mainImage;

        // Each image address is a fixed upload folder plus a file name from the record. The main
        // and extra images share one folder and both flags share another, so a flag file name of
        // "a.png" is appended to the flag folder as is.
        mainImage = "http://sportsfeed.example/fifa2022/uploads/world_cup_history_image/" + worldCupHistory.getImage();
        String team1Flag = "http://sportsfeed.example/fifa2022/uploads/team_flag/" + worldCupHistory.getTeam1Flag();
        String team2Flag = "http://sportsfeed.example/fifa2022/uploads/team_flag/" + worldCupHistory.getTeam2Flag();

        // DiskCacheStrategy.ALL keeps both the downloaded original and the resized result on disk,
        // so reopening the same final can reuse them.
        Glide.with(PreviousWorldCupHistoryDetailsActivity.this).load(mainImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_image);
        Glide.with(PreviousWorldCupHistoryDetailsActivity.this).load(team1Flag).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_team1_flag);
        Glide.with(PreviousWorldCupHistoryDetailsActivity.this).load(team2Flag).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_team2_flag);

        tv_stadium_name.setText(worldCupHistory.getVenue());
        // Host country and year are joined by one space; for example, a country of "Qatar" and a
        // year of 2022 give "Qatar 2022".
        tv_host_country_name.setText(worldCupHistory.getCountry() + " " + worldCupHistory.getYear());
        tv_team1_name.setText(worldCupHistory.getFinalistTeam1());
        tv_team2_name.setText(worldCupHistory.getFinalistTeam2());
        tv_team1_scorer.setText(worldCupHistory.getTeam1Scorer());
        tv_team2_scorer.setText(worldCupHistory.getTeam2Scorer());
        tv_score.setText(worldCupHistory.getScore());


        String url;
        // The extra image is built and loaded last, after the text views are filled, and its
        // address is logged.
        url = "http://sportsfeed.example/fifa2022/uploads/world_cup_history_image/" + worldCupHistory.getMoreImage();
        Log.e("Url2", url);
        Glide.with(PreviousWorldCupHistoryDetailsActivity.this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_image_more);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow closes this screen with the same slide animation as the list screen.
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
