/*
 * Shows one club's saved shot statistics next to a club graphic. onCreate places the side panel of
 * text views against the right edge, two-ninths of the way down the screen, and adds a
 * DrawingClubGraphics view built from the display and current orientation. It then looks up the
 * club named by the "clubname" extra and its statistics. Distances and speed are shown in yards
 * and mph, or converted to metres and km/h when the saved unit preference is meters.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Club;
import com.model.launchpro.ClubStatistics;
import com.model.launchpro.SessionHit;

public class HistoricalRangeDataDetailClubActivity extends Activity{
	
	private TextView mTvAverageDistance, mTvClubName, mTvAverageSpeed, mTvAverageDistanceOnLine,mTvLongestDistanceOnLine,mTvShortestDistanceOnLine;
	private DrawingClubGraphics clubCurves;
	private RelativeLayout rLayout;
	private RelativeLayout rLayoutSideViews;
	private RelativeLayout.LayoutParams params;
	private String deviceUnit;
	private String clubName;
	private Display display;
	private Point displayPoint;
	private Club clubObject;
	private ClubStatistics clubStatistics;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hist_range_data_detail_club);
		display = getWindowManager().getDefaultDisplay();
		rLayout = (RelativeLayout) findViewById(R.id.rLayoutHistDetail);
		rLayoutSideViews = (RelativeLayout) findViewById(R.id.rLayoutSideTextViews);
		params	 	= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Both branches set the top margin to two-ninths of the display height: older API levels
		// read it through getHeight, newer ones through getSize. Multiplying before dividing keeps
		// integer precision, so a 1920 px display gives 3840/9 = 426.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			params.topMargin = 2* display.getHeight()/9;
		}
		else
		{
			displayPoint = new Point();
			display.getSize(displayPoint);
			params.topMargin = 2*displayPoint.y/9;
		}
		
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The side panel is moved only when the loaded layout contains it.
		if(rLayoutSideViews!=null)
			rLayoutSideViews.setLayoutParams(params);
		clubCurves = new DrawingClubGraphics(HistoricalRangeDataDetailClubActivity.this, display, this.getResources().getConfiguration().orientation);
		// A fresh params object is needed because the previous one now belongs to the side panel
		// and carries its margin and right-align rule.
		params 	 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rLayout.addView(clubCurves, params);
		// With no saved unit the screen falls back to yards.
		deviceUnit  = getSharedPreferences(IES12Constants.PREFS, Context.MODE_PRIVATE).getString(IES12Constants.UNIT_PREFS, IES12Constants.UNIT_YARDS);
		clubName = getIntent().getStringExtra("clubname");
		mTvAverageDistance = (TextView) findViewById(R.id.tvAverageDistanceHistRangeDataDetailClub);
		mTvClubName = (TextView) findViewById(R.id.tvClubNameHistRangeDataDetailClub);
		mTvAverageSpeed = (TextView) findViewById(R.id.tvAverageTextSpeedHistRangeDataDetailClub);
		mTvAverageDistanceOnLine = (TextView) findViewById(R.id.tvAverageDistanceOnLine);
		mTvLongestDistanceOnLine = (TextView) findViewById(R.id.tvLongestDistanceOnLine);
		mTvShortestDistanceOnLine = (TextView) findViewById(R.id.tvShortestDistanceOnLine);
		mTvClubName.setText(Club.getClubCode(clubName));
		clubObject = Club.fetchClubByName(this, clubName);
		// If the club or its statistics are not found, the value views keep the text from the
		// layout.
		if(clubObject!=null){
			clubStatistics = SessionHit.fetchClubStatistics(this,(int) clubObject.getId());
		}
		if(clubStatistics != null)
		{
			if(deviceUnit.equals(IES12Constants.UNIT_METERS))
			{
				// Math.round yields a long, so values show as whole numbers: 150 yds becomes
				// 137.16 m and is shown as " 137m ".
				mTvAverageDistance.setText(" "+Math.round(GolfUtils.yardToMeter(clubStatistics.getClubAvgDistance()))+"m ");
				mTvAverageSpeed.setText(" "+Math.round(GolfUtils.milesToKilometers(clubStatistics.getClubAverageSpeed()))+"kmh ");
				mTvLongestDistanceOnLine.setText(" "+Math.round(GolfUtils.yardToMeter(clubStatistics.getClubMaxDistance()))+"m ");
				mTvShortestDistanceOnLine.setText(" "+Math.round(GolfUtils.yardToMeter(clubStatistics.getClubMinDistance()))+"m ");
			}
			else{
				mTvAverageDistance.setText(" "+Math.round(clubStatistics.getClubAvgDistance())+"yds ");
				mTvAverageSpeed.setText(" "+Math.round(clubStatistics.getClubAverageSpeed())+"mph ");
				mTvLongestDistanceOnLine.setText(" "+Math.round(clubStatistics.getClubMaxDistance())+"yds ");
				mTvShortestDistanceOnLine.setText(" "+Math.round(clubStatistics.getClubMinDistance())+"yds ");
			}
		}
		// This runs even without statistics, so the on-line view then copies whatever the average
		// view holds.
		mTvAverageDistanceOnLine.setText(mTvAverageDistance.getText().toString());
	}
	
}
