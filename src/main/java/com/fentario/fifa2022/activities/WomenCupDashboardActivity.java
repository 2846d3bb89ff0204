/*
 * Sets up the women's tournament dashboard. On creation it applies the status-bar gradient before
 * inflating the layout, then loads a banner ad and installs the toolbar with its text heading.
 * Finally it binds each tile to the screen that the tile opens. The toolbar's Up arrow closes the
 * screen itself with a slide animation rather than navigating to a parent activity.
 */
package com.fentario.fifa2022.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fentario.fifa2022.R;
import com.fentario.fifa2022.utilities.CommonFunctions;

/**
 * Women's World Cup 2023 dashboard; each tile opens one of the women's screens.
 */
public class WomenCupDashboardActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txttoolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_women_cup_dashboard);
        AdView mAdView = findViewById(R.id.ad_view);
        mAdView.loadAd(new AdRequest.Builder().build());
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        // Must come before the two getSupportActionBar calls, since those configure the toolbar
        // installed here.
        setSupportActionBar(toolbar);
        // A single-space title keeps the action bar's own title blank, because the visible heading
        // is the txttoolbar text set below.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Women World Cup 2023");
        openOnClick(R.id.lin_match_list, WomenMatchListActivity.class);
        openOnClick(R.id.lin_team_list, WomenTeamListActivity.class);
        openOnClick(R.id.lin_stadium_list, WomenStadiumListActivity.class);
        openOnClick(R.id.lin_point_table, WomenPointTableActivity.class);
        openOnClick(R.id.lin_top_scorer, TopWomenScorerActivity.class);
    }

    /**
     * Wires one tile: a click starts the given activity with an explicit Intent carrying no
     * extras. Each tile gets its own listener, so the five calls in onCreate do not depend on one
     * another.
     */
    private void openOnClick(int tileId, Class<?> screen) {
        findViewById(tileId).setOnClickListener(view -> startActivity(new Intent(this, screen)));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the Up arrow is handled here; every other item falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Called right after finish so this slide replaces the default exit animation.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
