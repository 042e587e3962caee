/*
 * Checks the course caddy's input messages and its recommendation screen against range sessions
 * stored with HistoryTest's helpers: ask enters a distance and presses the which-club button, and
 * follow opens the detail screen it started.
 */
package com.solrenor.launchpro;

import static com.solrenor.launchpro.HistoryTest.shot;
import static com.solrenor.launchpro.HistoryTest.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.belvifen.es12.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CourseCaddyTest extends AppTestCase {

    private static Activity ask(String distance) {
        Activity caddy = Robolectric.setupActivity(CourseCaddyActivity.class);
        ((EditText) caddy.findViewById(R.id.editTextEnterDistance)).setText(distance);
        caddy.findViewById(R.id.btnWhichClubToUse).performClick();
        return caddy;
    }

    private static String dialogMessage() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Averages per club come to 9 Iron 130, 7 Iron 150, 5 Iron 170 and Driver Total 250 yards.
     */
    private static void storeFourClubs() throws InterruptedException {
        storeSession("Monday", shot("9 Iron", 125, 80), shot("9 Iron", 135, 82), shot("7 Iron", 150, 90),
                shot("5 Iron", 165, 100), shot("5 Iron", 175, 102), shot("Driver Total", 250, 150));
    }

    @Test
    public void emptyDistanceNoShotsAndTooFewClubsEachStopWithTheirMessage() throws Exception {
        Activity caddy = ask(" ");
        assertEquals("Please enter a distance", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion cannot pass on the toast already shown.
        ShadowToast.reset();
        // A value beyond int range gets the same toast as an empty field and starts nothing.
        caddy = ask("99999999999");
        assertEquals("Please enter a distance", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(caddy).getNextStartedActivity());

        // Surrounding spaces are accepted; with no stored shots a dialog explains that nothing can
        // be predicted.
        caddy = ask(" 150 ");
        assertEquals("There is no shot data to predict from yet.", dialogMessage());
        assertNull(shadowOf(caddy).getNextStartedActivity());

        // Two clubs are one too few; at least three are needed.
        storeSession("Monday", shot("9 Iron", 130, 80), shot("7 Iron", 150, 90));
        caddy = ask("150");
        assertEquals("Please register at least three clubs in range sessions.", dialogMessage());
        assertNull(shadowOf(caddy).getNextStartedActivity());
    }

    @Test
    public void theDetailShowsTheThreeNearestClubsAndRecommendsTheNearest() throws Exception {
        storeFourClubs();
        // For 155 yards the three nearest averages are 130, 150 and 170 (off by 25, 5 and 15), so
        // Driver Total at 250 is left out and 7 Iron, off by 5, is recommended.
        Activity detail = follow(ask("155"));
        assertEquals("9 Iron", text(detail, R.id.tvMagentaClub01));
        assertEquals("7 Iron", text(detail, R.id.tvBlueClub02));
        assertEquals("5 Iron", text(detail, R.id.tvGreenClub03));
        assertEquals("130 yds", text(detail, R.id.tvMagentaDistance));
        assertEquals("150 yds", text(detail, R.id.tvBlueDistance));
        assertEquals("170 yds", text(detail, R.id.tvGreenDistance));
        assertEquals("155 yds", text(detail, R.id.tvYellowDistance));
        assertEquals("7 Iron", text(detail, R.id.tvRecommenedClub));
    }

    @Test
    public void withMetersTheDistanceAndAveragesAreInMeters() throws Exception {
        storeFourClubs();
        RuntimeEnvironment.getApplication().getSharedPreferences("MYPREFS", 0).edit()
                .putString("unit", "meters").commit();
        // With meters stored, 155 is read as meters while the yard averages convert as 130 to 119,
        // 150 to 137 and 170 to 155, so 5 Iron now matches exactly and is recommended.
        Activity detail = follow(ask("155"));
        assertEquals("119 mtrs", text(detail, R.id.tvMagentaDistance));
        assertEquals("137 mtrs", text(detail, R.id.tvBlueDistance));
        assertEquals("155 mtrs", text(detail, R.id.tvGreenDistance));
        assertEquals("155 mtrs", text(detail, R.id.tvYellowDistance));
        assertEquals("5 Iron", text(detail, R.id.tvRecommenedClub));
    }
}
