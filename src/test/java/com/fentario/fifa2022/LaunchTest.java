/*
 * Checks the splash screen. After the main looper's clock moves three seconds it must have started
 * MainActivity and be finishing, and the home screen must show its tiles.
 */
package com.fentario.fifa2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fentario.fifa2022.activities.MainActivity;
import com.fentario.fifa2022.activities.SplashScreenActivity;

import org.junit.Test;

import java.time.Duration;

public class LaunchTest extends AppTest {

    @Test
    public void splashOpensHomeWithItsTilesAfterThreeSeconds() {
        Activity splash = start(SplashScreenActivity.class);
        // idleFor runs every task posted with a delay of up to three seconds, including the splash
        // timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity home = next(splash);
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(splash.isFinishing());
        String shown = texts(home);
        assertTrue(shown, shown.contains("Popular Leagues") && shown.contains("African Nations Cup"));
    }
}
