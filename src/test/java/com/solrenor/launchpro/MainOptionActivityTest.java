/*
 * Launches the app as a launcher would and checks the main screen: the first start seeds one
 * course with four tees, each with an eighteen-hole scorecard matching its CSV asset, a second
 * start adds nothing, and range data is gated behind activation while notes is not.
 */
package com.solrenor.launchpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.belvifen.es12.R;
import com.model.launchpro.Course;
import com.model.launchpro.Scorecard;
import com.model.launchpro.ScorecardHole;
import com.model.launchpro.Tee;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MainOptionActivityTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartStoresTheDefaultCourseWithFourTeesOnce() throws Exception {
        Activity main = AppLauncher.startFromLaunchIntent();
        assertEquals(MainOptionActivity.class, main.getClass());

        // Robolectric gives each test fresh app data, so this course comes from this start alone.
        ArrayList<Course> courses = Course.fetchAllCoursesWithTees(context);
        assertEquals(1, courses.size());
        ArrayList<Tee> courseTees = Tee.fetchAllTeesByCourseID(context, courses.get(0).getId());
        ArrayList<Scorecard> scorecards = Scorecard.fetchAllScorecards(context);
        assertEquals(4, scorecards.size());
        // Scorecards, tees and asset files are matched by index, so all three must come back in
        // this order.
        String[] csv = {"black.csv", "blue.csv", "red.csv", "white.csv"};
        String[] tees = {"Black", "Blue", "Red", "White"};
        for (int i = 0; i < 4; i++) {
            Scorecard scorecard = scorecards.get(i);
            assertEquals(tees[i], courseTees.get(i).getName());
            assertEquals(courseTees.get(i).getId(), scorecard.getTee_id());
            ArrayList<ScorecardHole> holes = ScorecardHole.fetchHolesForScorecard(context, scorecard.getId());
            assertEquals(18, holes.size());
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(csv[i])));
            for (ScorecardHole hole : holes) {
                // Each CSV line holds hole number, distance, handicap and par, read in the same
                // order as the holes.
                String[] row = reader.readLine().split(",");
                assertEquals(Integer.parseInt(row[0]), hole.getNumber());
                assertEquals(Integer.parseInt(row[1]), hole.getDistance());
                assertEquals(Integer.parseInt(row[2]), hole.getHandicap());
                assertEquals(Integer.parseInt(row[3]), hole.getPar());
            }
        }

        // Starting again must reuse the stored course instead of seeding a second copy.
        AppLauncher.startFromLaunchIntent();
        assertEquals(4, Scorecard.fetchAllScorecards(context).size());
        assertEquals(1, Course.fetchAllCoursesWithTees(context).size());
    }

    @Test
    public void rangeDataAsksForActivationWhileNotesOpensDirectly() throws Exception {
        Activity main = AppLauncher.startFromLaunchIntent();
        // Without activation, range data leads to the activation screen.
        main.findViewById(R.id.btnRangeDataMain).performClick();
        assertEquals(ActivationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnNotesMain).performClick();
        assertEquals(NotesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
