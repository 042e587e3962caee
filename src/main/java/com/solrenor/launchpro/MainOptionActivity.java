/*
 * The main menu screen, which wires six buttons that each start another activity. Range data,
 * video analysis and course caddy first read an activation flag from shared preferences and open
 * the activation screen while it is unset. On creation, if the store holds no scorecards, it seeds
 * one course with four tees. Each tee gets an 18-hole scorecard whose hole distance, handicap and
 * par come from a CSV asset read by updateScorecard.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Course;
import com.model.launchpro.Scorecard;
import com.model.launchpro.ScorecardHole;
import com.model.launchpro.Tee;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MainOptionActivity extends Activity{
	
	private TextView mTvTitleWelcome;
	private Button btnRangeData = null;
	private Button btnVideoAnalysis = null;
	private Button btnWeather = null;
	private Button btnNotes = null;
	private Button btnCourseCaddy = null;
	private Button btnSetting = null;
	
	
	/**
	 * This is never reassigned in this class, so activated users always reach the video analysis
	 * screen rather than the coming-soon note.
	 */
	private boolean isVideoAnalysisAvaialable = true;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    
		super.onCreate(savedInstanceState);
		// The layout must be inflated before setupInputButtons runs, because its findViewById
		// calls need these views to exist.
		setContentView(R.layout.main);
		
		setupInputButtons();
		
		// load the default scorecards when none exist yet
		loadScorecardIfRequired();
	}
	
	void setupInputButtons() {
		
		mTvTitleWelcome = (TextView) findViewById(R.id.txtViewWelcomeMain);  // welcome title
		mTvTitleWelcome.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		
		btnRangeData = (Button) findViewById(R.id.btnRangeDataMain);  // RangeData Button
		btnRangeData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The flag is read fresh on every click and defaults to false when the key is
				// absent. An activation saved elsewhere therefore takes effect on the next tap
				// without recreating this screen.
				boolean isAppActivated = getSharedPreferences("MYPREFS", 0).getBoolean("isActivated", false);
				if(isAppActivated) {
					Intent myIntent = new Intent(
							getApplicationContext(), RangeDataActivity.class); 
					startActivity(myIntent);
				}
				else {
					Intent myIntent = new Intent(
							getApplicationContext(), ActivationActivity.class);
					startActivity(myIntent);
				}
			}
		});
		
		btnVideoAnalysis = (Button) findViewById(R.id.btnVideoAnalysisMain); // Video Analysis Button
		btnVideoAnalysis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				boolean isAppActivated = getSharedPreferences("MYPREFS", 0).getBoolean("isActivated", false);
				if(isAppActivated){
					
					if(isVideoAnalysisAvaialable) {
						Intent myIntent = new Intent(
								getApplicationContext(), VideoAnalysisActivity.class); 
						startActivity(myIntent);
					}
					else {
						
						GolfUtils.showAlertDialogWithOneButton(MainOptionActivity.this, "Note", "Video Analysis Coming Soon");
						
					}
				}
				else {
					Intent myIntent = new Intent(
							getApplicationContext(), ActivationActivity.class); 
					startActivity(myIntent);
				}
			}
		});
		
		btnWeather = (Button) findViewById(R.id.btnWeatherMain); // Weather Button
		btnWeather.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Weather, notes and settings are opened without checking activation.
				Intent myIntent = new Intent(
						getBaseContext(), WeatherActivity.class);
				startActivity(myIntent);
			}
		});
		
		btnNotes = (Button) findViewById(R.id.btnNotesMain);
		btnNotes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(
						getBaseContext(), NotesActivity.class);
				startActivity(myIntent);
			}
		});
		
		
		
		btnCourseCaddy = (Button) findViewById(R.id.btnCourseCaddyMain);
		btnCourseCaddy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				boolean isAppActivated = getSharedPreferences("MYPREFS", 0).getBoolean("isActivated", false);
				if(isAppActivated) {
					Intent myIntent = new Intent(
							getApplicationContext(), CourseCaddyActivity.class); 
					startActivity(myIntent);
				}
				else {
					Intent myIntent = new Intent(
							getApplicationContext(), ActivationActivity.class);
					startActivity(myIntent);
				}
				
			}
		});
		
		btnSetting = (Button) findViewById(R.id.btnSettingMain);
		btnSetting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(
						getApplicationContext(), SettingsActivity.class);
				startActivity(myIntent);
			}
		});
	}
	
	
	/**
	 * This runs on every onCreate but seeds only when the fetched list is empty. Once any
	 * scorecard exists, nothing is added again.
	 */
	private void loadScorecardIfRequired() {
		ArrayList<Scorecard> scorecards = Scorecard.fetchAllScorecards(
				getApplicationContext());
		if (scorecards.size() == 0) {
			// there is no scorecard available
			Course course = Course.addCourse(getApplicationContext(), 
					"The Ritz-Carlton Golf Club, Jupiter FL");
			// The variable is overwritten for each tee, and each new id is passed straight to
			// updateScorecard before the next tee is created.
			long scorecard_id = -1;
			// Only the first scorecard uses this variable; the other three pass the literal 18.
			int numOFHoles = 18;
			long tee_id = Tee.addTee(getApplicationContext(), 
					getString(R.string.TBlack));
			scorecard_id = Scorecard.addScorecard(getApplicationContext(), 
					course.getId(), tee_id, numOFHoles);
			// Each tee's hole data comes from its own asset file, in the order black, blue, red,
			// white.
			updateScorecard(scorecard_id, "black.csv");
			
			tee_id = Tee.addTee(getApplicationContext(), 
					getString(R.string.TBlue));
			scorecard_id = Scorecard.addScorecard(getApplicationContext(), 
					course.getId(), tee_id, 18);
			updateScorecard(scorecard_id, "blue.csv");
			
			tee_id = Tee.addTee(getApplicationContext(), 
					getString(R.string.TRed));
			scorecard_id = Scorecard.addScorecard(getApplicationContext(), 
					course.getId(), tee_id, 18);
			updateScorecard(scorecard_id, "red.csv");
			
			tee_id = Tee.addTee(getApplicationContext(), 
					getString(R.string.TWhite));
			scorecard_id = Scorecard.addScorecard(getApplicationContext(), 
					course.getId(), tee_id, 18);
			updateScorecard(scorecard_id, "white.csv");
		}
	}
	
	/**
	 * Each hole is looked up by scorecard id and hole number rather than inserted, so the
	 * scorecard's holes must already be fetchable when this runs.
	 */
	private void updateScorecard(long _scorecard_id, 
			String _csv_fileName) {
		
		ArrayList<ScorecardHole> holes = new ArrayList<ScorecardHole>();
		// try-with-resources closes the reader and the asset stream even when reading fails.
		try (InputStream is = getAssets().open(_csv_fileName);
				BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
			String line = null;
			
			// each row: hole number, distance, handicap, par
			while ((line = reader.readLine()) != null) {
				// For example, the row "1,420,7,4" sets hole 1 to distance 420, handicap 7 and par
				// 4. A row with fewer than four fields or a non-numeric field throws an unchecked
				// exception, which the IOException handler does not catch.
				String[] rowData = line.split(",");
				int _number = Integer.parseInt(rowData[0]);
				ScorecardHole hole = 
						ScorecardHole.fetchHoleByHoleNumber(
								getApplicationContext(), _scorecard_id, _number);
				hole.setDistance(Integer.parseInt(rowData[1]));
				hole.setHandicap(Integer.parseInt(rowData[2]));
				hole.setPar(Integer.parseInt(rowData[3]));
				holes.add(hole);
			}
			// All holes are written in one batch after the whole file is read, so an IOException
			// during reading leaves this scorecard's holes unchanged.
			ScorecardHole.updateScorecardHoles(getApplicationContext(), holes);
		} catch (IOException e) {
			// The failure is only printed, and seeding continues with the next tee.
			e.printStackTrace();
		}
	}
	
}
