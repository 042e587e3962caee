/*
 * Drives the activation, app-activated, settings and about screens under Robolectric and checks
 * what each button or row does: the toast or dialog shown, the preference written, or the intent
 * started next.
 */
package com.solrenor.launchpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.belvifen.es12.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ActivationSettingsTest extends AppTestCase {

    /**
     * Reads the same preferences file the screens write, so assertions see the stored unit and
     * activation flag.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("MYPREFS", Context.MODE_PRIVATE);

    private static Intent next(Activity activity) {
        // Each call removes the intent it returns, so two calls in a row see two different starts;
        // null when nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog activate(Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.edittextActivationCode)).setText(code);
        activity.findViewById(R.id.btnActivateES12).performClick();
        // Runs the click's posted work, such as showing the dialog, before the latest dialog is
        // read.
        ShadowLooper.idleMainLooper();
        // Null when the click produced only a toast and no dialog had been shown yet in this test.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void emptyCodeGivesToastAndWrongCodesTheFailedDialog() {
        Activity activation = Robolectric.setupActivity(ActivationActivity.class);
        // Whitespace-only input counts as empty: a toast, no dialog.
        assertEquals(null, activate(activation, "  "));
        assertEquals("Enter your activation code", ShadowToast.getTextOfLatestToast());

        AlertDialog dialog = activate(activation, "ABC12");
        assertEquals("Activation failed", shadowOf(dialog).getTitle().toString());
        // The negative button clears the entered code and keeps the screen open for another try.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", ((EditText) activation.findViewById(R.id.edittextActivationCode)).getText().toString());
        assertFalse(activation.isFinishing());

        dialog = activate(activation, "ABCD001234");
        assertEquals("Activation failed", shadowOf(dialog).getTitle().toString());
        // The positive button instead closes the screen without setting the activation flag or
        // starting anything.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activation.isFinishing());
        assertFalse(prefs.getBoolean("isActivated", false));
        assertEquals(null, next(activation));
    }

    @Test
    public void appActivatedLinksToWhereToBuyAndBluetoothSettings() {
        Activity activated = Robolectric.setupActivity(AppActivatedActivity.class);
        activated.findViewById(R.id.btnAppActivatedClickToLearnMore).performClick();
        // The learn-more button opens the where-to-buy link as intent data; the Bluetooth button
        // opens the system Bluetooth settings.
        assertEquals(activated.getString(R.string.link_str_whereToBuy), next(activated).getDataString());
        activated.findViewById(R.id.btnSetupBluetoothAppActivated).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, next(activated).getAction());
    }

    @Test
    public void settingsRowsOpenWhatTheyName() {
        Activity settings = Robolectric.setupActivity(SettingsActivity.class);
        ListView list = settings.findViewById(android.R.id.list);
        String[] expected = {
                settings.getString(R.string.link_str_whereToBuy),
                ActivationActivity.class.getName(),
                Settings.ACTION_BLUETOOTH_SETTINGS,
                "twitter", "facebook",
                AboutActivity.class.getName(),
                "http://golfmaker.example/terms-of-use/",
                settings.getString(R.string.link_str_user_manual)};
        for (int position = 0; position < expected.length; position++) {
            // Passing the row's own view, position and id mirrors a tap, so the list's click
            // listener runs.
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
            Intent intent = next(settings);
            // Rows start their targets differently, so the value compared is picked in this order:
            // a data URI, else an "action" extra, else the target class name, else the intent
            // action; the Bluetooth row has none of the first three and yields its action.
            String seen = intent.getData() != null ? intent.getDataString()
                    : intent.getStringExtra("action") != null ? intent.getStringExtra("action")
                    : intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getAction();
            assertEquals("row " + position, expected[position], seen);
        }
    }

    @Test
    public void unitsToggleStoresTheUnitAndShowsItAgain() {
        Activity settings = Robolectric.setupActivity(SettingsActivity.class);
        ToggleButton units = settings.findViewById(R.id.tgBtnUnits);
        // The toggle starts checked with no unit stored, and one click stores "meters".
        assertTrue(units.isChecked());
        units.performClick();
        assertEquals("meters", prefs.getString("unit", null));
        // A fresh screen must read the stored unit back: unchecked and labelled "Meters", and the
        // next click switches to "yards".
        settings = Robolectric.setupActivity(SettingsActivity.class);
        units = settings.findViewById(R.id.tgBtnUnits);
        assertFalse(units.isChecked());
        assertEquals("Meters", units.getText().toString());
        units.performClick();
        assertEquals("yards", prefs.getString("unit", null));
    }

    @Test
    public void aboutHomeReturnsToTheMainScreen() {
        Activity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.btnHomeAboutSettings).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainOptionActivity.class.getName(), home.getComponent().getClassName());
    }
}
