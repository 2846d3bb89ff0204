/*
 * Shows the activity_latest_news layout on creation; it loads no data and handles no menu or other
 * lifecycle events.
 */
package com.fentario.fifa2022.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fentario.fifa2022.R;

public class LatestNewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_news);
    }
}
