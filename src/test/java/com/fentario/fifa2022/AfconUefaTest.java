/*
 * Runs the African Nations Cup and UEFA Euro screens under Robolectric against ApiServer and
 * checks the names, scores and counts they show. Most tests open a dashboard, click one tile, and
 * read every visible text through the helpers inherited from AppTest. row follows a tap inside a
 * list row to the screen it starts. pick changes the group spinner and waits for the list to
 * reload. The head-to-head test starts its screen directly with the extras a row would send.
 */
package com.fentario.fifa2022;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentario.fifa2022.activities.AfricanNationsCupDashboardActivity;
import com.fentario.fifa2022.activities.HeadToHeadRecordActivity;
import com.fentario.fifa2022.activities.UefaEuroDashboardActivity;
import com.fentario.fifa2022.utilities.ImageFragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AfconUefaTest extends AppTest {

    /**
     * Returns the screen that the tile started, not the dashboard itself.
     */
    private static Activity afcon(int tile) {
        return click(start(AfricanNationsCupDashboardActivity.class), tile);
    }

    private static Activity uefa(int tile) {
        return click(start(UefaEuroDashboardActivity.class), tile);
    }

    /** Clicks view id in row i of the list and opens what it started. */
    private static Activity row(Activity a, int list, int i, int id) {
        // Lays out the window first so the RecyclerView has attached its row views; before a
        // layout pass getChildAt(i) has no row to return.
        texts(a);
        ((RecyclerView) a.findViewById(list)).getChildAt(i).findViewById(id).performClick();
        return next(a);
    }

    private static String pick(Activity a, int i) {
        ((Spinner) a.findViewById(R.id.sp_group)).setSelection(i);
        // The layout pass lets the Spinner report the new selection, which starts the reload;
        // settle then waits for the answer, and a second read picks up the rebuilt list.
        texts(a);
        settle();
        return texts(a);
    }

    /**
     * The failure message carries the whole visible text, so a missing value can be seen next to
     * what was shown instead.
     */
    private static void assertShows(Activity a, String... wanted) {
        String shown = texts(a);
        for (String w : wanted) {
            assertTrue(w + " missing in:\n" + shown, shown.contains(w));
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void afconStadiumsAndDetails() {
        Activity list = afcon(R.id.lin_stadium_list);
        assertShows(list, "Olembe Stadium", "Japoma Stadium", "Douala");
        assertFalse(texts(list).contains("Lusail Stadium"));
        // Row index 1 is the second stadium, so the details must name Japoma and Douala, not the
        // first row's stadium.
        Activity details = row(list, R.id.recyclerview_stadium_list, 1, R.id.tv_action_details);
        assertShows(details, "Japoma Stadium", "Douala", "2020", "50000");
    }

    @Test
    public void afconFixturesWithHeadToHeadAndResult() {
        Activity fixtures = afcon(R.id.lin_match_list);
        assertShows(fixtures, "Cameroon", "Burkina Faso", "Ethiopia", "Cape Verde", "Group Stage");
        Activity h2h = row(fixtures, R.id.recyclerview_match_list, 0, R.id.tv_statistics);
        assertShows(h2h, "Cameroon vs Burkina Faso (Head-to-Head)", "Africa Cup of Nations 2017", "Cameroon won");
        // row can be reused on the same fixtures screen, because each tap starts a new intent and
        // next opens the most recent one.
        Activity result = row(fixtures, R.id.recyclerview_match_list, 0, R.id.tv_match_result);
        assertEquals("3", text(result, R.id.tv_team1_goal));
        assertEquals("0", text(result, R.id.tv_team2_goal));
        assertShows(result, "Cameroon", "Burkina Faso", "Dervish 12', Okafor 54', Varga 77'");
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void afconFixtureRowRecycledFromAnUnplayedFinalShowsStatisticsAgain() {
        Activity fixtures = afcon(R.id.lin_match_list);
        pick(fixtures, 8);
        RecyclerView list = fixtures.findViewById(R.id.recyclerview_match_list);
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_statistics).getVisibility());
        pick(fixtures, 0);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_statistics).getVisibility());
    }

    @Test
    public void afconSquadOfFirstTeamWithPlayers() {
        Activity squad = afcon(R.id.lin_team_squad);
        assertShows(squad, "Cameroon's Squad", "Bruno Moreau", "Carlos Yilmaz");
        // Only the first team's players may appear.
        assertFalse(texts(squad).contains("Bruno Lindqvist"));
    }

    @Test
    public void afconTeamsWithDetailsAndLastResults() {
        Activity teams = afcon(R.id.lin_team_list);
        assertShows(teams, "Group A", "Cameroon", "Burkina Faso", "Group B", "Senegal");
        Activity details = row(teams, R.id.recyclerViewGroupWiseTeamList, 0, R.id.tv_team_details);
        assertShows(details, "Cameroon", "18", "43", "Cameroon plays Group A of the Africa Cup of Nations 2022.");
        Activity last = row(teams, R.id.recyclerViewGroupWiseTeamList, 0, R.id.tv_team_last_match_result);
        assertShows(last, "Cameroon VS Burkina Faso", "09-06-2021", "3-1", "Burkina Faso VS Cameroon");
    }

    @Test
    public void afconPointTable() {
        Activity table = afcon(R.id.lin_point_table);
        // Only Group A's four teams are expected here; a Zimbabwe entry would mean other rows
        // leaked in.
        assertShows(table, "Group A", "Cameroon", "Burkina Faso", "Ethiopia", "Cape Verde", "7");
        assertFalse(texts(table).contains("Zimbabwe"));
    }

    @Test
    public void uefaFixturesByGroupAndDateWithLineupAndResult() {
        Activity fixtures = uefa(R.id.lin_match_list);
        assertShows(fixtures, "Spain", "Norway", "Scotland", "Georgia");
        ((EditText) fixtures.findViewById(R.id.match_date)).setText("28-03-2023");
        // Changing the date text is enough to refilter; settle waits for the reload. The header
        // must read 3 matches, not 1.
        settle();
        String shown = texts(fixtures);
        assertTrue(shown, shown.contains("No of Match: 3") && !shown.contains("No of Match: 1"));
        ((RecyclerView) fixtures.findViewById(R.id.recyclerview_uefa_match_list)).getChildAt(0)
                .findViewById(R.id.tv_lineup).performClick();
        settle();
        ImageFragment lineup = (ImageFragment) ((FragmentActivity) fixtures).getSupportFragmentManager()
                .findFragmentByTag("image_url");
        assertTrue(lineup.getShowsDialog() && lineup.getDialog().isShowing());
        // The image argument is the server's value exactly as given, a bare file name, not a full
        // URL.
        assertEquals("lineup_uefa_103.jpg", lineup.requireArguments().getString("image"));
        lineup.dismiss();
        // The lineup dialog is dismissed first because settle treats a showing latest dialog as a
        // loader and would otherwise spin through all its rounds on the next screen.
        settle();
        Activity result = row(fixtures, R.id.recyclerview_uefa_match_list, 0, R.id.tv_match_result);
        assertEquals("2", text(result, R.id.tv_team1_goal));
        assertEquals("0", text(result, R.id.tv_team2_goal));
        assertShows(result, "Scotland", "Spain", "Ekwueme 33', Lindqvist 56'");
    }

    @Test
    public void uefaTeams() {
        assertShows(uefa(R.id.lin_team_list), "Group A", "Spain", "Scotland", "Group B", "France");
    }

    @Test
    public void uefaPointTable() {
        Activity table = uefa(R.id.lin_point_table);
        assertShows(table, "Group A", "Spain", "Scotland", "Norway", "Georgia");
        assertFalse(texts(table).contains("Netherlands"));
    }

    @Test
    public void uefaPastWinners() {
        Activity winners = uefa(R.id.lin_uefa_winners);
        assertShows(winners, "Previous UEFA Winners", "Europe 2020", "Champion: Italy", "Champion: Portugal");
        assertFalse(texts(winners).contains("Champion: France"));
    }

    @Test
    public void afconKnockoutIdsGoToKnockoutListAndGroupIdsToGroupList() {
        Activity fixtures = afcon(R.id.lin_match_list);
        // Spinner position is the id minus one, so knockout ids 6 and 9 must reach the knockout
        // list and id 5 the group list.
        String shown = pick(fixtures, 5); // id 6, Round of 16
        assertTrue(shown, shown.contains("Cameroon") && shown.contains("Comoros") && shown.contains("Round of 16"));
        shown = pick(fixtures, 8); // id 9, Final
        assertTrue(shown, shown.contains("Winner Match 50") && shown.contains("Final"));
        shown = pick(fixtures, 4); // id 5, Group E
        assertTrue(shown, shown.contains("Algeria") && shown.contains("Group Stage") && !shown.contains("Final"));
    }

    @Test
    public void headToHeadTotalsAndChartFollowTheServerSummary() {
        Activity h2h = start(HeadToHeadRecordActivity.class,
                new Intent().putExtra("MatchNo", "3").putExtra("Flag", "fac"));
        assertEquals("2", text(h2h, R.id.tv_total_match));
        assertEquals("1", text(h2h, R.id.tv_team1));
        assertEquals("0", text(h2h, R.id.tv_team2));
        assertEquals("1", text(h2h, R.id.tv_match_drawn));
        List<PieEntry> slices = ((PieChart) h2h.findViewById(R.id.chart)).getData().getDataSet().getEntries();
        float[] values = new float[slices.size()];
        String[] labels = new String[slices.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = slices.get(i).getValue();
            labels[i] = slices.get(i).getLabel();
        }
        // Slices follow team 1, team 2, then draws, and the totals add up: 1 + 0 + 1 = 2 matches.
        assertArrayEquals(new float[]{1, 0, 1}, values, 0f);
        assertArrayEquals(new String[]{"Senegal", "Zimbabwe", "Drawn"}, labels);
        // A match whose teams never met: the server's message, no chart.
        h2h = start(HeadToHeadRecordActivity.class, new Intent().putExtra("MatchNo", "37").putExtra("Flag", "fac"));
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        // With no record the chart is never given data, so getData stays null and only the toast
        // appears.
        assertNull(((PieChart) h2h.findViewById(R.id.chart)).getData());
    }
}
