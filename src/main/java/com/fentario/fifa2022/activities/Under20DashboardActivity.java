/*
 * Dashboard for the under-20 tournament that shows a banner ad, sometimes loads a full-screen
 * interstitial and turns five tiles into navigation targets. onCreate counts openings in shared
 * preferences under REWARD_COUNT to decide whether to load the interstitial. It then sets up the
 * toolbar, looks up the tiles and wires them in initListenerContents. Each tile starts another
 * activity or opens an external store listing.
 */
package com.fentario.fifa2022.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;

public class Under20DashboardActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txttoolbar;
    /**
     * Clickable tiles, looked up in onCreate before initListenerContents attaches their listeners.
     */
    LinearLayout lin_match_list,lin_team_list,lin_stadium_list,lin_point_table,lin_women_world_cup;
    String stCounter="";
    int counter=0;
    boolean adsFlag=false;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_under20_dashboard);
        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // A missing preference reads as an empty string and is treated as 1 here, not 0.
        stCounter=CommonFunctions.getPreferences(Under20DashboardActivity.this,CommonKeys.REWARD_COUNT);
        if (stCounter.equalsIgnoreCase("")){
            stCounter="1";
        }
        counter=Integer.parseInt(stCounter);
        Log.e("Counter Rewarded ",""+counter);
        // The check is exact equality. The first three reads go 1, 2, 3 and save 2, 3, 4, and the
        // fourth reads 4 and loads an ad. Storing "" afterwards makes the next read 1 again, which
        // gives one interstitial every four openings.
        if (counter==4){
            // The listener is empty, so the load below starts without waiting for initialization
            // to complete.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AdRequest adRequestInter = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequestInter,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                            // The ad is shown the moment it finishes loading.
                            interstitialAd.show(Under20DashboardActivity.this);
                            // Each override only calls super, so showing, dismissing or failing to
                            // show adds no behaviour of its own.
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
                        // Load failures are ignored, and the counter has already been reset by the
                        // time this runs.
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        }
                    });
            // The reset happens at request time, whatever the load outcome.
            CommonFunctions.savePreferences(Under20DashboardActivity.this,CommonKeys.REWARD_COUNT,"");
        }else {
            counter++;
            CommonFunctions.savePreferences(Under20DashboardActivity.this,CommonKeys.REWARD_COUNT,""+counter);
        }
        toolbar =  findViewById(R.id.toolbar);
        txttoolbar=findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("U20 Fifa World Cup 2023");
        lin_match_list=findViewById(R.id.lin_match_list);
        lin_team_list=findViewById(R.id.lin_team_list);
        lin_point_table=findViewById(R.id.lin_point_table);
        lin_stadium_list=findViewById(R.id.lin_stadium_list);
        lin_women_world_cup=findViewById(R.id.lin_women_world_cup);
        initListenerContents();

    }
    /**
     * Tiles start their screens without finishing this one, so the back key returns to the
     * dashboard.
     */
    private void initListenerContents() {
        lin_women_world_cup.setOnClickListener(view ->{
            // ACTION_VIEW with a store URI lets the system choose which installed app opens the
            // listing.
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.womenworldcup"));
            startActivity(webIntent);
        });
        lin_stadium_list.setOnClickListener(view -> {
            startActivity(new Intent(Under20DashboardActivity.this, Under20StadiumListActivity.class));
        });

        lin_match_list.setOnClickListener(view -> {
            startActivity(new Intent(Under20DashboardActivity.this, Under20MatchListActivity.class));
        });
        lin_team_list.setOnClickListener(view -> {
            // The target activity receives "Flag" set to "uefa", the same extra key that
            // UefaTeamListActivity reads to pick its data source.
            Intent intent=new Intent(Under20DashboardActivity.this, Under20TeamListActivity.class);
            intent.putExtra("Flag","uefa");
            startActivity(intent);
        });
        lin_point_table.setOnClickListener(view -> {
            startActivity(new Intent(Under20DashboardActivity.this, Under20PointTableActivity.class));
        });

    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes the dashboard with the same slide animation
            // used by the team list screen; other items go to the superclass.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
