/*
 * Lets the user name a new golf course, choose 9 or 18 holes and a tee, then creates the course, a
 * tee record and a scorecard and opens the scorecard setup screen. The two spinner listeners keep
 * the current choices in holeCount and tee. The create button's handler combines those with the
 * typed name and the course list loaded at start. A scorecard is created only when the name is
 * non-empty, matches no loaded course, a tee is set and holeCount is non-zero.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Course;
import com.model.launchpro.Scorecard;
import com.model.launchpro.Tee;

import java.util.ArrayList;

public class SelectCourseActivity extends Activity {
	private Spinner spNoOfHoles = null;
	private Spinner spSelectTee = null;
	/**
	 * Loaded once in onCreate and appended to after each successful creation, so reusing a name on
	 * this screen is caught as a duplicate.
	 */
	private ArrayList <Course> courses = null;
	private Button createScorecard = null;
	private EditText edtTxtCourseName = null;
	private ArrayAdapter <String> holeAdapter = null;
	/**
	 * Stays null until the tee spinner reports a selection; one object is reused and renamed on
	 * later selections, and only its name is used when the tee is stored.
	 */
	private Tee tee= null;
	/**
	 * Zero means no hole count has been chosen yet and blocks creation; otherwise the value is
	 * parsed from the spinner text, so picking "18" gives 18.
	 */
	private int holeCount = 0;
	
	private Button mBtnHomeSelectCourse;
	private TextView mTvTitleSelectCourse;
	private TextView mTvCourseAlreadyExists;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_course);
		
		
		courses = Course.fetchAllCourses(this);
		//Spinner for number of holes
		spNoOfHoles = (Spinner) findViewById(R.id.spinnerNoOfHolesSelectCourse);
		ArrayList<String> array = new ArrayList<String>();
		array.add("9");
		array.add("18");
		holeAdapter = new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_item , array );
		holeAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		spNoOfHoles.setAdapter(holeAdapter);
		spNoOfHoles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
		
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				holeCount = Integer.parseInt((spNoOfHoles.getSelectedItem().toString()));
			}
		
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		mTvTitleSelectCourse = (TextView) findViewById(R.id.scoreCardSelectCourse);
		mTvTitleSelectCourse.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		
		mBtnHomeSelectCourse = (Button) findViewById(R.id.btnHomeSelectCourse);
		mBtnHomeSelectCourse.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(SelectCourseActivity.this);

			}
		});
		
		mTvCourseAlreadyExists = (TextView) findViewById(R.id.txtViewAlreadyExistsSelectCourse);
		
		
		//Spinner for Tee
		spSelectTee = (Spinner) findViewById(R.id.spinnerSelectTeeSelectCourse);
		ArrayAdapter<String> teeAdaptor = new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_item , Tee.getTeeNames());
		teeAdaptor.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		spSelectTee.setAdapter(teeAdaptor);
		spSelectTee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					if(tee == null)
						tee = new Tee();
					tee.setName(spSelectTee.getSelectedItem().toString());
				}
			
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		createScorecard = (Button)findViewById(R.id.btnCreateNewSelectCourse);
		createScorecard.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// edtTxtCourseName is looked up at the end of onCreate, before any click can reach
				// this handler.
				String courseName = edtTxtCourseName.getText().toString();
				if (!courseName.equals("")){
					Boolean isCourseNameCorrected = true;
					// The comparison is exact and case-sensitive, so "Pines" and "pines" count as
					// different courses; the first match shows the already-exists message and ends
					// the scan.
					for(Course course: courses){
						if(course.getName().equals(courseName)) {
							mTvCourseAlreadyExists.setVisibility(View.VISIBLE);
							isCourseNameCorrected = false;
							break;
						} else {
							mTvCourseAlreadyExists.setVisibility(View.INVISIBLE);
						}
					}
					if (isCourseNameCorrected && (tee != null) && (holeCount != 0)){
						Course tempCourse=Course.addCourse(getApplicationContext(),courseName);
						// When adding the course returns null, no tee or scorecard is created and
						// this screen stays open.
						if (tempCourse!=null){
							courses.add(tempCourse);
							long teeID=Tee.addTee(getApplicationContext(), tee.getName());
							long scorecard_id = Scorecard.addScorecard(getApplicationContext(), tempCourse.getId(), teeID, holeCount);
							
							Intent intent = new Intent(getApplicationContext(),ScorecardSetupActivity.class);
							Bundle bundle = new Bundle();
							// Both values are nested in a bundle under "holeCountBundle", so the
							// setup screen must read that bundle rather than top-level extras.
							bundle.putLong("scorecardID", scorecard_id);
							bundle.putInt("holeCount", holeCount);
							intent.putExtra("holeCountBundle", bundle);
							startActivity(intent);
						}
					}
				}
			}
		});
		edtTxtCourseName = (EditText)findViewById(R.id.editTextSelectCourse);
		
	}
}
