/*
 * Shows details of one stadium passed in the "Stadium" extra, with images taken from a server
 * folder chosen by the "Flag" extra. onCreate loads a banner ad and runs the launch counter shared
 * with the other screens to decide on a full-screen ad. It then sets the stadium name as the
 * toolbar title, fills the text views and loads the main and extra images through Glide.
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
import com.fentario.fifa2022.models.Stadium;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

public class StadiumDetailsActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;

    String type = "";
    String flag = "";
    String title = "";

    /**
     * Read once from the intent; every text and image name shown below comes from this record.
     */
    Stadium stadium;

    ImageView iv_image, iv_image_more;
    TextView tv_stadium_name, tv_city_name, tv_capacity, tv_matches, tv_opening_year;

    InterstitialAd mInterstitialAd;
    AdRequest adRequestInter;
    String stCounter = "";
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_stadium_details);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.ad_view);
        adView.loadAd(adRequest);

        Intent intent = getIntent();
        stadium = (Stadium) intent.getSerializableExtra("Stadium");
        // Chooses the image folder below: "fac", "women", or any other value for the default
        // stadium folder.
        flag = intent.getStringExtra("Flag");

        // Uses the same preference key as the history screens, so opening this screen also
        // advances or resets their shared count.
        stCounter = CommonFunctions.getPreferences(this, CommonKeys.INTERSTATIAL_COUNT);
        if (stCounter.equalsIgnoreCase("")) {
            stCounter = "0";
        }
        counter = Integer.parseInt(stCounter);
        Log.e("Counter Interstitial ", "" + counter);
        // A stored count of 6 or more loads and shows an ad and saves 0. A count of 5 or less is
        // saved back one higher, for example 3 becomes 4.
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
                                mInterstitialAd.show(StadiumDetailsActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
            // The reset happens when the load is requested, so a failed load still restarts the
            // count.
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "0");
        } else {
            counter = counter + 1;
            CommonFunctions.savePreferences(this, CommonKeys.INTERSTATIAL_COUNT, "" + counter);
        }

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // The built-in title is blanked so the stadium name in the custom text view is the only
        // heading.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txttoolbar.setText(stadium.getName());

        iv_image = findViewById(R.id.iv_image);
        iv_image_more = findViewById(R.id.iv_image_more);

        tv_stadium_name = findViewById(R.id.tv_stadium_name);
        tv_city_name = findViewById(R.id.tv_city_name);
        tv_opening_year = findViewById(R.id.tv_opening_year);
        tv_capacity = findViewById(R.id.tv_capacity);
        tv_matches = findViewById(R.id.tv_matches);

        // The stadium name appears both in the toolbar and in the body.
        tv_stadium_name.setText(stadium.getName());
        tv_city_name.setText(stadium.getCity());
        tv_opening_year.setText(stadium.getOpening());
        tv_capacity.setText(stadium.getCapacity());
        tv_matches.setText(stadium.getMatches());

        String mainImage;

        // The folder choice ignores case, so "Women" and "WOMEN" both pick the women's folder.
        // Each branch loads the main and extra images from the same folder.
        if (flag.equalsIgnoreCase("fac")) {
            mainImage = "http://sportsfeed.example/fifa2022/uploads/fac_stadium/" + stadium.getImage();
            String url = "http://sportsfeed.example/fifa2022/uploads/fac_stadium/" + stadium.getMoreImage();
            Glide.with(StadiumDetailsActivity.this).load(mainImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_image);
            Glide.with(StadiumDetailsActivity.this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_image_more);
        } else if (flag.equalsIgnoreCase("women")) {
            mainImage = "http://sportsfeed.example/fifa2022/uploads/women_stadium/" + stadium.getImage();
            String url = "http://sportsfeed.example/fifa2022/uploads/women_stadium/" + stadium.getMoreImage();
            Glide.with(StadiumDetailsActivity.this).load(mainImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_image);
            Glide.with(StadiumDetailsActivity.this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_image_more);
        } else {
            // Any flag other than the two named above falls through to the default stadium folder.
            mainImage = "http://sportsfeed.example/fifa2022/uploads/stadium/" + stadium.getImage();
            String url = "http://sportsfeed.example/fifa2022/uploads/stadium/" + stadium.getMoreImage();
            Glide.with(StadiumDetailsActivity.this).load(mainImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_image);
            Glide.with(StadiumDetailsActivity.this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_image_more);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow closes this screen with a slide animation.
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
