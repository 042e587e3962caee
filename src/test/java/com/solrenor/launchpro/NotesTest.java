/*
 * Drives the notes screens from the main screen: adding, showing, editing and deleting notes,
 * checking that both fields are required, and checking that notes are grouped by day. The helpers
 * read what the list shows by rendering every adapter position, so day headers and note titles can
 * be compared as one list of strings. The notes screen is never resumed by the test when a child
 * screen finishes. Each check therefore builds a new NotesActivity from the same intent, which
 * loads the list again from storage.
 */
package com.solrenor.launchpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Note;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class NotesTest extends AppTestCase {

    /** Row texts of the notes list: headers as they are, notes as their title. */
    private static List<String> rows(Activity notes) {
        ListView list = notes.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            TextView title = row.findViewById(R.id.txtViewTitleRow);
            rows.add(title != null ? title.getText().toString() : "# " + ((TextView) row).getText());
        }
        return rows;
    }

    /**
     * Joins the number and its label with a space, e.g. "2 Total notes"; with one note the label
     * is singular, "1 Total note".
     */
    private static String count(Activity notes) {
        return ((TextView) notes.findViewById(R.id.txtViewNumberNotes)).getText() + " "
                + ((TextView) notes.findViewById(R.id.txtViewTotalNotes)).getText();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Activity openNotes() throws Exception {
        return follow(clickOnMain(R.id.btnNotesMain));
    }

    /**
     * Returns the main screen, not the screen the click started; callers pass it to follow to
     * reach that screen.
     */
    static Activity clickOnMain(int button) throws Exception {
        Activity main = AppLauncher.startFromLaunchIntent();
        main.findViewById(button).performClick();
        return main;
    }

    /**
     * setup() runs create, start and resume on a fresh instance with the original intent, so the
     * list reflects what the child screens stored. The old instance is left untouched.
     */
    private static ActivityController<NotesActivity> resumedNotes(Activity notes) {
        return Robolectric.buildActivity(NotesActivity.class, notes.getIntent()).setup();
    }

    @Test
    public void addTwoNotesEditOneAndDeleteOne() throws Exception {
        Activity notes = openNotes();
        for (String title : new String[] {"Driver", "Putting"}) {
            notes.findViewById(R.id.btnAddNotes).performClick();
            Activity add = follow(notes);
            type(add, R.id.editTxtTitleAddNotes, title);
            type(add, R.id.editTxtDetailAddNotes, title + " practice");
            add.findViewById(R.id.btnSaveAddNotes).performClick();
            assertTrue(add.isFinishing());
        }
        // A new instance is needed because the first one was never resumed after the add screens
        // finished.
        notes = resumedNotes(notes).get();
        assertEquals("2 Total notes", count(notes));
        String today = DateFormat.getDateInstance().format(new java.util.Date());
        // Both notes fall under one header for today, newest first, so "Putting", added second,
        // comes before "Driver".
        assertEquals(List.of("# " + today, "Putting", "Driver"), rows(notes));

        ListView list = notes.findViewById(android.R.id.list);
        // Position 0 is the day header, so position 1 is the newest note.
        list.performItemClick(null, 1, 1);
        Activity shown = follow(notes);
        assertEquals("Putting practice",
                ((EditText) shown.findViewById(R.id.editTxtDetailAddNotes)).getText().toString());
        // Save on a shown note opens the edit screen instead of storing anything; the edit screen
        // is followed from here.
        shown.findViewById(R.id.btnSaveAddNotes).performClick();
        Activity edit = follow(shown);
        type(edit, R.id.editTxtTitleEditNotes, "Chipping");
        edit.findViewById(R.id.btnSaveEditNotes).performClick();
        assertTrue(edit.isFinishing());
        notes = resumedNotes(notes).get();
        assertEquals(List.of("# " + today, "Chipping", "Driver"), rows(notes));

        list = notes.findViewById(android.R.id.list);
        // After the edit, position 1 is "Chipping" and position 2 is "Driver", the note deleted
        // here.
        list.performItemClick(null, 2, 2);
        shown = follow(notes);
        // Cancel on a shown note asks for confirmation. The positive button deletes, and idling
        // the main looper runs the posted work before finishing is checked.
        shown.findViewById(R.id.btnCancelAddNotes).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown.isFinishing());
        notes = resumedNotes(notes).get();
        assertEquals("1 Total note", count(notes));
        assertEquals(List.of("# " + today, "Chipping"), rows(notes));
    }

    @Test
    public void aNoteNeedsBothFields() throws Exception {
        Activity notes = openNotes();
        notes.findViewById(R.id.btnAddNotes).performClick();
        Activity add = follow(notes);
        type(add, R.id.editTxtTitleAddNotes, "Only a title");
        // The details field is still empty, so a toast appears and nothing is stored.
        add.findViewById(R.id.btnSaveAddNotes).performClick();
        assertEquals("Please enter both fields", ShadowToast.getTextOfLatestToast());
        // A title of only a space counts as empty, so this second attempt also stores nothing, as
        // the count of 0 below shows.
        type(add, R.id.editTxtTitleAddNotes, " ");
        type(add, R.id.editTxtDetailAddNotes, "Only details");
        add.findViewById(R.id.btnSaveAddNotes).performClick();
        assertEquals(0, Note.fetchAllNotes(RuntimeEnvironment.getApplication()).size());
    }

    @Test
    public void notesOfSeveralDaysShowAsSectionsNewestDayFirst() throws Exception {
        // Four timestamps on four different days in ascending order. They are inserted oldest
        // first, so the newest-first list order must come from the stored time, not from insertion
        // order.
        long[] days = {new GregorianCalendar(2026, 8, 5, 9, 0).getTimeInMillis(),
                new GregorianCalendar(2026, 9, 12, 18, 30).getTimeInMillis(),
                new GregorianCalendar(2026, 11, 9, 7, 15).getTimeInMillis(),
                new GregorianCalendar(2026, 11, 16, 12, 0).getTimeInMillis()};
        for (int i = 0; i < days.length; i++) {
            Note note = new Note();
            note.setTitle("Note " + i);
            note.setDetails("Details " + i);
            note.setDateTime(days[i]);
            Note.addNote(RuntimeEnvironment.getApplication(), note);
        }
        Activity notes = openNotes();
        DateFormat format = DateFormat.getDateInstance();
        // Each day gets its own header directly followed by its note, newest day first, giving
        // eight rows.
        assertEquals(List.of("# " + format.format(days[3]), "Note 3", "# " + format.format(days[2]), "Note 2",
                "# " + format.format(days[1]), "Note 1", "# " + format.format(days[0]), "Note 0"), rows(notes));

        // With the keyboard, selection skips the day headers and Enter opens the selected note.
        ListView list = notes.findViewById(android.R.id.list);
        list.requestFocus();
        // Each key is sent as a down and up pair. The two DPAD_DOWN presses end on position 5
        // ("Note 1"), stepping over the headers at positions 2 and 4, and ENTER opens that note.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER}) {
            list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals(5, list.getSelectedItemPosition());
        Activity shown = follow(notes);
        assertEquals("Details 1", ((EditText) shown.findViewById(R.id.editTxtDetailAddNotes)).getText().toString());
    }
}
