/*
 * Serves both to write a new note and to view an existing one, and the isAddNote extra chooses the
 * mode. In add mode the fields are editable, the left button cancels and the right one saves a new
 * note through Note.addNote. In view mode the note arrives as a parcelable and the fields are
 * read-only. The buttons then become delete, which asks for confirmation and calls
 * Note.deleteNote, and edit, which hands the note to EditNotesActivity. The isAddNote and note
 * fields are set in onCreate and decide what both button handlers do.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvifen.es12.R;
import com.model.launchpro.Note;

public class AddNotesActivity extends Activity {

	// widgets
	private Button btnRight = null;
	private Button btnLeft = null;
	private EditText editTxtTitle = null;
	private EditText editTxtDetails = null;
	/**
	 * If the extras lack isAddNote, getBoolean returns false and the screen opens in view mode.
	 */
	private boolean isAddNote = false;
	private Note note = null;
	private Button btnHome = null;
	private TextView mTVTitleAddNotes = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.add_note);
	    	    
	    // get bundle
	    Bundle bundle = getIntent().getExtras();
	    
	    // get views
	    editTxtDetails = (EditText)findViewById(R.id.editTxtDetailAddNotes);
	    editTxtTitle = (EditText)findViewById(R.id.editTxtTitleAddNotes);
	    btnLeft = (Button)findViewById(R.id.btnCancelAddNotes);
	    btnRight = (Button)findViewById(R.id.btnSaveAddNotes);
	    btnHome = (Button)findViewById(R.id.btnHomeAddNotes);
	    btnHome.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				GolfUtils.popToRootActivity(AddNotesActivity.this);
			}
		});
	    mTVTitleAddNotes = (TextView)findViewById(R.id.txtViewTitleAddNotes);
	    mTVTitleAddNotes.setTypeface(GolfUtils.getTypeFaceForTextView(this));
	    
	    if (bundle != null) {
	    	isAddNote = bundle.getBoolean("isAddNote");
	    }
	    
	    // View mode needs a Note parcelable under the key "Note" in the extras. Turning off
	    // clicking and focus keeps the shown text from being edited here.
	    if (!isAddNote) {
	    	note = (Note)bundle.getParcelable("Note");
	    	editTxtTitle.setText(note.getTitle());
	    	editTxtTitle.setClickable(false);
	    	editTxtTitle.setFocusable(false);
	    	editTxtDetails.setText(note.getDetails());
	    	editTxtDetails.setClickable(false);
	    	editTxtDetails.setFocusable(false);
	    	btnLeft.setText(getString(R.string.btn_str_Delete));
	    	btnRight.setText(getString(R.string.btn_str_Edit));
	    }

	    btnLeft.setOnClickListener(new View.OnClickListener() {
	    	
	    	public void onClick(View arg0) {

	    		if (isAddNote)
	    			finish();
	    		else {
	    			// create a dialog box
	        		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddNotesActivity.this);
	        		// set title
	    	    	alertDialogBuilder.setTitle(getString(R.string.dialog_str_title_Attention));
	    	    	// set dialog message
	    	    	alertDialogBuilder.setMessage(getString(R.string.dialog_str_message_AreYouSure) + " note");
	    	    	// set button control
	    	    	alertDialogBuilder.setPositiveButton(getString(R.string.dialog_str_btn_Yes), new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							
							// Deletion happens only after the user confirms. The activity then
							// closes, since the note it shows is gone.
							Note.deleteNote(getApplicationContext(), note);
							finish();
						}
					});
	    	    	alertDialogBuilder.setNegativeButton(getString(R.string.dialog_str_btn_No), new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
	    	    	// make alert dialog and show it
	    	    	AlertDialog alertDialog = alertDialogBuilder.create();
	    	    	alertDialog.show();
	    		}
			}
		});

	    
	    btnRight.setOnClickListener(new View.OnClickListener() {
	    	
	    	// when adding, write the note in db and finish
	    	// when viewing an existing note, pass it to the edit activity and finish
	    	
			public void onClick(View arg0) {
				
				if (isAddNote) {
					// Both fields must contain more than whitespace, but the saved text is the
					// untrimmed input.
					if ((!(editTxtDetails.getText().toString().trim().equals(""))) && (!(editTxtTitle.getText().toString().trim().equals("")))) {
						// This local note shadows the field, which stays null in add mode. The
						// creation time is the current time in milliseconds.
						Note note = new Note();
						note.setDetails(editTxtDetails.getText().toString());
						note.setTitle(editTxtTitle.getText().toString());
						note.setDateTime(System.currentTimeMillis());
						Note.addNote(getApplicationContext(), note);
						
						finish();					
					}
					else {
						Toast.makeText(getApplicationContext(), getString(R.string.toast_str_EnterBothFields), Toast.LENGTH_SHORT).show();
					}
				}
				else {
	    			// The viewed note is passed on under the same "Note" key. This activity
	    			// finishes, so the read-only view is not left behind the editor.
	    			Intent i = new Intent(getBaseContext(), EditNotesActivity.class);
	    			Bundle b = new Bundle();
	    			b.putParcelable("Note", note);
	    			i.putExtras(b);
	    			startActivity(i);
	    			finish();
				}
			}
		});
	}
}
