/*
 * Waits for a Bluetooth device named ES12 and hands it, with the session name from the launching
 * intent, to RangeSessionActivity. onCreate lists the already bonded devices and checks each by
 * name, then registers a receiver for discovery results and starts discovery. Each newly found
 * unbonded device is added to the shared list and checked the same way. The list adapter renders
 * that same list, and onDestroy stops discovery and unregisters the receiver. When Bluetooth is
 * missing or off, a non-cancelable alert closes the activity instead.
 */
package com.solrenor.launchpro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belvifen.es12.R;

import java.util.ArrayList;
import java.util.List;

public class WaitingForSessionActivity extends ListActivity {

	/**
	 * Backs the list view: the adapter holds this same list, so any change must be followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<BluetoothDevice> devices = null;
	private BluetoothAdapter mBluetoothAdapter = null;
	AdapterForSession adapter = null;
	private TextView mTvTitleWaitSession;
	private Button mBtnHomeWaitSession;
	private String sessionName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.waiting_for_session);

		Bundle b = getIntent().getExtras();
		if(null != b) {
			// Passed on unchanged to the next activity; stays null when the intent has no extras.
			sessionName = b.getString("sessionName");
		}

		mBtnHomeWaitSession = (Button) findViewById(R.id.btnHomeWaitSession);
		mBtnHomeWaitSession.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(WaitingForSessionActivity.this);
			}
		});

		mTvTitleWaitSession = (TextView) findViewById(R.id.txtViewTitleWaitSession);
		mTvTitleWaitSession.setTypeface(GolfUtils
				.getTypeFaceForTextView(WaitingForSessionActivity.this));
		devices = new ArrayList<BluetoothDevice>();

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if(mBluetoothAdapter != null){
			if(mBluetoothAdapter.isEnabled()) {
				//show already paired devices
				devices.addAll(mBluetoothAdapter.getBondedDevices());
				adapter = new AdapterForSession(this, android.R.layout.simple_list_item_1, devices);
				setListAdapter(adapter);

				//check the paired devices
				for(BluetoothDevice device: devices)
					checkDevice(device);

				//listen for more new devices
				mReceiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						Log.d(null, "WaitingForSessionActivity:new device found");
						String action = intent.getAction();
						// When discovery finds a device
						if (BluetoothDevice.ACTION_FOUND.equals(action)) {
							// Get the BluetoothDevice object from the Intent
							BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
							// Bonded devices were already added from getBondedDevices, so only
							// unbonded ones are appended here, keeping each device listed once.
							if(device.getBondState() == BluetoothDevice.BOND_NONE){
								devices.add(device);
								checkDevice(device);
								adapter.notifyDataSetChanged();
							}
						}
					}
				};

				// Registered only when Bluetooth is enabled; unregisterAllNotifications relies on
				// mReceiver staying null otherwise.
				IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
				registerReceiver(mReceiver, filter);
				mBluetoothAdapter.startDiscovery();
			}
			else{
				showAlertDialog(getString(R.string.dialog_str_btn_Alert), getString(R.string.dialog_str_message_BluetoothNotEnabled));
			}
		}
		else{
			showAlertDialog(getString(R.string.dialog_str_btn_Alert), getString(R.string.dialog_str_message_BluetoothNotSupported));
		}
	}

	@Override
	protected void onDestroy() {

		unregisterAllNotifications();
		super.onDestroy();
	}


	private class AdapterForSession extends ArrayAdapter<BluetoothDevice>{

		public AdapterForSession(Context context, int textViewResourceId,
				List<BluetoothDevice> objects) {

			super(context, textViewResourceId,objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;
			if (v == null) {
				LayoutInflater vi;
				vi = (LayoutInflater)getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(android.R.layout.simple_list_item_1, null,true);
			}

			TextView  txtViewName  = (TextView)v.findViewById(android.R.id.text1);
			// Looks up the row in the activity's devices list, which is the list given to the
			// adapter; a device with no name shows its hardware address.
			String deviceName = devices.get(position).getName();
			if(deviceName!=null)
			{
				txtViewName.setText(deviceName);
			}
			else
			{
				txtViewName.setText(devices.get(position).getAddress());
			}
			return v;
		}
	}

	/**
	 * Compares the name with ES12 ignoring case, so es12 also matches; a match starts
	 * RangeSessionActivity with the device and session name and finishes this activity. Devices
	 * without a name are skipped.
	 */
	boolean checkDevice(BluetoothDevice _device) {
		boolean ret = false;
		String deviceName = _device.getName();
		if(deviceName != null) {
			String eaDeviceName = "ES12";
			if((eaDeviceName.compareToIgnoreCase(deviceName)) == 0) {
				// move us to the next activity
				Intent intent = new Intent(getApplicationContext(), RangeSessionActivity.class);
				Bundle b = new Bundle();
				b.putParcelable("bluetoothDevice", _device);
				b.putString("sessionName", sessionName);
				intent.putExtras(b);
				startActivity(intent);
				finish();
			}
		}
		return ret;
	}

	void showAlertDialog(String _title, String _message)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// Setting Dialog Title
		alertDialog.setTitle(_title);

		// Setting Dialog Message
		alertDialog.setMessage(_message);

		// Not cancelable, so the only way out is OK, which finishes the activity.
		alertDialog.setCancelable(false);

		// On pressing OK button
		alertDialog.setPositiveButton(this.getString(R.string.dialog_str_btn_Ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				finish();
			}
		});

		// Showing Alert Message
		alertDialog.create().show();
	}

	private BroadcastReceiver mReceiver = null;
	void unregisterAllNotifications()
	{
		// mReceiver is set only when the adapter was enabled, so on the alert paths this does
		// nothing; otherwise discovery stops before the receiver is removed.
		if(mBluetoothAdapter != null  && mReceiver != null)
		{
			mBluetoothAdapter.cancelDiscovery();
			if(mReceiver != null)
			{
				unregisterReceiver(mReceiver);
			}
		}
	}
}
