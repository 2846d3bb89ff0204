/*
 * Checks that screens closed while loading dismiss their loader and cancel their request, and that
 * the home countdown stops scheduling work once the home screen stops. intentOf captures the
 * intent a tile starts without opening it. leaveWhileLoading opens that intent while
 * ApiServer.GATE holds the answer back, destroys the screen, then watches the log for the error
 * line that the screen's onFailure writes for a cancelled call.
 */
package com.fentario.fifa2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.fentario.fifa2022.activities.AfricanNationsCupDashboardActivity;
import com.fentario.fifa2022.activities.FifaWorldCup2022Activity;
import com.fentario.fifa2022.activities.MainActivity;
import com.fentario.fifa2022.activities.UefaEuroDashboardActivity;
import com.fentario.fifa2022.activities.WomenCupDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import stubserver.ApiServer;

/** Screens that are left while they load, and the home countdown across its lifecycle. */
public class ScreenLifecycleTest extends AppTest {

    /** The intent that clicking the view starts, unopened. */
    private static Intent intentOf(Activity from, int id) {
        from.findViewById(id).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen while the server holds its answer back, then leaves it, as a rotation does. */
    private static void leaveWhileLoading(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Clears the log so an onFailure line from an earlier screen cannot satisfy this screen's
        // check.
        ShadowLog.clear();
        ApiServer.GATE.acquire();
        try {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            // Because the answer is held back, the latest dialog right after setup is this
            // screen's loader.
            Dialog loader = ShadowDialog.getLatestDialog();
            assertTrue(type.getSimpleName() + " shows no loader", loader.isShowing());
            screen.pause().stop().destroy();
            assertFalse(type.getSimpleName() + " leaves its loader showing", loader.isShowing());
        } finally {
            ApiServer.GATE.release();
        }
        // A cancelled call ends in the screen's onFailure, which logs it; an uncancelled one gets the answer.
        boolean canceled = false;
        // Polls for up to about two seconds (100 rounds of 20 ms), idling the main looper each
        // time so a callback delivered there gets to run.
        for (int i = 0; i < 100 && !canceled; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            canceled = ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR && log.msg.startsWith("onFailure"));
        }
        assertTrue(type.getSimpleName() + " did not cancel its request", canceled);
    }

    @Test
    public void screensLeftWhileLoadingCloseTheirLoaderAndCancelTheRequest() throws Exception {
        Activity home = start(MainActivity.class);
        leaveWhileLoading(intentOf(home, R.id.lin_previous_world_cup));
        leaveWhileLoading(intentOf(home, R.id.lin_team_list));
        leaveWhileLoading(intentOf(home, R.id.lin_international_friendly));
        leaveWhileLoading(intentOf(start(FifaWorldCup2022Activity.class), R.id.lin_point_table));
        leaveWhileLoading(intentOf(start(UefaEuroDashboardActivity.class), R.id.lin_match_list));
        leaveWhileLoading(intentOf(start(UefaEuroDashboardActivity.class), R.id.lin_team_list));
        leaveWhileLoading(intentOf(start(WomenCupDashboardActivity.class), R.id.lin_stadium_list));
        leaveWhileLoading(intentOf(start(AfricanNationsCupDashboardActivity.class), R.id.lin_match_list));
        leaveWhileLoading(intentOf(click(home, R.id.lin_popular_leagues), R.id.lin_team_list));

        Activity teams = click(home, R.id.lin_team_list);
        // Lays out the team list so its first row exists before its last-result link is tapped.
        texts(teams);
        ((RecyclerView) teams.findViewById(R.id.recyclerViewGroupWiseTeamList)).getChildAt(0)
                .findViewById(R.id.tv_team_last_match_result).performClick();
        leaveWhileLoading(shadowOf(teams).getNextStartedActivity());
    }

    @Test
    public void homeCountdownStopsTickingWhenTheHomeScreenStops() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        home.pause().stop();
        // Runs every tick due within three seconds; afterwards nothing may remain scheduled on the
        // main looper, so the stopped screen has no countdown still queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
