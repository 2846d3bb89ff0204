/*
 * Shows the home screen: sets the status bar gradient, inflates the layout and places one
 * DashboardFragment in the container.
 */
package com.fentario.fifa2022.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fentario.fifa2022.R;
import com.fentario.fifa2022.fragments.DashboardFragment;
import com.fentario.fifa2022.utilities.CommonFunctions;

/**
 * Home screen opened by the splash; it only hosts DashboardFragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_main);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one already there, and adding another would stack a second dashboard on top
        // of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new DashboardFragment())
                    .commit();
        }
    }
}
