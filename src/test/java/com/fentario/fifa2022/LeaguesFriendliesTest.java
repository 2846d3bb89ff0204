/*
 * Covers the popular-league screens, the international friendlies search and the two ad visit
 * counters. Screens are opened by clicking the tiles and followed through AppTest's helpers. The
 * friendly dates are set through the app's own date picker dialog. The counters are read and
 * written with CommonFunctions, using the same preference file the app uses, so each test can seed
 * a value and check what a screen opening stores.
 */
package com.fentario.fifa2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentario.fifa2022.ApiUtilities.UtilsApi;
import com.fentario.fifa2022.activities.FifaWorldCup2022Activity;
import com.fentario.fifa2022.activities.MainActivity;
import com.fentario.fifa2022.activities.PlayerListActivity;
import com.fentario.fifa2022.models.FriendlyMatchInfo;
import com.fentario.fifa2022.models.FriendlyMatchListResponse;
import com.fentario.fifa2022.popularLeagues.InternationalFriendlyMatchActivity;
import com.fentario.fifa2022.popularLeagues.LeaguePointTableActivity;
import com.fentario.fifa2022.popularLeagues.LeagueTeamListActivity;
import com.fentario.fifa2022.popularLeagues.PopularLeagueDashboardActivity;
import com.fentario.fifa2022.utilities.CommonFunctions;
import com.fentario.fifa2022.utilities.CommonKeys;
import com.fentario.fifa2022.utilities.ImageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.ApiServer;

public class LeaguesFriendliesTest extends AppTest {

    @Test
    public void pickedLeagueShowsItsTeamsAndTable() throws InterruptedException {
        Activity home = start(MainActivity.class);
        home.findViewById(R.id.lin_popular_leagues_23_24).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The league chooser is an AlertDialog list; item 1 is expected to be French Ligue 1 and
        // is picked below.
        assertEquals("French Ligue 1", choice.getListView().getAdapter().getItem(1));
        choice.getListView().performItemClick(null, 1, 1);
        Activity league = next(home);
        assertEquals(PopularLeagueDashboardActivity.class, league.getClass());
        String teams = texts(click(league, R.id.lin_team_list));
        // The trailing newline makes the match exact against a whole text line; Arsenal belongs to
        // the default league, so it must be absent.
        assertTrue(teams, teams.contains("Paris Saint-Germain\n") && !teams.contains("Arsenal"));
        // The server answers once the table has laid out, as on a device: it loads once and leaves no loader.
        league.findViewById(R.id.lin_point_table).performClick();
        Activity tableScreen;
        // Holding ApiServer.GATE keeps the answer back while the screen is created, laid out and
        // idled, so the answer can arrive only after layout; release sits in finally so a failing
        // step cannot leave later requests blocked.
        ApiServer.GATE.acquire();
        try {
            // Built directly instead of through next, because start would call settle while the
            // gate is held and wait out every round behind the showing loader.
            tableScreen = Robolectric.buildActivity(LeaguePointTableActivity.class, shadowOf(league).getNextStartedActivity()).setup().get();
            texts(tableScreen);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ApiServer.GATE.release();
        }
        settle();
        String table = texts(tableScreen);
        assertTrue(table, table.contains("French Ligue 1\n") && table.contains("Marseille\n") && !table.contains("Arsenal"));
        // Checks every dialog shown during the test, so a second loader left open by a repeated
        // request also fails.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void plainLeaguesTileShowsLeagueOneAndAfconSquads() {
        Activity home = start(MainActivity.class);
        Activity league = click(home, R.id.lin_popular_leagues);
        String teams = texts(click(league, R.id.lin_team_list));
        // The plain tile has no league choice and opens the English Premier League data.
        assertTrue(teams, teams.contains("Arsenal\n") && teams.contains("Chelsea\n"));
        String table = texts(click(league, R.id.lin_point_table));
        assertTrue(table, table.contains("English Premier League\n") && table.contains("Manchester City\n"));
        // The squad tile opens the same PlayerListActivity as the Nations Cup, with Cameroon's
        // squad.
        Activity squad = click(league, R.id.lin_team_squad);
        assertEquals(PlayerListActivity.class, squad.getClass());
        String players = texts(squad);
        assertTrue(players, players.contains("Cameroon's Squad") && players.contains("Bruno Moreau\n"));
    }

    @Test
    public void friendliesOpenOnTheServersRowsForTheNextThirtyDays() throws Exception {
        Activity screen = click(start(MainActivity.class), R.id.lin_international_friendly);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String today = day.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, 30);
        assertEquals(today, text(screen, R.id.edt_start_date));
        assertEquals(today, text(screen, R.id.edt_end_date));
        FriendlyMatchListResponse answer = UtilsApi.getOthersAPIService()
                .getAllFriendlyMatchList(today, day.format(calendar.getTime())).execute().body();
        List<String> expected = new ArrayList<>();
        if (answer.getResult() != null) {
            for (FriendlyMatchInfo row : answer.getResult()) {
                expected.add(row.getTeam1());
            }
        }
        assertEquals(expected, teamOnes(screen));
    }

    @Test
    public void friendlySearchShowsPickedRangeInclusiveAndOpensLineup() {
        Activity screen = start(InternationalFriendlyMatchActivity.class);
        // The range crosses a year end and is entered with months 1-12, which checks the picker's
        // month offset in both directions.
        pick(screen, R.id.edt_start_date, 2026, 12, 18);
        pick(screen, R.id.edt_end_date, 2027, 1, 17);
        assertEquals("2026-12-18", text(screen, R.id.edt_start_date));
        assertEquals("2027-01-17", text(screen, R.id.edt_end_date));
        screen.findViewById(R.id.btn_search).performClick();
        settle();
        // Order matters: the rows must appear as the server returns them for this range.
        assertEquals(Arrays.asList("England", "Argentina", "Japan", "France", "Spain"), teamOnes(screen));
        RecyclerView list = screen.findViewById(R.id.recyclerview_match_list);
        list.getChildAt(0).findViewById(R.id.tv_lineup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment image = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("image_url");
        assertTrue(image instanceof ImageFragment && image.getDialog().isShowing());
        assertEquals("lineup_friendly_3.jpg", image.requireArguments().getString("image"));
        image.dismiss();

        // The second range has no matches; exactly one new toast must appear, carrying the
        // server's message.
        pick(screen, R.id.edt_start_date, 2027, 2, 1);
        pick(screen, R.id.edt_end_date, 2027, 2, 28);
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.btn_search).performClick();
        settle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialCountRisesPerOpeningAndResetsAboveFive() {
        // The first opening turns the unset counter ("") into 1.
        start(FifaWorldCup2022Activity.class);
        assertEquals("1", pref(CommonKeys.INTERSTATIAL_COUNT));
        save(CommonKeys.INTERSTATIAL_COUNT, "5");
        // From 5 the opening stores 6; from 6 the next opening stores 0.
        start(FifaWorldCup2022Activity.class);
        assertEquals("6", pref(CommonKeys.INTERSTATIAL_COUNT));
        start(FifaWorldCup2022Activity.class);
        assertEquals("0", pref(CommonKeys.INTERSTATIAL_COUNT));
    }

    @Test
    public void rewardCountResetsAtFourOnDashboardsAndAtFiveOnLists() {
        // One dashboard opening from an unset counter leaves 2. From 4 a dashboard clears it to
        // "". List screens instead go from 4 to 5 and clear from 5.
        start(PopularLeagueDashboardActivity.class);
        assertEquals("2", pref(CommonKeys.REWARD_COUNT));
        save(CommonKeys.REWARD_COUNT, "4");
        start(PopularLeagueDashboardActivity.class);
        assertEquals("", pref(CommonKeys.REWARD_COUNT));
        Intent teams = new Intent().putExtra("LeagueId", "1");
        save(CommonKeys.REWARD_COUNT, "4");
        start(LeagueTeamListActivity.class, teams);
        assertEquals("5", pref(CommonKeys.REWARD_COUNT));
        start(LeagueTeamListActivity.class, teams);
        assertEquals("", pref(CommonKeys.REWARD_COUNT));
    }

    /** Opens the date picker from the field, sets it (month 1-12) and presses OK. */
    private static void pick(Activity screen, int field, int year, int month, int dayOfMonth) {
        // The field opens MonthYearPickerDialog; idling runs the fragment transaction so its
        // dialog exists before it is searched.
        screen.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("MonthYearPickerDialog");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        // Subtracts one because DatePicker months are 0-11; the dialog's OK handler adds it back.
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, month - 1, dayOfMonth);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles again so the field update posted by the listener has run before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search in child order; returns the first match, or null when the tree holds
        // none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> teamOnes(Activity screen) {
        // Lays the screen out first; only attached rows are read, and the tall screen size set on
        // AppTest leaves room for every row.
        texts(screen);
        RecyclerView list = screen.findViewById(R.id.recyclerview_match_list);
        List<String> teams = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            teams.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_team1_name)).getText().toString());
        }
        return teams;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String pref(String key) {
        // Reads through the app's own preference file; "" means never saved or cleared by a
        // screen.
        return CommonFunctions.getPreferences(RuntimeEnvironment.getApplication(), key);
    }

    private static void save(String key, String value) {
        CommonFunctions.savePreferences(RuntimeEnvironment.getApplication(), key, value);
    }
}
