package com.solrenor.launchpro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvifen.es12.R;
import com.model.launchpro.Note;

/**
 * 
 * Activity to display single note data with editing option.
 *
 */
public class EditNotesActivity extends Activity{
	
	/* Views */
	private Button btnRight=null,btnLeft=null;
	private TextView mTvTitleEditNotes;;
	private EditText editTxtTitle=null,editTxtDetails=null;
	private Note note = null; // holds current selected item
	private Button mBtnHomeEditNotes;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_note);
		
		mTvTitleEditNotes = (TextView) this.findViewById(R.id.txtViewTitleEditNotes);
		mTvTitleEditNotes.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		
		editTxtDetails = (EditText)findViewById(R.id.editTxtDetailEditNotes);
		editTxtTitle = (EditText)findViewById(R.id.editTxtTitleEditNotes);
		btnLeft = (Button)findViewById(R.id.btnCancelEditNotes);
		btnRight = (Button)findViewById(R.id.btnSaveEditNotes);
		
		mBtnHomeEditNotes = (Button) findViewById(R.id.btnHomeEditNotes);
		mBtnHomeEditNotes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns to the launcher activity and clears the screens stacked above it.
				GolfUtils.popToRootActivity(EditNotesActivity.this);				
			}
		});
		
		// Update views with selected note
		Bundle extras = getIntent().getExtras();
		// The screen expects a "Note" parcelable extra. Without extras note stays null, and the
		// save handler dereferences it.
		if(extras!=null){
			note = extras.getParcelable("Note");
			editTxtTitle.setText(note.getTitle()); //set title in title box
			editTxtDetails.setText(note.getDetails()); // set Details in details box
		}
		
		// Listener for cancel button
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Listener for save button
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String strTitle = editTxtTitle.getText().toString(); //get title text
				String strDetail = editTxtDetails.getText().toString(); //get details text
				// Saves only when both fields hold non-whitespace text. The untrimmed text is what
				// gets stored.
				if(!(strTitle.trim().equals("") || strDetail.trim().equals(""))){
				note.setTitle(strTitle); //set title
				note.setDetails(strDetail); //set details
				// Every save stamps the current time in milliseconds since the epoch.
				note.setDateTime(System.currentTimeMillis()); // set current date time
				Note.updateNote(getApplicationContext(),note);
				// The screen closes only after the update; when a field is blank, the toast keeps
				// it open for correction.
				finish();
				}else{
					Toast.makeText(getApplicationContext(), getString(R.string.toast_str_EnterBothFields), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
