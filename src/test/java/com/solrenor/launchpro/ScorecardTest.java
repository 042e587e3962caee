/*
 * Tests the scorecard part of the app: its separate launcher entry, the list of loaded scorecards,
 * creating a nine-hole course and editing one hole, refusing a course name that already exists,
 * and adding a missing tee to the default course. Each flow starts from startScorecards, which
 * first runs the main screen so that the default course and its four tee scorecards are stored.
 * Expected tee totals are summed from the tee CSV assets, and stored results are checked through
 * the model classes.
 */
package com.solrenor.launchpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Course;
import com.model.launchpro.Scorecard;
import com.model.launchpro.ScorecardHole;
import com.model.launchpro.Tee;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class ScorecardTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The course the main screen stores at start; RoundTest uses it too.
     */
    static final String DEFAULT_COURSE = "The Ritz-Carlton Golf Club, Jupiter FL";

    /** The scorecard part's own launcher entry, after the default course is stored by the main screen. */
    static Activity startScorecards() throws Exception {
        // The main screen must run first, because it stores the default course that the scorecard
        // screens list.
        AppLauncher.startFromLaunchIntent();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package has more than one launcher entry, and the second one returned must be
        // ScoreCardActivity.
        String entry = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(1).activityInfo.name;
        assertEquals(ScoreCardActivity.class.getName(), entry);
        return Robolectric.setupActivity(ScoreCardActivity.class);
    }

    /**
     * Renders each adapter position and joins the texts of the given views with "|", e.g.
     * "3|5|480|7".
     */
    static List<String> rows(Activity activity, int... ids) {
        ListView list = activity.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            StringBuilder text = new StringBuilder();
            for (int id : ids) {
                text.append(text.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }


    private static Activity chooseScorecard() throws Exception {
        Activity scorecards = startScorecards();
        scorecards.findViewById(R.id.btnNewRoundScoreCard).performClick();
        return follow(scorecards);
    }

    private static Activity newCourse(String name) throws Exception {
        Activity choose = chooseScorecard();
        choose.findViewById(R.id.btnAddModifyChoose).performClick();
        Activity select = follow(choose);
        ((EditText) select.findViewById(R.id.editTextSelectCourse)).setText(name);
        // Spinner position 0 of the hole count gives nine holes, and tee position 1 gives "Blue",
        // as the next test checks.
        pick(select, R.id.spinnerNoOfHolesSelectCourse, 0);
        pick(select, R.id.spinnerSelectTeeSelectCourse, 1);
        select.findViewById(R.id.btnCreateNewSelectCourse).performClick();
        return select;
    }

    @Test
    public void withoutRoundsCompletedRoundsIsOffAndNewRoundListsTheDefaultCourse() throws Exception {
        Activity scorecards = startScorecards();
        // With no rounds stored, Completed Rounds is disabled.
        assertFalse(scorecards.findViewById(R.id.btnCompletedRoundScoreCard).isEnabled());
        scorecards.findViewById(R.id.btnNewRoundScoreCard).performClick();
        Activity choose = follow(scorecards);
        assertEquals("1 Loaded scorecard", ((TextView) choose.findViewById(R.id.txtViewNumberChoose)).getText()
                + " " + ((TextView) choose.findViewById(R.id.txtViewLoadedScoreChoose)).getText());
        // The subtitle lists the default course's four tees, each followed by a comma, including
        // the last.
        assertEquals(List.of(DEFAULT_COURSE + "|Tees- Black,Blue,Red,White,"),
                rows(choose, R.id.txtViewTitleRow, R.id.txtViewSubTitleRow));
    }

    @Test
    public void aNewNineHoleCourseIsSetUpHoleByHole() throws Exception {
        Activity setup = follow(newCourse("Pine Valley Test Links"));
        List<String> holes = rows(setup, R.id.btnHoleCreateHole);
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9"), holes);

        ListView list = setup.findViewById(android.R.id.list);
        list.getAdapter().getView(2, null, list).findViewById(R.id.btnHoleCreateHole).performClick();
        // The hole screen is started for a result. It is built by hand from that intent, and its
        // result is handed back with receiveResult so the setup list updates.
        ShadowActivity.IntentForResult forHole = shadowOf(setup).getNextStartedActivityForResult();
        Activity hole = Robolectric.buildActivity(CreateHoleActivity.class, forHole.intent).setup().get();
        assertEquals("HOLE 3", ((TextView) hole.findViewById(R.id.txtViewHoleCreateHole)).getText().toString());
        // Par position 2 gives par 5 and handicap position 6 gives 7, as the row "3|5|480|7"
        // shows.
        pick(hole, R.id.spParCreateHole, 2);
        pick(hole, R.id.spHandicapCreateHole, 6);
        ((EditText) hole.findViewById(R.id.edtTxtDistanceCreateHole)).setText("480");
        hole.findViewById(R.id.btnSaveCreateHole).performClick();
        shadowOf(setup).receiveResult(forHole.intent, shadowOf(hole).getResultCode(), shadowOf(hole).getResultIntent());
        assertEquals("3|5|480|7", rows(setup, R.id.btnHoleCreateHole, R.id.txtViewParCreateHole,
                R.id.txtViewDistanceCreateHole, R.id.txtViewHandicapCreateHole).get(2));

        setup.findViewById(R.id.btnSaveSCScorecardSetup).performClick();
        Course course = null;
        // The course is found by name; if several have that name, the last one wins.
        for (Course each : Course.fetchAllCoursesWithTees(RuntimeEnvironment.getApplication())) {
            if (each.getName().equals("Pine Valley Test Links")) {
                course = each;
            }
        }
        assertEquals(List.of("Blue"), List.of(course.getTees().get(0).getName()));
        long scorecardId = Scorecard.fetchScorecardID(RuntimeEnvironment.getApplication(), course.getId(),
                course.getTees().get(0).getId());
        ScorecardHole third = ScorecardHole.fetchHoleByHoleNumber(RuntimeEnvironment.getApplication(), scorecardId, 3);
        assertEquals(5, third.getPar());
        assertEquals(7, third.getHandicap());
        assertEquals(480, third.getDistance());
    }

    @Test
    public void aCourseNameThatExistsIsRefused() throws Exception {
        // Using the default name shows the "already exists" view and starts nothing. The stored
        // data stays at one course and four scorecards, one per default tee.
        Activity select = newCourse(DEFAULT_COURSE);
        assertEquals(View.VISIBLE, select.findViewById(R.id.txtViewAlreadyExistsSelectCourse).getVisibility());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertEquals(1, Course.fetchAllCourses(context).size());
        assertEquals(4, Scorecard.fetchAllScorecards(context).size());
    }

    @Test
    public void theDefaultCourseListsItsTeesAndAddModifyOffersTheMissingOnes() throws Exception {
        Activity choose = chooseScorecard();
        ((ListView) choose.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        Activity tees = follow(choose);
        List<String> expected = new ArrayList<>();
        for (String tee : new String[] {"black", "blue", "red", "white"}) {
            int total = 0;
            // Each tee's expected total is the sum of field 1 over its CSV lines, with the tee
            // name capitalized for display.
            for (String line : new String(context.getAssets().open(tee + ".csv").readAllBytes()).split("\n")) {
                total += Integer.parseInt(line.split(",")[1]);
            }
            expected.add(Character.toUpperCase(tee.charAt(0)) + tee.substring(1) + "|Total " + total);
        }
        assertEquals(expected, rows(tees, R.id.txtViewTitleRow, R.id.txtViewSubTitleRow));

        tees.findViewById(R.id.btnAddModifyTees).performClick();
        Activity create = follow(tees);
        // Add/Modify offers only the tees the course lacks, which here is "Gold" alone.
        assertEquals(List.of("Gold"), spinnerItems(create, R.id.spinnerSelectTeeCreateSC));
        // Hole-count position 1 gives 18 holes. The new tee is stored as the course's fifth tee,
        // after the four defaults.
        pick(create, R.id.spinnerNoOfHolesCreateSC, 1);
        pick(create, R.id.spinnerSelectTeeCreateSC, 0);
        create.findViewById(R.id.btnCreateNewCreateSC).performClick();
        Activity setup = follow(create);
        assertEquals(18, rows(setup, R.id.btnHoleCreateHole).size());
        ArrayList<Tee> courseTees = Tee.fetchAllTeesByCourseID(context, Course.fetchAllCourses(context).get(0).getId());
        assertEquals("Gold", courseTees.get(4).getName());
    }
}
