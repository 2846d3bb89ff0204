/*
 * Exercises the men's World Cup screens under Robolectric, each test tapping from MainActivity or
 * FifaWorldCup2022Activity into a screen and checking that its text holds the rows loaded for it.
 * The local shown, clickRow and pick helpers share one pattern: a layout pass through the
 * inherited texts, then settle so loads that the layout or a spinner pick started can finish
 * before text is read or rows are tapped. The live-score test changes two pieces of process-wide
 * state, the default Locale and a row in ApiServer's static tables, and puts both back in finally
 * blocks so later tests see them unchanged.
 */
package com.fentario.fifa2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentario.fifa2022.activities.FifaWorldCup2022Activity;
import com.fentario.fifa2022.activities.LastMatchResultsActivity;
import com.fentario.fifa2022.activities.LiveScoreActivity;
import com.fentario.fifa2022.activities.MainActivity;
import com.fentario.fifa2022.activities.MatchResultActivity;
import com.fentario.fifa2022.activities.PlayerListActivity;
import com.fentario.fifa2022.activities.PreviousWorldCupHistoryDetailsActivity;
import com.fentario.fifa2022.activities.StadiumDetailsActivity;
import com.fentario.fifa2022.activities.TeamDetailsActivity;
import com.fentario.fifa2022.activities.ToScorerActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.ApiServer;

/** The World Cup jobs, each reached from the home screen or the World Cup screen. */
public class WorldCupTest extends AppTest {

    @Test
    public void stadiumListOpensAStadiumsDetails() {
        Activity cup = click(start(MainActivity.class), R.id.lin_stadium_list);
        Activity list = click(cup, R.id.lin_stadium_list);
        String shown = shown(list);
        // Name and city must be consecutive texts in tree order, joined by a newline, so a row
        // laid out in another order fails.
        assertTrue(shown, shown.contains("Lusail Stadium\nLusail") && shown.contains("Al Bayt Stadium\nAl Khor"));
        // Row 1 is the second stadium, Al Bayt, whose details must show its name, city and the
        // 68895 from its data.
        Activity details = clickRow(list, R.id.recyclerview_stadium_list, 1, R.id.tv_action_details);
        assertEquals(StadiumDetailsActivity.class, details.getClass());
        shown = shown(details);
        assertTrue(shown, shown.contains("Al Bayt Stadium") && shown.contains("Al Khor") && shown.contains("68895"));
    }

    @Test
    public void matchListShowsGroupResultLineupAndKnockouts() {
        Activity list = click(start(FifaWorldCup2022Activity.class), R.id.lin_match_list);
        String shown = shown(list);
        assertTrue(shown, shown.contains("Qatar") && shown.contains("Ecuador") && shown.contains("Senegal"));
        assertFalse(shown, shown.contains("England"));

        Activity result = clickRow(list, R.id.recyclerview_match_list, 0, R.id.tv_match_result);
        assertEquals(MatchResultActivity.class, result.getClass());
        shown = shown(result);
        assertTrue(shown, shown.contains("Qatar") && shown.contains("Haddad 25', Okafor 48', Varga 71'"));

        ((RecyclerView) list.findViewById(R.id.recyclerview_match_list)).getChildAt(0)
                .findViewById(R.id.tv_lineup).performClick();
        // Idling the main looper runs the commit that DialogFragment.show leaves pending; before
        // that findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment lineup = (DialogFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("image_url");
        assertTrue(lineup.getDialog().isShowing());
        assertEquals("lineup_fifa_1.jpg", lineup.requireArguments().getString("image"));
        lineup.dismiss();

        // Round of 16 (id 9) comes from the knockout list
        pick(list, R.id.sp_group, 8);
        shown = shown(list);
        assertTrue(shown, shown.contains("USA") && shown.contains("Argentina") && shown.contains("Australia"));
        // Qatar's absence shows the knockout matches replace the group rows rather than being
        // added below them.
        assertFalse(shown, shown.contains("Qatar"));
    }

    @Test
    public void homeSquadTileShowsFirstTeamsPlayersByPosition() {
        Activity squad = click(start(MainActivity.class), R.id.lin_team_squad);
        assertEquals(PlayerListActivity.class, squad.getClass());
        String shown = shown(squad);
        assertEquals(2, ((Spinner) squad.findViewById(R.id.sp_team)).getCount());
        assertTrue(shown, shown.contains("Qatar's Squad") && shown.contains("Bruno Lindqvist") && shown.contains("Carlos Wendt"));
        assertFalse(shown, shown.contains("Hugo Castillo"));
        // Position index 3 switches the list to another position's players, swapping Lindqvist out
        // for Castillo and Nakamura.
        pick(squad, R.id.sp_position, 3);
        shown = shown(squad);
        assertTrue(shown, shown.contains("Hugo Castillo") && shown.contains("Ismael Nakamura"));
        assertFalse(shown, shown.contains("Bruno Lindqvist"));
    }

    @Test
    public void homeTeamTileShowsTeamsByGroupDetailsAndLastResults() {
        Activity list = click(start(MainActivity.class), R.id.lin_team_list);
        String shown = shown(list);
        assertTrue(shown, shown.contains("Group A") && shown.contains("Qatar") && shown.contains("Group B"));
        // one header per group, not per row
        assertEquals(shown, shown.indexOf("Group A"), shown.lastIndexOf("Group A"));

        Activity details = clickRow(list, R.id.recyclerViewGroupWiseTeamList, 0, R.id.tv_team_details);
        assertEquals(TeamDetailsActivity.class, details.getClass());
        shown = shown(details);
        assertTrue(shown, shown.contains("Qatar") && shown.contains("Qatar plays Group A of the FIFA World Cup 2022."));

        Activity results = clickRow(list, R.id.recyclerViewGroupWiseTeamList, 0, R.id.tv_team_last_match_result);
        assertEquals(LastMatchResultsActivity.class, results.getClass());
        shown = shown(results);
        // Each past match line must carry both teams in order and its outcome: 3-3 reads Draw, and
        // a match Ecuador won says so.
        assertTrue(shown, shown.contains("Qatar VS Ecuador") && shown.contains("3-3") && shown.contains("Draw")
                && shown.contains("Ecuador VS Qatar") && shown.contains("Ecuador won"));
    }

    @Test
    public void pointTableShowsTheGroupPicked() {
        Activity table = click(start(FifaWorldCup2022Activity.class), R.id.lin_point_table);
        String shown = shown(table);
        assertTrue(shown, shown.contains("Qatar") && shown.contains("Netherlands"));
        // Index 1 is the second group; its rows replace group A's, so Qatar must be gone.
        pick(table, R.id.sp_group, 1);
        shown = shown(table);
        assertTrue(shown, shown.contains("Iran") && shown.contains("Wales"));
        assertFalse(shown, shown.contains("Qatar"));
    }

    @Test
    public void liveScoreShowsTheLiveMatch() {
        String shown = texts(liveScore());
        assertTrue(shown, shown.contains("Croatia") && shown.contains("Brazil")
                && shown.contains("Amadou 8'") && shown.contains("Haddad 31'"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void liveScoreClockReadsInAnyLocaleAndWaitsForUnknownAddedTime() throws Exception {
        Locale locale = Locale.getDefault();
        // Under Locale.FRANCE locale-sensitive number formatting uses a comma for decimals, so a
        // clock formatted or parsed that way would differ; the default is JVM-wide, hence the
        // restore in finally.
        Locale.setDefault(Locale.FRANCE);
        try {
            assertEquals(" full-time", ((TextView) liveScore().findViewById(R.id.tv_time_counter)).getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
        // The cast shows the private static field maps a table name to its rows, each a
        // column-to-value map; until undone, any test reading that table sees the change.
        Field tables = ApiServer.class.getDeclaredField("tables");
        tables.setAccessible(true);
        // If no matches row has liveMatch 1, get() throws NoSuchElementException before anything
        // is changed.
        Map<String, String> live = ((Map<String, List<Map<String, String>>>) tables.get(null)).get("matches").stream()
                .filter(row -> "1".equals(row.get("liveMatch"))).findFirst().get();
        // put returns the old value, kept so finally can restore it even when an assertion fails.
        String added = live.put("second_added_time", "");
        try {
            Activity screen = liveScore();
            // With an empty added-time value the clock must stay blank, while the scorers still
            // load.
            assertEquals("", ((TextView) screen.findViewById(R.id.tv_time_counter)).getText().toString());
            assertTrue(texts(screen).contains("Haddad 31'"));
        } finally {
            live.put("second_added_time", added);
        }
    }

    private static Activity liveScore() {
        Activity live = click(start(FifaWorldCup2022Activity.class), R.id.lin_latest_news);
        assertEquals(LiveScoreActivity.class, live.getClass());
        // Settles up to 50 times, stopping once Croatia shows; if it never does the screen is
        // returned anyway and the caller's assertion fails with the text that was shown.
        for (int i = 0; i < 50 && !texts(live).contains("Croatia"); i++) {
            settle();
        }
        return live;
    }

    @Test
    public void topScorersAreListed() {
        Activity scorers = click(start(FifaWorldCup2022Activity.class), R.id.lin_top_scorer);
        assertEquals(ToScorerActivity.class, scorers.getClass());
        String shown = shown(scorers);
        assertTrue(shown, shown.contains("Luis Okafor") && shown.contains("Argentina") && shown.contains("Jonas Berg"));
    }

    @Test
    public void pastMenAndWomenWorldCupsAndAFinalsDetails() {
        Activity home = start(MainActivity.class);
        // The men's list must hold Russia 2018 and none of the women's editions such as Canada
        // 2015.
        Activity men = click(home, R.id.lin_previous_world_cup);
        String shown = shown(men);
        assertTrue(shown, shown.contains("Russia 2018") && shown.contains("Champion: Germany"));
        assertFalse(shown, shown.contains("Canada 2015"));

        // Tapping the winner area of row 0 opens that final's details: teams, score, venue and
        // title, with no Women in it.
        Activity details = clickRow(men, R.id.recyclerViewPreviousWorldCup, 0, R.id.rel_winner_country);
        assertEquals(PreviousWorldCupHistoryDetailsActivity.class, details.getClass());
        shown = shown(details);
        assertTrue(shown, shown.contains("France") && shown.contains("Croatia") && shown.contains("4-2")
                && shown.contains("Luzhniki Stadium, Moscow") && shown.contains("World Cup, 2018") && !shown.contains("Women"));

        // The same home activity is tapped again; the women's list must hold Canada 2015 and no
        // men's edition.
        shown = shown(click(home, R.id.lin_previous_women_world_cup));
        assertTrue(shown, shown.contains("Canada 2015") && shown.contains("Champion: Japan"));
        assertFalse(shown, shown.contains("Russia 2018"));
    }

    /** Lays the screen out, lets what that triggers (a spinner's first pick) load, and reads it. */
    private static String shown(Activity activity) {
        texts(activity);
        settle();
        return texts(activity);
    }

    /**
     * Finds the list by id rather than by type, so the RecyclerView used is explicit; the layout
     * pass first gives it child rows, and row counts attached children only.
     */
    private static Activity clickRow(Activity activity, int list, int row, int id) {
        texts(activity);
        ((RecyclerView) activity.findViewById(list)).getChildAt(row).findViewById(id).performClick();
        return next(activity);
    }

    /**
     * A Spinner reports a changed selection only after layout, so the texts pass comes before
     * settle lets the load it started finish.
     */
    private static void pick(Activity activity, int spinner, int item) {
        ((Spinner) activity.findViewById(spinner)).setSelection(item);
        texts(activity);
        settle();
    }
}
