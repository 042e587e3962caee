/*
 * Stores range sessions through the model classes and checks the history screens built on them:
 * the club and session spinners, a session's shot list in either unit, deleting a shot or a whole
 * session, the CSV email, a club's statistics and the gapping chart leading to the club averages.
 * storeSession and shot are also used by CourseCaddyTest; rows and text read what a list or screen
 * shows.
 */
package com.solrenor.launchpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Club;
import com.model.launchpro.Session;
import com.model.launchpro.SessionHit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics so the gapping chart can be drawn into a bitmap and its pixels inspected.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Stores a session whose shots are {club name, distance in yards, speed in mph}. */
    static Session storeSession(String name, Object[]... shots) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The session is added first so each hit can carry its id.
        Session session = Session.addSession(context, name, System.currentTimeMillis());
        int number = 1;
        for (Object[] shot : shots) {
            // Both the Robolectric clock and the wall clock move forward between shots, so
            // consecutive hits are not stored at the same instant; the newest-twenty test relies
            // on shots being told apart by age.
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            Thread.sleep(2);
            // The club name must be one Club.fetchClubByName knows; shots are numbered from 1 in
            // the order given, and that number is what the detail list shows.
            SessionHit.addSessionHit(context, session.getId(),
                    Club.fetchClubByName(context, (String) shot[0]).getId(), number++,
                    ((Number) shot[1]).floatValue(), ((Number) shot[2]).floatValue());
        }
        return session;
    }

    /**
     * Boxes the three values so storeSession can take any number of shots as Object arrays.
     */
    static Object[] shot(String club, float distance, float speed) {
        return new Object[] {club, distance, speed};
    }


    private static List<String> rows(Activity detail) {
        ListView list = detail.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Adapter row 0 is the header, so its text comes out as "Shot Club Distance Velocity".
            View row = adapter.getView(i, null, list);
            rows.add(text(row, R.id.tvShotRangeSession) + " " + text(row, R.id.tvClubRangeSession) + " "
                    + text(row, R.id.tvDistanceRangeSession) + " " + text(row, R.id.tvVelocityRangeSession));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Activity openSessionDetail(Session session) throws Exception {
        Activity history = Robolectric.setupActivity(HistoricalRangeDataActivity.class);
        // Position 0 is the prompt, so 1 picks the first stored session.
        pick(history, R.id.spinnerSessionHistRangeData, 1);
        history.findViewById(R.id.btnSeeReportHistRangeData).performClick();
        Activity detail = follow(history);
        // The detail screen learns which session to show from the "sessionid" extra.
        assertEquals(session.getId(), detail.getIntent().getLongExtra("sessionid", 0));
        return detail;
    }

    @Test
    public void spinnersListClubsInBagOrderAndSessionsAndAskForAChoice() throws Exception {
        storeSession("Monday", shot("Sand Wedge", 80, 60), shot("7 Iron", 150, 100));
        storeSession("Tuesday", shot("Driver Total", 250, 150), shot("7 Iron", 152, 101));
        Activity history = Robolectric.setupActivity(HistoricalRangeDataActivity.class);
        // Clubs appear in bag order, driver first and wedges last, although stored in another
        // order, and sessions in the order stored, each list behind a prompt.
        assertEquals(List.of("Select a club", "Driver Total", "7 Iron", "Sand Wedge"),
                spinnerItems(history, R.id.spinnerClubHistRangeData));
        assertEquals(List.of("Select a session", "Monday", "Tuesday"),
                spinnerItems(history, R.id.spinnerSessionHistRangeData));
        // Leaving both spinners on their prompts makes See Report show a toast and start nothing.
        pick(history, R.id.spinnerClubHistRangeData, 0);
        history.findViewById(R.id.btnSeeReportHistRangeData).performClick();
        assertEquals("Please select one of the above", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void aSessionShowsItsShotsInTheChosenUnit() throws Exception {
        Session session = storeSession("Monday", shot("7 Iron", 150, 100), shot("Driver Total", 250, 150));
        assertEquals(List.of("Shot Club Distance Velocity", "1 7 Iron 150 yds 100 mph",
                "2 Driver Total 250 yds 150 mph"), rows(openSessionDetail(session)));
        context.getSharedPreferences("MYPREFS", 0).edit().putString("unit", "meters").commit();
        // With meters stored the same shots convert: 150 yds to 137 m, 100 mph to 161 kmh, 250 yds
        // to 229 m, 150 mph to 241 kmh.
        assertEquals(List.of("Shot Club Distance Velocity", "1 7 Iron 137 m 161 kmh",
                "2 Driver Total 229 m 241 kmh"), rows(openSessionDetail(session)));
    }

    @Test
    public void aLongPressDeletesOneShotAndDeleteSessionRemovesTheRest() throws Exception {
        Session session = storeSession("Monday", shot("7 Iron", 150, 100), shot("Driver Total", 250, 150),
                shot("Sand Wedge", 80, 60));
        ActivityController<HistoricalRangeDataActivity> history =
                Robolectric.buildActivity(HistoricalRangeDataActivity.class).setup();
        pick(history.get(), R.id.spinnerSessionHistRangeData, 1);
        history.get().findViewById(R.id.btnSeeReportHistRangeData).performClick();
        Activity detail = follow(history.get());
        ListView list = detail.findViewById(android.R.id.list);
        // Adapter position 2 is the second shot, Driver Total, because position 0 is the header.
        View row = list.getAdapter().getView(2, null, list);
        // The menu info supplies the adapter position the context menu was opened on, which
        // decides the row deleted.
        RoboMenuItem delete = new RoboMenuItem(R.id.menuDeleteRow) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(row, 2, 2);
            }
        };
        detail.onContextItemSelected(delete);
        // The remaining shots keep their stored numbers 1 and 3 rather than being renumbered, and
        // the database holds two hits.
        assertEquals(List.of("Shot Club Distance Velocity", "1 7 Iron 150 yds 100 mph",
                "3 Sand Wedge 80 yds 60 mph"), rows(detail));
        assertEquals(2, SessionHit.fetchAllHitsBySession(context, session.getId()).size());

        detail.findViewById(R.id.btnDeleteSession).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Here the negative button deletes: the screen finishes and both the session and its hits
        // are gone.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(detail.isFinishing());
        assertNull(Session.fetchOneSession(context, session.getId()));
        // Hit lookup for a session without hits gives null, not an empty list.
        assertNull(SessionHit.fetchAllHitsBySession(context, session.getId()));

        // Back on the history screen the deleted session and its clubs are no longer offered.
        history.pause().stop().restart().resume();
        // With no session left both spinners are empty, prompts included, and See Report starts
        // nothing.
        assertEquals(List.of(), spinnerItems(history.get(), R.id.spinnerSessionHistRangeData));
        assertEquals(List.of(), spinnerItems(history.get(), R.id.spinnerClubHistRangeData));
        history.get().findViewById(R.id.btnSeeReportHistRangeData).performClick();
        assertNull(shadowOf(history.get()).getNextStartedActivity());
    }

    @Test
    public void emailWritesTheShotsToSessionDataCsv() throws Exception {
        Session session = storeSession("Monday", shot("7 Iron", 150, 100), shot("Driver Total", 250, 150));
        Activity detail = openSessionDetail(session);
        // Emailing writes SessionData.csv to external storage and offers it through a chooser
        // wrapping an ACTION_SEND intent whose stream points at that file.
        detail.findViewById(R.id.btnEmailSession).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File csv = new File(Environment.getExternalStorageDirectory(), "SessionData.csv");
        assertEquals(csv.getAbsolutePath(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The CSV lists velocity before distance, as floats with units, unlike the on-screen
        // order.
        assertEquals(List.of("Shot,Club, Velocity,Distance", "1,7 Iron,100.0 mph,150.0 yds",
                "2,Driver Total,150.0 mph,250.0 yds"), Files.readAllLines(csv.toPath()));
    }

    @Test
    public void aClubShowsTheStatisticsOfItsNewestTwentyShotsLongestTen() throws Exception {
        // Five early 300-yard shots, then twenty newer ones from 100 to 195 yards in steps of 5 at
        // 80 to 99 mph.
        Object[][] shots = new Object[25][];
        for (int i = 0; i < 5; i++) {
            shots[i] = shot("5 Iron", 300, 200);
        }
        for (int i = 0; i < 20; i++) {
            shots[5 + i] = shot("5 Iron", 100 + 5 * i, 80 + i);
        }
        storeSession("Monday", shots);
        Activity history = Robolectric.setupActivity(HistoricalRangeDataActivity.class);
        pick(history, R.id.spinnerClubHistRangeData, 1);
        history.findViewById(R.id.btnSeeReportHistRangeData).performClick();
        Activity club = follow(history);
        // Club names are shown abbreviated, here "5Ir".
        assertEquals("5Ir", text(club.getWindow().getDecorView(), R.id.tvClubNameHistRangeDataDetailClub));
        View screen = club.getWindow().getDecorView();
        // Only the newest twenty shots count, so the 300-yard ones are ignored; of those the
        // longest ten run 150 to 195, averaging 172.5 shown as 173, with speeds 90 to 99 averaging
        // 94.5 shown as 95.
        assertEquals(" 173yds ", text(screen, R.id.tvAverageDistanceHistRangeDataDetailClub));
        assertEquals(" 173yds ", text(screen, R.id.tvAverageDistanceOnLine));
        assertEquals(" 195yds ", text(screen, R.id.tvLongestDistanceOnLine));
        assertEquals(" 150yds ", text(screen, R.id.tvShortestDistanceOnLine));
        assertEquals(" 95mph ", text(screen, R.id.tvAverageTextSpeedHistRangeDataDetailClub));

        // fetchBestHitsByClub is expected to rank all 25 shots by distance: the five 300s first,
        // then 195 at index 5 down to 125 at index 19 (195 minus 14 steps of 5).
        ArrayList<SessionHit> best = SessionHit.fetchBestHitsByClub(context, Club.fetchClubByName(context, "5 Iron").getId());
        assertEquals(20, best.size());
        assertEquals(300f, best.get(0).getDistance(), 0f);
        assertEquals(195f, best.get(5).getDistance(), 0f);
        assertEquals(125f, best.get(19).getDistance(), 0f);
    }

    @Test
    public void clubGappingScreensLeadToTheSixteenClubAverages() throws Exception {
        // One shot each for lob wedge, 9 iron and 5 iron, so the first gapping screen pairs LW
        // with 9Ir and the next pairs 9Ir with 5Ir.
        storeSession("Monday", shot("9 Iron", 130, 90), shot("Lob Wedge", 60, 50), shot("5 Iron", 180, 110));
        Activity rangeData = Robolectric.setupActivity(RangeDataActivity.class);
        rangeData.findViewById(R.id.btnHistRangeDataRangeData).performClick();
        Activity history = follow(rangeData);
        history.findViewById(R.id.btnClubGappingHistRangeData).performClick();
        Activity gapping = follow(history);
        assertEquals("Gapping LW - 9Ir", text(gapping.getWindow().getDecorView(), R.id.tvTitleClubGapping));
        View chart = gapping.findViewById(R.id.drawingViewClubGapping);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(
                chart.getWidth(), chart.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        chart.draw(new android.graphics.Canvas(picture));
        // The first bar is detected by any strongly pink pixel: red above 180, green below 40,
        // blue above 90.
        assertTrue("the first bar is drawn in pink", hasPixel(picture, colour ->
                android.graphics.Color.red(colour) > 180 && android.graphics.Color.green(colour) < 40
                        && android.graphics.Color.blue(colour) > 90));

        gapping.findViewById(R.id.btnRightClubGapping).performClick();
        Activity second = follow(gapping);
        assertEquals("Gapping 9Ir - 5Ir", text(second.getWindow().getDecorView(), R.id.tvTitleClubGapping));
        second.findViewById(R.id.btnRightClubGapping).performClick();
        Activity averages = follow(second);

        ListView list = averages.findViewById(android.R.id.list);
        List<String> cells = new ArrayList<>();
        // Each averages row holds four clubs, found by the view tags tvClubNClubAverage and
        // btnClubNClubAverage for N from 1 to 4.
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            View item = list.getAdapter().getView(row, null, list);
            for (int cell = 1; cell <= 4; cell++) {
                cells.add(((TextView) item.findViewWithTag("tvClub" + cell + "ClubAverage")).getText() + "="
                        + ((TextView) item.findViewWithTag("btnClub" + cell + "ClubAverage")).getText());
            }
        }
        // Four rows of four give the sixteen clubs; a club without shots, like Driver Total here,
        // shows 0.
        assertEquals(16, cells.size());
        assertEquals("LW=60", cells.get(0));
        assertEquals("9Ir=130", cells.get(4));
        assertEquals("5Ir=180", cells.get(8));
        assertEquals("DrT=0", cells.get(15));
    }

    /**
     * Scans column by column and stops at the first matching pixel; false only after every pixel
     * fails.
     */
    private static boolean hasPixel(android.graphics.Bitmap picture, java.util.function.IntPredicate test) {
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                if (test.test(picture.getPixel(x, y))) {
                    return true;
                }
            }
        }
        return false;
    }
}
