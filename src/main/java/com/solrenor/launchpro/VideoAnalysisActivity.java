/*
 * Menu screen for video analysis: a home button returns to the root activity, the title gets a
 * custom typeface, and two buttons open single-video or side-by-side analysis. Each of those two
 * buttons finishes this activity after starting the next one, so going back from an analysis
 * screen skips this menu.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.belvifen.es12.R;

public class VideoAnalysisActivity extends Activity
{
	private Button btnSingleVideo = null;
	private Button btnSideBySideVideo = null;
    private Button mBtnHomeVideoAnaylysis;
    private TextView mTvTitleVideoAnaylysis;
	  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_analysis); 
		
	    mBtnHomeVideoAnaylysis =(Button) findViewById(R.id.btnHomeVideoAnaylysis);
	    mBtnHomeVideoAnaylysis.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				GolfUtils.popToRootActivity(VideoAnalysisActivity.this);
				
			}
	    });
	    
	    mTvTitleVideoAnaylysis = (TextView) findViewById(R.id.txtViewTitleVideoAnalysis);
		// The typeface comes from GolfUtils and is applied only to the title, not to the buttons.
		mTvTitleVideoAnaylysis.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		
		btnSingleVideo = (Button) findViewById(R.id.btnSingleVidVideoAnalysis);
		btnSingleVideo.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), SingleVideoAnalysisActivity.class);
				startActivity(intent);
				// Finishing here removes the menu from the back stack, so leaving
				// SingleVideoAnalysisActivity does not return to it.
				finish();
			}
		});
		
		btnSideBySideVideo = (Button) findViewById(R.id.btnSideBySideVideoAnalysis);
		btnSideBySideVideo.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), SideBySideAnalysisActivity.class);
				startActivity(intent);
				finish();
			}
		});		
	}
}
