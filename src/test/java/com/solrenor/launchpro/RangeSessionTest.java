/*
 * Tests the range session flow: naming a session, the Bluetooth checks, and the session screen
 * that reads shot frames from a Bluetooth socket on its own thread. Shot data is injected by
 * reading the screen's private dataTransferThread and its mSocket through reflection, then writing
 * bytes into the shadow socket's input feeder. Because rows appear on the reader thread's
 * schedule, each check waits for a row count before asserting. The screen opened by each test is
 * remembered so that @After can interrupt its reader thread.
 */
package com.solrenor.launchpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Club;
import com.model.launchpro.Session;
import com.model.launchpro.SessionHit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RangeSessionTest extends AppTestCase {

    /**
     * Application context used for the model's fetch calls and for the preferences the session
     * screen reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Goes from the range data screen to the new-session screen, types the name and presses start.
     * Idling the main looper processes the dialog or activity start posted by the press. The
     * naming screen is returned, so callers can follow it or check that nothing was started.
     */
    private static Activity nameSession(String name) throws Exception {
        Activity rangeData = Robolectric.setupActivity(RangeDataActivity.class);
        rangeData.findViewById(R.id.btnRangeDataRangeData).performClick();
        Activity newSession = follow(rangeData);
        ((EditText) newSession.findViewById(R.id.editTxtRangeSession)).setText(name);
        newSession.findViewById(R.id.btnStartRangeSession).performClick();
        ShadowLooper.idleMainLooper();
        return newSession;
    }

    /**
     * Sets the enabled state of the shadow default adapter and makes one bonded device with the
     * given name its only paired device.
     */
    private static BluetoothAdapter bluetooth(boolean enabled, String deviceName) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(enabled);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName(deviceName);
        shadowOf(adapter).setBondedDevices(Set.of(device));
        return adapter;
    }

    /** The launch monitor's end of the socket the session screen opened. */
    private static OutputStream deviceSends(Activity session) throws Exception {
        // The reader thread is created asynchronously once the screen has connected, so the field
        // is polled until it is set.
        waitFor(() -> field(session, "dataTransferThread") != null);
        BluetoothSocket socket = (BluetoothSocket) field(field(session, "dataTransferThread"), "mSocket");
        // Bytes written to the returned stream appear on the socket's input stream, which is where
        // the reader thread reads frames.
        return shadowOf(socket).getInputStreamFeeder();
    }

    /**
     * Reads a field declared on the runtime class itself, so inherited fields are not found. Any
     * reflection failure becomes an AssertionError, which fails the test without a checked
     * exception.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> rows(Activity session) {
        ListView list = session.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Starts at 1, so position 0 is never read as a shot. Each shot row becomes its number,
        // club, distance and speed separated by spaces.
        for (int i = 1; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            rows.add(text(row, R.id.tvShotRangeSession) + " " + text(row, R.id.tvClubRangeSession) + " "
                    + text(row, R.id.tvDistanceRangeSession) + " " + text(row, R.id.tvVelocityRangeSession));
        }
        return rows;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void send(OutputStream device, String frame) throws Exception {
        // Flushing makes the bytes readable right away, which is what lets one frame be split
        // across two calls.
        device.write(frame.getBytes(StandardCharsets.US_ASCII));
        device.flush();
    }

    private Activity openedSession;

    /**
     * Enables Bluetooth with a bonded device, names the session and follows to the waiting screen.
     * The session screen is then built with setup() from the intent the waiting screen started, so
     * it reaches the resumed state.
     */
    private ActivityController<RangeSessionActivity> startSession(String name) throws Exception {
        bluetooth(true, "ES12");
        Activity waiting = follow(nameSession(name));
        ActivityController<RangeSessionActivity> session = Robolectric.buildActivity(RangeSessionActivity.class,
                shadowOf(waiting).getNextStartedActivity()).setup();
        openedSession = session.get();
        return session;
    }

    private Activity openSession(String name) throws Exception {
        return startSession(name).get();
    }

    /** Stops the reading thread that the session screen leaves running. */
    @After
    public void stopReading() {
        // Only interrupts the thread; it does not wait for it to end.
        if (openedSession != null && field(openedSession, "dataTransferThread") != null) {
            ((Thread) field(openedSession, "dataTransferThread")).interrupt();
        }
    }

    @Test
    public void anEmptyNameGivesTheErrorDialogAndOpensNothing() throws Exception {
        // With an empty name, an "Error" dialog appears and no screen is started.
        Activity newSession = nameSession("");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Error", shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(newSession).getNextStartedActivity());
    }

    @Test
    public void bluetoothOffShowsTheAlertAndOkClosesTheWaitingScreen() throws Exception {
        bluetooth(false, "ES12");
        // With the adapter disabled, the waiting screen shows the alert, and its positive button
        // finishes that screen.
        Activity waiting = follow(nameSession("Morning"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Bluetooth is not enabled. Please turn Bluetooth on and try again.",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void shotsFromTheDeviceAreListedAndSavedNumberedFromOne() throws Exception {
        Activity session = openSession("Morning");
        assertEquals(RangeSessionActivity.class, session.getClass());
        assertEquals("Morning", ((TextView) session.findViewById(R.id.tvSessionNameRangeSession)).getText());

        OutputStream device = deviceSends(session);
        // The first frame arrives whole in one write.
        send(device, "StartM120Y170c5IrEnd\n\r");
        waitFor(() -> rows(session).size() == 1);
        // This frame is split in two writes with a pause between them, and it still becomes a
        // single shot, numbered 2.
        send(device, "StartM0");
        Thread.sleep(200);
        send(device, "95Y240cDrTEnd\n\r");
        waitFor(() -> rows(session).size() == 2);
        // A frame with non-digit characters in its number fields produces no row. The next valid
        // frame is numbered 3, with no gap left in the numbering.
        send(device, "StartMxx5Y1z0c7IrEnd\n\r");
        Thread.sleep(200);
        send(device, "StartM100Y150cPtWEnd\n\r");
        waitFor(() -> rows(session).size() == 3);
        assertEquals(List.of("1 5 Iron 170 yds 120 mph", "2 Driver Total 240 yds 95 mph",
                "3 Pitching Wedge 150 yds 100 mph"), rows(session));
        // Frames in the unit the screen expects produce no dialog.
        assertNull(ShadowAlertDialog.getLatestDialog());

        List<String> shown = rows(session);
        session.findViewById(R.id.btnEndSaveRangeSession).performClick();
        ShadowLooper.idleMainLooper();
        // End & Save leaves the listed shots unchanged.
        assertEquals(shown, rows(session));
        // With the dialog dismissed, End & Save again stores the session only once.
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).cancel();
        session.findViewById(R.id.btnEndSaveRangeSession).performClick();
        ShadowLooper.idleMainLooper();
        // After the first save dialog is cancelled, the second End & Save adds no second session,
        // so exactly one session is stored.
        ArrayList<Session> sessions = Session.fetchAllSesions(context);
        assertEquals(1, sessions.size());
        assertEquals("Morning", sessions.get(0).getName());
        ArrayList<SessionHit> hits = SessionHit.fetchAllHitsBySession(context, sessions.get(0).getId());
        assertEquals(3, hits.size());
        assertEquals(1, hits.get(0).getNumber());
        // The hit refers to the club stored under the displayed name, and its distance is stored
        // as the float 150.
        assertEquals(Club.fetchClubByName(context, "5 Iron").getId(), hits.get(0).getClub_id());
        assertEquals(3, hits.get(2).getNumber());
        assertEquals(150f, hits.get(2).getDistance(), 0f);

        AlertDialog saved = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Session saved", shadowOf(saved).getTitle().toString());
        // The positive button of the "Session saved" dialog opens the history detail screen. Its
        // "sessionid" extra carries the stored id, and the -1 default makes a missing extra fail
        // the check.
        saved.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        android.content.Intent history = shadowOf(session).getNextStartedActivity();
        assertEquals(HistoricalRangeDataDetailActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(sessions.get(0).getId(), history.getLongExtra("sessionid", -1));
    }

    @Test
    public void aMetricFrameIsStoredInYardsAndWarnsOnceAboutTheUnits() throws Exception {
        Activity session = openSession("Metric");
        OutputStream device = deviceSends(session);
        // In the default yards setting this frame is shown converted: 155 m as 170 yds and 193
        // km/h as 120 mph. The first such frame also raises a "Unit mismatch" dialog.
        send(device, "Startk193m155c7IrEnd\n\r");
        waitFor(() -> rows(session).size() == 1);
        assertEquals(List.of("1 7 Iron 170 yds 120 mph"), rows(session));
        AlertDialog mismatch = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Unit mismatch", shadowOf(mismatch).getTitle().toString());
        mismatch.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A second frame of the same kind adds a row but shows no new dialog, so the shown-dialog
        // count stays at 1.
        send(device, "Startk193m155c7IrEnd\n\r");
        waitFor(() -> rows(session).size() == 2);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void withMetersSetRowsShowMetersAndKilometresPerHour() throws Exception {
        // The "unit" preference is set before the screen opens so that the screen reads it at
        // start. The same frame is then listed in meters and km/h exactly as sent, with no warning
        // dialog.
        context.getSharedPreferences("MYPREFS", 0).edit().putString("unit", "meters").commit();
        Activity session = openSession("Metric");
        OutputStream device = deviceSends(session);
        send(device, "Startk193m155c7IrEnd\n\r");
        waitFor(() -> rows(session).size() == 1);
        assertEquals(List.of("1 7 Iron 155 m 193 kmh"), rows(session));
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void homeThenHomeInTheDialogLeavesWithoutStoringAndClosesTheConnection() throws Exception {
        ActivityController<RangeSessionActivity> screen = startSession("Discarded");
        Activity session = screen.get();
        OutputStream device = deviceSends(session);
        Thread reader = (Thread) field(session, "dataTransferThread");
        BluetoothSocket socket = (BluetoothSocket) field(reader, "mSocket");
        send(device, "StartM120Y170c5IrEnd\n\r");
        waitFor(() -> rows(session).size() == 1);
        session.findViewById(R.id.btnHomeRangeSession).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button of the Home dialog leaves for MainOptionActivity, and no session is
        // stored.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainOptionActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Session.fetchAllSesions(context).isEmpty());
        // Running the screen through destroy ends the reader thread and disconnects the socket.
        // The 2000 ms join bound makes a thread that keeps running fail the check instead of
        // hanging the test.
        screen.pause().stop().destroy();
        reader.join(2000);
        assertFalse(reader.isAlive());
        assertFalse(socket.isConnected());
    }
}
