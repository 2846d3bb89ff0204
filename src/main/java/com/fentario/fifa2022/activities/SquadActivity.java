/*
 * Shows a team's squad screen. It reads the serialized Team from the "Team" extra, titles the
 * toolbar with the team's name and gives a ViewPager a MyAdapter built for two pages and the
 * team's id.
 */
package com.fentario.fifa2022.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fentario.fifa2022.R;
import com.fentario.fifa2022.adapters.MyAdapter;
import com.fentario.fifa2022.models.Team;
import com.fentario.fifa2022.utilities.CommonFunctions;

/**
 * A women's team squad: pages for the current squad and the coaching staff. The pages read the
 * team id that WomenTeamListAdapter saved under CommonKeys.TEAM_ID.
 */
public class SquadActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txttoolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_squad);
        // The "Team" extra must be present, because its name and id are read straight away and a
        // null would throw.
        Team team = (Team) getIntent().getSerializableExtra("Team");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(team.getName());
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The 2 is the page count passed to MyAdapter, and team.getId() is the id those pages load
        // for.
        viewPager.setAdapter(new MyAdapter(this, getSupportFragmentManager(), 2, team.getId()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen with a slide animation instead of the default exit.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
