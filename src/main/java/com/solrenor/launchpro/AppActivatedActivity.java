/*
 * Shows the screen reached after a successful activation: a styled title, a home button, a button
 * that opens the where-to-buy link in a browser, and one that opens the system Bluetooth settings.
 * It keeps no state beyond its view references.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvifen.es12.R;

public class AppActivatedActivity extends Activity {

	private Button mBtnClickToLearnMore = null;
	private Button mBtnSetupBluetooth = null;
	private Button mBtnHomeAppActivated = null;
	private TextView mTVTitleAppActivated = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appactivated);
		
		mBtnClickToLearnMore = (Button)findViewById(R.id.btnAppActivatedClickToLearnMore);
		mBtnSetupBluetooth = (Button)findViewById(R.id.btnSetupBluetoothAppActivated);
		mBtnHomeAppActivated = (Button)findViewById(R.id.btnHomeAppActivated);
		mTVTitleAppActivated = (TextView)findViewById(R.id.txtViewTitleAppActivated);
		mTVTitleAppActivated.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		
		mBtnHomeAppActivated.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				GolfUtils.popToRootActivity(AppActivatedActivity.this);
			}
		});
		
		mBtnClickToLearnMore.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The address comes from the link_str_whereToBuy string resource, so it can change
				// without touching this code.
				i.setData(Uri.parse(getString(R.string.link_str_whereToBuy)));
				startActivity(i);
			}
		});
		
		mBtnSetupBluetooth.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// This only opens the system settings screen, and the activity gets no result back
				// from it.
				Intent i = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
				startActivity(i);
			}
		});
	}
}
