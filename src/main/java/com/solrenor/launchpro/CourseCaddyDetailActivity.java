/*
 * Shows a caddy screen for a target distance passed in the launching intent: it loads per-club hit
 * statistics for that distance, recommends the club whose average lies closest to the target, and
 * draws the first three clubs as horizontal range bars on a shared scale. onCreate reads the
 * stored unit preference and works in yards internally, converting back to meters only when
 * writing labels. Bars and distance labels are positioned with RelativeLayout margins computed
 * from one pixels-per-unit factor that scaleToWidth derives from the screen width. All work
 * happens once in onCreate and needs nothing from other activities except the intent extra and the
 * preferences.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Club;
import com.model.launchpro.ClubStatistics;
import com.model.launchpro.SessionHit;

import java.util.ArrayList;

public class CourseCaddyDetailActivity extends Activity {
	
	private Display 		display;
	private Resources 		res;
	private Point 			displayPoint;

	private Button 			mBtnHomeCourseCaddyDetail;
	
	/**
	 * Either "yards" (the default when nothing is stored) or "meters"; it picks both the input
	 * conversion and the label suffix.
	 */
	private String 			deviceUnitStored;
	
	/**
	 * Screen width in pixels; it sets the scale and caps every left margin at deviceWidth - 80.
	 */
	private int 			deviceWidth;
	/**
	 * Target distance, held in yards after onCreate converts it, so it compares directly with the
	 * club statistics.
	 */
	private int 			distance;
	
	private ArrayList<ClubStatistics> clubStatisticsList;
	/**
	 * The first three entries of clubStatisticsList, later re-sorted by ascending average distance
	 * so index 0, 1 and 2 map to the magenta, blue and green rows.
	 */
	private ClubStatistics [] threeClosestClubs;
	
	private TextView		mTvTitleCourseCaddyDetail;
	private TextView		mTvMagentaDistance;
	private TextView		mTvMagentaClub1;
	private TextView		mTvBlueDistance;
	private TextView		mTvBlueClub2;
	private TextView		mTvGreenDistance;
	private TextView		mTvGreenClub3;
	private TextView		mTvYellowDistance;
	private TextView		mTvRecommendedClub;
	private ImageView		mIvMagentaBar;
	private ImageView		mIvGreenBar;
	private ImageView		mIvBlueBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_caddy_detail);
		
		String temp;
		
		display = getWindowManager().getDefaultDisplay(); 
		res = getResources();
		
		// Before HONEYCOMB_MR2 the width comes from the older Display.getWidth; later releases
		// fill a Point through getSize.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			deviceWidth = display.getWidth();
		} else {
			displayPoint = new Point();
			display.getSize(displayPoint);
			deviceWidth = displayPoint.x;
		}
		
		SharedPreferences prefs = getSharedPreferences("MYPREFS", MODE_PRIVATE);
		deviceUnitStored = prefs.getString("unit", "yards");
		
		distance = getIntent().getIntExtra("distance", 0);
		
		// A meter value is turned into yards here and turned back with yardToMeter when labels are
		// written, so the layout math always uses one unit.
		if(deviceUnitStored.equals("meters"))
			distance = (int)GolfUtils.meterToYard(distance);
		
		mTvTitleCourseCaddyDetail = (TextView)findViewById(R.id.txtViewTitleCourseCaddyDetail);
		mTvTitleCourseCaddyDetail.setTypeface(GolfUtils.getTypeFaceForTextView(getApplicationContext()));
		
		mTvMagentaDistance = (TextView)findViewById(R.id.tvMagentaDistance);
		mTvMagentaClub1 = (TextView)findViewById(R.id.tvMagentaClub01);
		mTvBlueDistance = (TextView)findViewById(R.id.tvBlueDistance);
		mTvBlueClub2 = (TextView)findViewById(R.id.tvBlueClub02);
		mTvGreenDistance = (TextView)findViewById(R.id.tvGreenDistance);
		mTvGreenClub3 = (TextView)findViewById(R.id.tvGreenClub03);
		mTvYellowDistance = (TextView)findViewById(R.id.tvYellowDistance);
		mTvRecommendedClub = (TextView)findViewById(R.id.tvRecommenedClub);
		
		mIvMagentaBar = (ImageView)findViewById(R.id.ivMagentaBar);
		mIvGreenBar = (ImageView)findViewById(R.id.ivGreenBar);
		mIvBlueBar = (ImageView)findViewById(R.id.ivBlueBar);
		
		mBtnHomeCourseCaddyDetail = (Button)findViewById(R.id.btnHomeCourseCaddyDetail);
		mBtnHomeCourseCaddyDetail.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				GolfUtils.popToRootActivity(CourseCaddyDetailActivity.this);
			}
		});
		
		// A null result skips all layout and labelling, which leaves the views as the XML defines
		// them.
		clubStatisticsList = SessionHit.fetchAllHitsStatistics(getApplicationContext(), distance);
		
		if(clubStatisticsList != null) {
		threeClosestClubs = new ClubStatistics[3];
		
		threeClosestClubs[0] = clubStatisticsList.get(0);
		threeClosestClubs[1] = clubStatisticsList.get(1);
		threeClosestClubs[2] = clubStatisticsList.get(2);
		
		// Picks the recommended club among the three by smallest absolute gap to the target: for a
		// target of 150 and averages 140, 155, 170 the gaps are 10, 5 and 20, so the second club
		// wins; on a tie the earlier club is kept because the test is strictly less-than.
		int index = threeClosestClubs[0].getClubId();
		float previousDiff = threeClosestClubs[0].getClubAvgDistance() - distance;
		
		for(int i = 1; i < 3; i++) {
			float newDiff = Math.abs(threeClosestClubs[i].getClubAvgDistance() - distance);
			
			if(newDiff < Math.abs(previousDiff)) {
				previousDiff = newDiff;
				index = threeClosestClubs[i].getClubId();
			}
		}
			temp = Club.fetchClubNameById(getApplicationContext(), index).getName();
			temp = Club.getClubName(temp);
			
			mTvRecommendedClub.setText(temp);
			
			// order the clubs by ascending average distance
			for(int i = 0; i < 3; i++) {
				// Two adjacent compare-and-swap steps per pass, repeated three times, are enough
				// to sort three elements in ascending order.
				for(int j = 0; j < 2; j++) {
					if(threeClosestClubs[j].getClubAvgDistance() > threeClosestClubs[j + 1].getClubAvgDistance()) {
						ClubStatistics temp2;
						
						temp2 = threeClosestClubs[j + 1];
						threeClosestClubs[j + 1] = threeClosestClubs[j];
						threeClosestClubs[j] = temp2;
					}
				}
			}
			
			// The scale spans from the lowest minimum to the highest maximum among the three
			// clubs, so every bar fits in the same coordinate space.
			float minDistance = Math.min(Math.min(threeClosestClubs[0].getClubMinDistance(),
					threeClosestClubs[1].getClubMinDistance()), threeClosestClubs[2].getClubMinDistance());
			float maxDistance = Math.max(Math.max(threeClosestClubs[0].getClubMaxDistance(),
					threeClosestClubs[1].getClubMaxDistance()), threeClosestClubs[2].getClubMaxDistance());
			
			// The range is widened to include the target so the yellow marker also falls within
			// the scaled width.
			if(distance < minDistance)
				minDistance = distance;
			
			if(distance > maxDistance)
				maxDistance = distance;
			
			// Example: width 720 px with a range of 100 to 250 gives 720 / 150 = 4.8 px per yard.
			float scaleWidth = scaleToWidth(minDistance, maxDistance);
			
			// Bar width is the club's max minus min times the scale; with 150 to 200 and 4.8 px
			// per yard that is 240 px.
			LayoutParams params = new RelativeLayout.LayoutParams((int)((threeClosestClubs[0].getClubMaxDistance() - 
					threeClosestClubs[0].getClubMinDistance()) * scaleWidth),
					res.getDrawable(R.drawable.magenta_bar).getMinimumHeight());
			
			// Left edge is the offset of the club's minimum from the range start, scaled, plus 16
			// px; with 150, start 100 and 4.8 that is 256, and values past deviceWidth - 80 are
			// clamped there.
			params.leftMargin = Math.min((int)((threeClosestClubs[0].getClubMinDistance() - minDistance) * scaleWidth) + 16, 
											deviceWidth - 80);
			// Each bar is placed below the one before it, so the magenta, blue, green stacking
			// depends on these BELOW rules.
			params.addRule(RelativeLayout.BELOW, R.id.ivMagentaLine);
			
			mIvMagentaBar.setLayoutParams(params);
		
			
			LayoutParams params1 = new RelativeLayout.LayoutParams((int)((threeClosestClubs[1].getClubMaxDistance() - 
					threeClosestClubs[1].getClubMinDistance()) * scaleWidth),
					res.getDrawable(R.drawable.blue_bar).getMinimumHeight());
			
			params1.leftMargin = Math.min((int)((threeClosestClubs[1].getClubMinDistance() - minDistance) * scaleWidth) + 16, 
											deviceWidth - 80);
			params1.addRule(RelativeLayout.BELOW, R.id.ivMagentaBar);
			
			mIvBlueBar.setLayoutParams(params1);
			
			
			LayoutParams params2 = new RelativeLayout.LayoutParams((int)((threeClosestClubs[2].getClubMaxDistance() - 
					threeClosestClubs[2].getClubMinDistance()) * scaleWidth),
					res.getDrawable(R.drawable.green_bar).getMinimumHeight());
			
			params2.leftMargin = Math.min((int)((threeClosestClubs[2].getClubMinDistance() - minDistance) * scaleWidth) + 16, 
											deviceWidth - 80);
			params2.addRule(RelativeLayout.BELOW, R.id.ivBlueBar);
			
			mIvGreenBar.setLayoutParams(params2);
			
			// Distance labels sit at the scaled average of their club, so each label lines up over
			// the middle region of its bar.
			LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			params3.leftMargin = Math.min((int)((threeClosestClubs[0].getClubAvgDistance() - minDistance) * scaleWidth) + 16, 
											deviceWidth - 80);
			params3.addRule(RelativeLayout.BELOW, R.id.txtViewDistanceCourseCaddyDetail);
			
			mTvMagentaDistance.setLayoutParams(params3);
			
			LayoutParams params4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			params4.leftMargin = Math.min((int)((threeClosestClubs[1].getClubAvgDistance() - minDistance) * scaleWidth) + 16, 
											deviceWidth - 80);
			params4.addRule(RelativeLayout.BELOW, R.id.tvMagentaDistance);
			
			mTvBlueDistance.setLayoutParams(params4);
			
			LayoutParams params5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			params5.leftMargin = Math.min((int)((threeClosestClubs[2].getClubAvgDistance() - minDistance) * scaleWidth) + 16, 
											deviceWidth - 80);
			params5.addRule(RelativeLayout.BELOW, R.id.tvBlueDistance);
			
			mTvGreenDistance.setLayoutParams(params5);
			
			LayoutParams params6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			// The yellow label marks the target distance itself on the same scale, placed below
			// the green bar.
			params6.leftMargin = Math.min((int)((distance - minDistance) * scaleWidth) + 16, deviceWidth - 80);
			params6.addRule(RelativeLayout.BELOW, R.id.ivGreenBar);
			
			mTvYellowDistance.setLayoutParams(params6);
			
			// Names are looked up after sorting so each name matches the bar of the same colour.
			Club tmpClub = Club.fetchClubNameById(getApplicationContext(), threeClosestClubs[0].getClubId());
			temp = tmpClub.getName();
			temp = Club.getClubName(temp);
			
			mTvMagentaClub1.setText(temp);
			
			tmpClub = Club.fetchClubNameById(getApplicationContext(), threeClosestClubs[1].getClubId());
			temp = tmpClub.getName();
			temp = Club.getClubName(temp);
			
			mTvBlueClub2.setText(temp);
			
			tmpClub = Club.fetchClubNameById(getApplicationContext(), threeClosestClubs[2].getClubId());
			temp = tmpClub.getName();
			temp = Club.getClubName(temp);
			
			mTvGreenClub3.setText(temp);

			// Stored values are yards, so meters mode converts each value back before truncating
			// it to an int.
			if(deviceUnitStored.equals("meters")) {
				mTvYellowDistance.setText(Integer.toString((int)GolfUtils.yardToMeter(distance)) + " mtrs");
				
				mTvMagentaDistance.setText(Integer.toString((int)GolfUtils.
							yardToMeter(threeClosestClubs[0].getClubAvgDistance())) + " mtrs");
				
				mTvBlueDistance.setText(Integer.toString((int)GolfUtils.
						yardToMeter(threeClosestClubs[1].getClubAvgDistance())) + " mtrs");
				
				mTvGreenDistance.setText(Integer.toString((int)GolfUtils.
						yardToMeter(threeClosestClubs[2].getClubAvgDistance())) + " mtrs");
			} else {
				mTvYellowDistance.setText(Integer.toString(distance) + " yds");
				
				mTvMagentaDistance.setText(Integer.toString((int)threeClosestClubs[0].getClubAvgDistance()) + " yds");
				
				mTvBlueDistance.setText(Integer.toString((int)threeClosestClubs[1].getClubAvgDistance()) + " yds");
				
				mTvGreenDistance.setText(Integer.toString((int)threeClosestClubs[2].getClubAvgDistance()) + " yds");
			}
		
		}
		
	}
	
	/**
	 * Returns pixels per distance unit; when maxValue equals minValue the float division gives
	 * infinity or NaN instead of throwing.
	 */
	private float scaleToWidth(float minValue, float maxValue) {
		return deviceWidth / (maxValue - minValue);
	}
}
