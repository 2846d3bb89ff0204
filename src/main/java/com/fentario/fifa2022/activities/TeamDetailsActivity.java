/*
 * Shows the details of one team passed in the launching intent as a serializable extra under
 * "Team": its name in the toolbar and header, three ranking values, a short info text and a flag
 * image loaded with Glide. onCreate also loads a banner ad and runs the preference-backed launch
 * counter shared with the list activities, showing a full-screen ad when the stored count is above
 * 5 and resetting it, otherwise incrementing it. The toolbar's home button finishes with a slide
 * animation.
 */
package com.fentario.fifa2022.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.fentario.fifa2022.models.Team;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

public class TeamDetailsActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;

    /**
     * Read once in onCreate from the "Team" extra; every text and the flag path below come from
     * it.
     */
    Team team;

    ImageView iv_image;
    //TextView
    TextView tv_team_name,tv_present_ranking,tv_highest_ranking,tv_lowest_ranking,tv_short_info;

    AdRequest adRequestInter;
    InterstitialAd mInterstitialAd;
    String stCounter = "";
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_team_details);
        team = (Team) getIntent().getSerializableExtra("Team");


        AdView adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        // Same preference key as the list activities, so this screen's openings add to one shared
        // count. An empty stored value is taken as zero so parseInt gets digits.
        stCounter = CommonFunctions.getPreferences(this, CommonKeys.INTERSTATIAL_COUNT);
        if (stCounter.equalsIgnoreCase(""))
            stCounter = "0";
        counter = Integer.parseInt(stCounter);

        Log.e("Counter Interstitial ", "" + counter);
        // Trace: a stored 5 is saved as 6 with no ad; the next opening reads 6, shows the ad and
        // saves 0.
        if (counter > 5) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adRequestInter = new AdRequest.Builder().build();
            // The loaded ad is shown immediately in onAdLoaded, over whatever details are already
            // on screen.
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            if (mInterstitialAd != null) {
                                mInterstitialAd.show(TeamDetailsActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
            // Reset happens as soon as the load is requested, so a failed load still starts a new
            // count.
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            ++counter;
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "" + counter);
        }
        // setSupportActionBar must come before getSupportActionBar, which returns the bar built
        // from this toolbar; the blank title leaves the TextView as the shown title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(team.getName());

        iv_image = (ImageView) findViewById(R.id.iv_image);
        //TextView
        tv_team_name = (TextView)findViewById(R.id.tv_team_name);
        tv_present_ranking = (TextView)findViewById(R.id.tv_present_ranking);
        tv_highest_ranking = (TextView)findViewById(R.id.tv_highest_ranking);
        tv_lowest_ranking = (TextView)findViewById(R.id.tv_lowest_ranking);
        tv_short_info = (TextView)findViewById(R.id.tv_short_info);

        //Set Data
        tv_team_name.setText(team.getName());
        tv_present_ranking.setText(team.getCurrentRanking());
        tv_highest_ranking.setText(team.getHighestRanking());
        tv_lowest_ranking.setText(team.getLowestRanking());
        tv_short_info.setText(team.getDetailsInfo());

        // The flag's location is built by appending the team's national flag value to a fixed
        // upload path.
        String stImageUrl = "http://images.example/fifa2022/uploads/friendly_team_flag/" + team.getNationalFlag();
        // DiskCacheStrategy.ALL keeps both the downloaded file and the resized result on disk, so
        // showing the same flag again reuses the cache.
        Glide.with(this)
                .load(stImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_image);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled; other items use the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
