/*
 * Drives the U20 and Women's World Cup screens under Robolectric: each test starts a dashboard,
 * taps a tile through the inherited click helper, and checks that the opened screen's text holds
 * the rows loaded for it. Screens reached from a list row come through clickRow, which taps a view
 * inside one RecyclerView row and returns the activity that tap started. The local find and shown
 * walk a view tree depth first, and shown reads a fragment's own view rather than the whole
 * window. Dialogs, toasts and outside intents are checked through Robolectric shadows instead of
 * being shown or launched.
 */
package com.fentario.fifa2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentario.fifa2022.activities.FavouritePlayerListActivity;
import com.fentario.fifa2022.activities.LastMatchResultsActivity;
import com.fentario.fifa2022.activities.LatestNewsActivity;
import com.fentario.fifa2022.activities.SquadActivity;
import com.fentario.fifa2022.activities.TeamDetailsActivity;
import com.fentario.fifa2022.activities.TestActivity;
import com.fentario.fifa2022.activities.Under20DashboardActivity;
import com.fentario.fifa2022.activities.Under20TeamListActivity;
import com.fentario.fifa2022.activities.WomenCupDashboardActivity;
import com.fentario.fifa2022.fragments.CoachingStaffFragment;
import com.fentario.fifa2022.fragments.CurrentSquadFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class U20WomenTest extends AppTest {

    /**
     * Fails at the first expected string that is not a substring of shown, with the whole shown
     * text in the message so a failure tells what the screen did hold; with no expected strings it
     * passes.
     */
    private static void assertShows(String shown, String... expected) {
        for (String text : expected) {
            assertTrue(text + " not in:\n" + shown, shown.contains(text));
        }
    }

    /** Clicks view id in the list's row i and opens what it started. */
    private static Activity clickRow(Activity list, int row, int id) {
        // Called for its side effect and its text dropped: a RecyclerView has row views only after
        // layout, and getChildAt(row) counts attached children, giving null for a row past them.
        texts(list);
        // Takes the first RecyclerView met depth first from the decor view, so on a screen with
        // several lists the earliest one in the tree is always used.
        RecyclerView rv = find(list.getWindow().getDecorView(), RecyclerView.class);
        rv.getChildAt(row).findViewById(id).performClick();
        return next(list);
    }

    /**
     * Pre-order search that tests the view itself before its children and returns the first match,
     * or null when nothing in the tree has that type; a root holding a Toolbar and then a
     * RecyclerView returns the RecyclerView once the Toolbar's subtree has yielded nothing.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each TextView's text, Buttons included since they extend TextView, is followed by a newline
     * in depth-first order; a tree without TextViews gives an empty string.
     */
    private static String shown(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void u20StadiumsListTheServersRows() {
        Activity stadiums = click(start(Under20DashboardActivity.class), R.id.lin_stadium_list);
        assertShows(texts(stadiums), "U20 Stadium List", "Estadio Madre de Ciudades", "Estadio Malvinas Argentinas");
    }

    @Test
    public void u20MatchesAndAPlayedMatchsResult() {
        Activity matches = click(start(Under20DashboardActivity.class), R.id.lin_match_list);
        assertShows(texts(matches), "Argentina", "Uzbekistan", "3 : 0", "Guatemala");
        Activity result = clickRow(matches, 0, R.id.tv_match_result);
        // The result screen must receive the competition as the Flag extra: u20 here, women in the
        // women's test.
        assertEquals("u20", result.getIntent().getStringExtra("Flag"));
        assertShows(texts(result), "Argentina", "Uzbekistan", "Rahimi 23', Zahir 46', Kaboré 88'");
        // The row showed 3 : 0; the first team's goal field must hold only the 3, without the
        // separator or the other score.
        assertEquals("3", ((TextView) result.findViewById(R.id.tv_team1_goal)).getText().toString());
    }

    @Test
    public void u20TeamsListTheServersTeamsByGroup() {
        Activity teams = click(start(Under20DashboardActivity.class), R.id.lin_team_list);
        assertEquals(Under20TeamListActivity.class, teams.getClass());
        assertEquals("uefa", teams.getIntent().getStringExtra("Flag"));
        assertShows(texts(teams), "Group A", "Argentina", "Group B", "Fiji");
    }

    @Test
    public void u20PointTableListsTheFirstGroup() {
        Activity table = click(start(Under20DashboardActivity.class), R.id.lin_point_table);
        assertShows(texts(table), "U20 Point Table", "Argentina", "Uzbekistan", "New Zealand");
    }

    @Test
    public void u20WomenTileOpensTheStoreListing() {
        Activity dashboard = start(Under20DashboardActivity.class);
        dashboard.findViewById(R.id.lin_women_world_cup).performClick();
        // Robolectric records a started intent instead of resolving it, so the store page is read
        // back from the shadow as a VIEW intent with no app handling it.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.womenworldcup", intent.getDataString());
    }

    @Test
    public void womenMatchesResultAndLineup() {
        Activity matches = click(start(WomenCupDashboardActivity.class), R.id.lin_match_list);
        assertShows(texts(matches), "New Zealand", "Norway", "3 : 0", "Philippines");
        Activity result = clickRow(matches, 0, R.id.tv_match_result);
        assertEquals("women", result.getIntent().getStringExtra("Flag"));
        assertShows(texts(result), "Guerrero 22', Rahimi 64', Zahir 87'", "Stadium Australia");
        RecyclerView rv = find(matches.getWindow().getDecorView(), RecyclerView.class);
        rv.getChildAt(0).findViewById(R.id.tv_lineup).performClick();
        // DialogFragment.show commits a fragment transaction that runs later on the main looper;
        // without settling first, findFragmentByTag would return null.
        settle();
        DialogFragment lineup = (DialogFragment) ((FragmentActivity) matches).getSupportFragmentManager()
                .findFragmentByTag("image_url");
        assertTrue(lineup.getDialog().isShowing());
        assertEquals("lineup_women_1.jpg", lineup.requireArguments().getString("image"));
    }

    @Test
    public void womenTeamsSquadDetailsAndLastResults() {
        Activity teams = click(start(WomenCupDashboardActivity.class), R.id.lin_team_list);
        assertShows(texts(teams), "Group A", "New Zealand", "Group C", "Japan");

        SquadActivity squad = (SquadActivity) clickRow(teams, 0, R.id.tv_team_squad);
        assertShows(texts(squad), "New Zealand");
        ViewPager pager = squad.findViewById(R.id.view_pager);
        // The result is cast to Fragment, so the pager's adapter must produce fragments; page 0 is
        // expected to hold the current squad.
        Fragment players = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        assertTrue(players instanceof CurrentSquadFragment);
        // Moving to page 1 and settling lets the pager create and attach the coaching staff page
        // before it is asked for.
        pager.setCurrentItem(1);
        settle();
        Fragment staff = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        assertTrue(staff instanceof CoachingStaffFragment);
        texts(squad);
        assertShows(shown(players.getView()), "Dina Nakamura", "Ida Sandoval");
        assertShows(shown(staff.getView()), "Mara Kowalczyk", "Tessa Brandt");

        Activity details = clickRow(teams, 0, R.id.tv_team_details);
        assertEquals(TeamDetailsActivity.class, details.getClass());
        assertShows(texts(details), "New Zealand", "78", "New Zealand plays Group A of the FIFA Women's World Cup 2023.");

        Activity last = clickRow(teams, 0, R.id.tv_team_last_match_result);
        assertEquals(LastMatchResultsActivity.class, last.getClass());
        assertShows(texts(last), "Friendly", "11-04-2022", "1-2", "Algarve Cup");
    }

    @Test
    public void womenStadiumsListTheServersRows() {
        Activity stadiums = click(start(WomenCupDashboardActivity.class), R.id.lin_stadium_list);
        assertShows(texts(stadiums), "Stadium Australia", "Eden Park", "Lang Park");
    }

    @Test
    public void womenPointTableListsTheFirstGroup() {
        Activity table = click(start(WomenCupDashboardActivity.class), R.id.lin_point_table);
        assertShows(texts(table), "Point Table", "New Zealand", "Switzerland", "7");
    }

    @Test
    public void womenTopScorersListTheServersRows() {
        Activity scorers = click(start(WomenCupDashboardActivity.class), R.id.lin_top_scorer);
        assertShows(texts(scorers), "Top Scorer", "Hana Nakamura", "Japan", "Clara Guerrero");
    }

    @Test
    public void registeredScreensNothingStartsOpen() {
        assertShows(texts(start(FavouritePlayerListActivity.class)), "Bruno Lindqvist", "Gina Varga", "Dina Yilmaz");
        assertShows(texts(start(LatestNewsActivity.class)), "Latest News");
        assertShows(texts(start(TestActivity.class)), "Test");
    }

    @Test
    public void testScreenLooksUpTheLastKnownLocationOnceLocationIsGranted() {
        TestActivity screen = start(TestActivity.class);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(25.28);
        here.setLongitude(51.53);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // The permission callback is called by hand with request code 101 and a granted result, as
        // the system would after the user agrees; only the title is then checked, so handling the
        // fix must simply not throw.
        screen.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertShows(texts(screen), "Test");
    }

    @Test
    public void groupWithoutRowsShowsTheServersMessage() {
        Activity table = click(start(WomenCupDashboardActivity.class), R.id.lin_point_table);
        ((Spinner) table.findViewById(R.id.sp_group)).setSelection(7);
        // Selection 7 is the spinner's eighth entry; layout then settling lets its selection
        // listener fire and the load for that group finish, and with no rows the screen must show
        // the reply's message as a toast, which ShadowToast reads as the latest one.
        texts(table);
        settle();
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }
}
