/*
 * Menu screen for range data that wires each button to one destination: the history list, the
 * system Bluetooth settings, the notes list, a new range session, or back to the root screen
 * through GolfUtils. Nothing is kept between clicks; each handler only starts another screen.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvifen.es12.R;

public class RangeDataActivity extends Activity {

	private Button mBtnHistRangeData;
	private Button btnRangeData = null;
	private Button mBtnConnectWithES12;
	private Button mBtnNotesRangeData;
	private Button mBtnHomeRangeData;
	private TextView mTvTitleRangeData;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.range_data);
		mTvTitleRangeData=(TextView) findViewById(R.id.txtViewTitleRangeData);
		mTvTitleRangeData.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		mBtnHistRangeData=(Button)findViewById(R.id.btnHistRangeDataRangeData);
		mBtnHistRangeData.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent i=new Intent();
				i.setClass(getApplicationContext(), HistoricalRangeDataActivity.class);
				RangeDataActivity.this.startActivity(i);
				
			}
		});
		
		mBtnConnectWithES12=(Button)findViewById(R.id.btnConnectESRangeData);
		mBtnConnectWithES12.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// getDefaultAdapter returns null on a device without Bluetooth, and then the click
				// does nothing; otherwise the system Bluetooth settings screen opens.
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter(); 
				if (mBluetoothAdapter != null) { 

				Intent intent=new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
				startActivity(intent);

				}
			}
		});
		
		mBtnNotesRangeData=(Button)findViewById(R.id.btnNotesRangeData);
		mBtnNotesRangeData.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(),
						NotesActivity.class);
				startActivity(intent);
			}
		});
		
		mBtnHomeRangeData=(Button)findViewById(R.id.btnHomeRangeData);
		mBtnHomeRangeData.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Home goes back to the root screen through GolfUtils rather than just finishing
				// this one.
				GolfUtils.popToRootActivity(RangeDataActivity.this);
			}
		});
		
		// Unlike the ScoreCardActivity buttons, these handlers do not finish this screen after
		// launching, so back returns here.
		btnRangeData = (Button) findViewById(R.id.btnRangeDataRangeData);
		btnRangeData.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(),
						NewRangeSessionActivity.class);
				startActivity(intent);
			}
		});

	}

	

	
}
