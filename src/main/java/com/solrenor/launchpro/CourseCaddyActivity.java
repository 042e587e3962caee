/*
 * Asks for a distance and opens CourseCaddyDetailActivity with it once enough hit statistics exist
 * for that distance. The button handler checks the typed text and fetches statistics from
 * SessionHit for the parsed distance. Depending on the result it starts the detail screen with the
 * distance as an extra, shows an error dialog, or shows a toast.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvifen.es12.R;
import com.model.launchpro.ClubStatistics;
import com.model.launchpro.SessionHit;

import java.util.ArrayList;

public class CourseCaddyActivity extends Activity {
	
	private EditText mEtCourseDistance;
	private Button mBtnHomeCourseCaddy;
	private TextView mTvTitleCourseCaddy;
	private Button mBtnClubToUse;
	/**
	 * Last distance accepted by the button; it is set and read within the same click.
	 */
	private int distance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.course_caddy);
		
		mEtCourseDistance = (EditText)findViewById(R.id.editTextEnterDistance);
		
		//Title
		mTvTitleCourseCaddy = (TextView)findViewById(R.id.txtViewTitleCourseCaddy);
		mTvTitleCourseCaddy.setTypeface(GolfUtils.getTypeFaceForTextView(getApplicationContext()));
		
		//Home
		mBtnHomeCourseCaddy = (Button)findViewById(R.id.btnHomeCourseCaddy);
		mBtnHomeCourseCaddy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GolfUtils.popToRootActivity(CourseCaddyActivity.this);
			}
		 });
		
		mBtnClubToUse = (Button)findViewById(R.id.btnWhichClubToUse);
		mBtnClubToUse.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String distanceString = mEtCourseDistance.getText().toString();
				Intent i = null;
				// Surrounding spaces are trimmed; anything but a whole number that fits an int
				// asks for a distance again.
				if (distanceString.trim().matches("[0-9]{1,9}")) {
					distance = Integer.parseInt(distanceString.trim());
					// Null means there is no data to predict from; a list of two or fewer entries
					// asks the user to register clubs; three or more open the detail screen.
					ArrayList<ClubStatistics> tempList = SessionHit.fetchAllHitsStatistics(getApplicationContext(), distance);
					if (tempList != null) {
						if (tempList.size() > 2) {
							i = new Intent(getApplicationContext(), CourseCaddyDetailActivity.class);
							i.putExtra("distance", distance);
							startActivity(i);
						}else {
							GolfUtils.showAlertDialogWithOneButton(CourseCaddyActivity.this,
		    					CourseCaddyActivity.this.getString(R.string.dialog_str_title_Error),   	
		    					CourseCaddyActivity.this.getString(R.string.dialog_str_message_PleaseRegisterClubs));					
						}
					} else {
						GolfUtils.showAlertDialogWithOneButton(CourseCaddyActivity.this,
					    	CourseCaddyActivity.this.getString(R.string.dialog_str_title_Error),   	
					    	CourseCaddyActivity.this.getString(R.string.dialog_str_message_NoDataToPredict));
	
					}
				} else {
					// Empty input, signs, decimals and more than nine digits all end here.
					Toast.makeText(getApplicationContext(), CourseCaddyActivity.this.getString(R.string.toast_str_EnterDistance), 
							Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}
}
