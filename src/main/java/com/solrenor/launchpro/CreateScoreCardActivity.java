/*
 * Sets up a new scorecard for a course received through the "courseBundle" extra. It loads the
 * course's existing tees, offers only tee names the course does not already use, and keeps the
 * chosen hole count and tee name in fields updated by spinner listeners. Pressing create stores a
 * tee and a scorecard through the model classes, then opens ScorecardSetupActivity with the hole
 * count and the new scorecard ID so the holes can be defined. The course must be built in onCreate
 * before the name label and the tee filter read it.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Course;
import com.model.launchpro.Scorecard;
import com.model.launchpro.Tee;

import java.util.ArrayList;

public class CreateScoreCardActivity extends Activity{
	
	private Spinner spNoOfHoles = null;
	private Spinner spSelectTee = null;
	/**
	 * Created on the first tee selection and renamed on later ones; it only ever carries a name.
	 */
	private Tee selectedTee = null;
	private TextView txtViewCourseName = null;
	private Course course = null;
	private Button btnCreateNewScorecard = null;
	/**
	 * Stays 0 until the holes spinner reports a selection, and a value of 0 blocks scorecard
	 * creation.
	 */
	private int selectedNoOfHoles = 0;
	private TextView txtViewTitle = null;
	
	private Button mBtnHomeCreateSC;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_scorecard);
		
		txtViewTitle = (TextView)findViewById(R.id.txtViewScoreCardCreateSC);
		txtViewTitle.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		
		// get the course information
		Bundle bundle = getIntent().getBundleExtra("courseBundle");
		if (bundle != null) {
			// The course object is rebuilt from the bundle's name and ID, with its tees fetched
			// from storage by that ID.
			course = new Course();
			course.setName(bundle.getString("courseName"));
			course.setId(bundle.getLong("courseID"));
			course.setTees(Tee.fetchAllTeesByCourseID(getApplicationContext(), course.getId()));
		}
		
		// setting name of the course
		txtViewCourseName = (TextView)findViewById(R.id.txtViewNameCreateSC);
		txtViewCourseName.setText(course.getName());	
		
		
		mBtnHomeCreateSC = (Button)findViewById(R.id.btnHomeCreateSC);
		mBtnHomeCreateSC.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				GolfUtils.popToRootActivity(CreateScoreCardActivity.this);
			}
		});
		
		//adding action listener to the submit button
		btnCreateNewScorecard = (Button)findViewById(R.id.btnCreateNewCreateSC);
		btnCreateNewScorecard.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// no tee is selectable when every tee is already used by the course
				if (selectedTee == null)
					return;
				
				String teeName = selectedTee.getName();
				
				//check for integrity of the selected data
				if (selectedNoOfHoles == 0 || teeName.equals(""))
					return;

				// insert the tee
				long teeID = Tee.addTee(getApplicationContext(), teeName);
				// creating the new scorecard
				long scorecardID = Scorecard.addScorecard(getApplicationContext(), course.getId(), teeID, selectedNoOfHoles);
				
				// create new holes here
				Intent intent = new Intent(getApplicationContext(), ScorecardSetupActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("holeCount", selectedNoOfHoles);
				bundle.putLong("scorecardID", scorecardID);
				intent.putExtra("holeCountBundle", bundle);
				startActivity(intent);
				
			}
		});
		
		//adding data in spiner
		spNoOfHoles = (Spinner)findViewById(R.id.spinnerNoOfHolesCreateSC);
		// Only 9 and 18 are offered, so the parsed hole count is always one of those two values.
		ArrayList<String> array = new ArrayList<String>();
	    array.add("9");
	    array.add("18");
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, array);
	    adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
	    spNoOfHoles.setAdapter(adapter);
	    
	    spNoOfHoles.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selectedNoOfHoles = Integer.parseInt(spNoOfHoles.getSelectedItem().toString());
			}

			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
	    //editing the spiner for tee so that one is not selected more than time
	    spSelectTee = (Spinner)findViewById(R.id.spinnerSelectTeeCreateSC);
	    ArrayList<String>
	    		teeNames = Tee.getTeeNames();
	   	    
	    // Names to drop are collected first and removed afterwards, because removing from teeNames
	    // inside its own for-each loop would throw a ConcurrentModificationException.
	    ArrayList<String> teeNamesToRemove = new ArrayList<String>();
	    for (Tee tee: course.getTees()) {
	    	for (String string: teeNames){
	    		if (tee.getName().equals(string))
	    			teeNamesToRemove.add(string);
	    	}
	    }
	    
	    for (String string:teeNamesToRemove){
	    	// remove(Object) deletes the first equal entry, so each collected name removes one
	    	// matching tee name.
	    	teeNames.remove(string);
	    }
	    
	    ArrayAdapter<String> teeAdaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, teeNames);
	    teeAdaptor.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
	    spSelectTee.setAdapter(teeAdaptor);
	    
	    spSelectTee.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (selectedTee == null)
					selectedTee = new Tee();
					
				// Only the name is set; the tee gets a database ID later, when addTee runs on
				// create.
				selectedTee.setName(spSelectTee.getSelectedItem().toString());
			}

			public void onNothingSelected(AdapterView<?> parent) {}
		});
	    
	}

	

	
}
