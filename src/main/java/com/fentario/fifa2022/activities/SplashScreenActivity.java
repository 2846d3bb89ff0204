/*
 * Shows a splash layout in forced light mode for three seconds, then opens the main screen and
 * closes itself.
 */
package com.fentario.fifa2022.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.fentario.fifa2022.R;
import com.fentario.fifa2022.utilities.CommonFunctions;

public class SplashScreenActivity extends AppCompatActivity {

    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so light mode is in force when this activity builds its views.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        super.onCreate(savedInstanceState);

        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_splash_screen);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMainActivity();
            }
        }, 3000);

    }

    private void loadMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so pressing back on the main screen
        // does not return here.
        finish();
    }
}
