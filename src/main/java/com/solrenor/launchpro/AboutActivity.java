/*
 * Shows the static about screen. It styles the title with the shared typeface, makes the site and
 * warranty text views follow links when tapped, and offers a home button. Nothing is read or saved
 * here.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvifen.es12.R;

public class AboutActivity extends Activity {
	
	// widgets
	private TextView mTVSiteLinkAbout = null;
	private TextView mTVWarrantyInfoAbout = null;
	private Button mBtnHomeAbout = null;
	private TextView mTVTitleAboutSettings = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		mBtnHomeAbout = (Button)findViewById(R.id.btnHomeAboutSettings);
		mBtnHomeAbout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				// The home button leaves this screen through the shared helper, the same as the
				// app's other screens.
				GolfUtils.popToRootActivity(AboutActivity.this);
			}
		});
		
		// get views and make links clickable
		mTVSiteLinkAbout = (TextView)findViewById(R.id.txtViewSiteLinkAbout);
		mTVWarrantyInfoAbout = (TextView)findViewById(R.id.txtViewWarrantyInfoAbout);
		mTVTitleAboutSettings = (TextView)findViewById(R.id.txtViewTitleAbout);
		mTVTitleAboutSettings.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		// Without a LinkMovementMethod, links inside these texts are drawn but do not respond to
		// taps.
		mTVSiteLinkAbout.setMovementMethod(LinkMovementMethod.getInstance());
		mTVWarrantyInfoAbout.setMovementMethod(LinkMovementMethod.getInstance());

	}
}
