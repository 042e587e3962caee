/*
 * Runs a live golf range session: it connects to a Bluetooth device over RFCOMM, reads text frames
 * of the form "Start…End" carrying speed, distance and a club code, and adds each parsed shot to a
 * list shown under a header row. ConnectionThread opens the socket and hands it to
 * DataTransferThread. That thread posts each burst of received text to the UI thread's
 * onRecvString, which buffers it and passes it to parseData. On End & Save the connection is
 * closed and the session and its hits are stored once. A Timer path can feed generated frames of
 * the same format through the same buffer, and text-to-speech can announce each distance.
 */
package com.solrenor.launchpro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvifen.es12.R;
import com.model.launchpro.Club;
import com.model.launchpro.Session;
import com.model.launchpro.SessionHit;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class RangeSessionActivity extends ListActivity {

	/**
	 * Request code matched in onActivityResult for the text-to-speech data check.
	 */
	private static final int MY_DATA_CHECK_CODE = 501;

	private Button mBtnEndSaveSession, mBtnHomeRangeSession;

	private TextView mTvSessionDate, mTvSessionName;

	private ArrayList<Club> testClubList = null;

	private String sessionName = null;

	private BluetoothDevice connectedDevice = null;

	/**
	 * The timer calls generateTestData every timeDelay seconds; 5 becomes 5000 ms.
	 */
	private Timer testDataTimer = null;
	private TimerTask testDataTask = null;
	private int timeDelay = 5;

	/**
	 * Limits the unit-mismatch dialog to one showing per activity instance.
	 */
	private boolean bUnitMismatchMessageShown = false;

	/**
	 * "meters" switches the list to metric display; entries themselves are always stored in yards
	 * and mph.
	 */
	private String currentDistanceUnit = null;

	private PowerManager pM;
	/**
	 * Held only between onResume and onPause, so the screen stays on while the session is visible.
	 */
	private PowerManager.WakeLock wL;

	private SharedPreferences prefs;
	/**
	 * Session start time, used both for the date label and for the stored Session.
	 */
	private long dateInMillisec;

	/**
	 * Backing list for the adapter; index 0 is the header placeholder and shots start at 1.
	 */
	private ArrayList<SessionEntry> sessionEntries = null;

	private RangeSessionAdapter adapter = null;

	private ConnectionThread connectThread = null;
	private DataTransferThread dataTransferThread = null;

	private Random randomNumber;

	private boolean isLanguageAvailable = false;

	private TextToSpeech ttsObject;

	/**
	 * Set by parseData and read by onRecvString right after a successful parse.
	 */
	private String distanceToSpeak;

	/**
	 * Received text not yet consumed as a frame; it carries a partial frame over to the next read.
	 */
	private String completeDataStr = "";

	/**
	 * Grows with every chunk received, including the empty recursive calls.
	 */
	private String allSessionData = "";

	/**
	 * Non-null once the session is saved; it blocks a second save and supplies the id for the
	 * historical view.
	 */
	private Session sessionToPass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.range_session);

		pM = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen and CPU on.
		wL = pM.newWakeLock(PowerManager.FULL_WAKE_LOCK, "ES12 Lock");

		// Without extras, the device and session name stay null.
		Bundle bund = getIntent().getExtras();

		if (bund != null) {
			connectedDevice = bund
					.getParcelable("bluetoothDevice");
			sessionName = bund.getString("sessionName");
		}

		dateInMillisec = System.currentTimeMillis();

		prefs = getSharedPreferences("MYPREFS", MODE_PRIVATE);
		// Falls back to yards when no unit preference is stored.
		currentDistanceUnit = prefs.getString("unit",
				"yards");

		randomNumber = new Random();

		mTvSessionName = (TextView) findViewById(R.id.tvSessionNameRangeSession);
		mTvSessionName.setText(sessionName);

		mTvSessionDate = (TextView) findViewById(R.id.tvSessionDateRangeSession);
		DateFormat dFormat = DateFormat.getDateTimeInstance();
		Calendar calen = Calendar.getInstance();
		calen.setTimeInMillis(dateInMillisec);
		String dateTime = dFormat.format(calen.getTime());
		mTvSessionDate.setText(dateTime);

		mBtnEndSaveSession = (Button) findViewById(R.id.btnEndSaveRangeSession);

		mBtnEndSaveSession.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stops generated test frames before the session is closed and saved.
				if (testDataTimer != null && testDataTask != null) {
					testDataTask.cancel();
					testDataTimer.cancel();
					testDataTimer.purge();
					testDataTimer = null;
					testDataTask = null;
				}

				endSession();

				if (ttsObject != null) {
					ttsObject.stop();
					ttsObject.shutdown();
				}
			}
		});

		mBtnHomeRangeSession = (Button) findViewById(R.id.btnHomeRangeSession);

		mBtnHomeRangeSession.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirms leaving; the Home button leaves without saving, while Cancel only
				// dismisses.
				showAlertDialog(
						getString(R.string.dialog_str_message_AreYouSure)
								+ " session",
						getString(R.string.dialog_str_message_WarningDeletingSession),
						getString(R.string.btn_str_Cancel),
						getString(R.string.Home));
			}
		});

		sessionEntries = new ArrayList<SessionEntry>();

		// A blank entry at index 0 serves as the list header. saveSession skips it when storing
		// the hits.
		SessionEntry entryForHeader = new SessionEntry();
		sessionEntries.add(entryForHeader); // for using as header

		// A connection is attempted only when at least one club exists; generateTestData also
		// needs a non-empty list for nextInt.
		testClubList = Club.fetchAllClubs(getApplicationContext());

		// The adapter shares sessionEntries, so new entries show after notifyDataSetChanged.
		adapter = new RangeSessionAdapter(this,
				R.layout.range_session_listview_item);
		setListAdapter(adapter);

		if (!testClubList.isEmpty())
			setupConnectionBtwDevice();

		// The engine's answer arrives in onActivityResult, which creates the TextToSpeech object
		// only if the voice data passes.
		Intent ttsIntent = new Intent();
		ttsIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		startActivityForResult(ttsIntent, MY_DATA_CHECK_CODE);
	}

	@Override
	protected void onResume() {
		// Paired with the release in onPause so acquires and releases stay balanced.
		wL.acquire();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		wL.release();
	}

	@Override
	protected void onDestroy() {
		// Leaving without saving (Home, Back) closes the device connection too.
		if (dataTransferThread != null) {
			dataTransferThread.interrupt();
			dataTransferThread.cancel();
		}
		if (ttsObject != null) {
			ttsObject.stop();
			ttsObject.shutdown();
		}
		super.onDestroy();
	}

	/**
	 * Creates the timer and task only once; the first frame comes after timeDelay seconds, then
	 * one every timeDelay seconds on the Timer thread.
	 */
	private void testDataTimerFunction() {
		if (testDataTimer == null) {
			testDataTimer = new Timer();

			if (testDataTask == null) {
				testDataTask = new TimerTask() {

					@Override
					public void run() {
						generateTestData();
					}
				};

				testDataTimer.schedule(testDataTask, timeDelay * 1000,
						timeDelay * 1000);
			}
		}
	}

	private void speakDistance(String distanceToSpeak) {
		// QUEUE_ADD lets successive distances queue behind each other instead of cutting each
		// other off.
		if (ttsObject != null)
			ttsObject.speak(distanceToSpeak, TextToSpeech.QUEUE_ADD, null);
	}

	/**
	 * Closes the connection before saving so no new frames arrive mid-save, then offers the
	 * historical view or Home.
	 */
	private void endSession() {
		// code for closing connection
		if (dataTransferThread != null) {
			dataTransferThread.interrupt();
			dataTransferThread.cancel();
			dataTransferThread = null;
		}
		
		System.out.println("dataTransferThread = null:");

		// The null check makes a second press reuse the saved session instead of storing it again.
		if (sessionToPass == null)
			sessionToPass = saveSession();

		// If Session.addSession failed, no dialog appears and the user stays on the screen.
		if (sessionToPass != null) {
			showAlertDialog(
					getString(R.string.dialog_str_title_SessionSaved),
					getString(R.string.dialog_str_message_HistoricalDataFuture),
					getString(R.string.tv_title_HistoricalData),
					getString(R.string.Home));
			// Go to next page - historical data of this session
		}
	}

	/**
	 * Skips the header placeholder and runs only once per session. Hits are numbered from 1,
	 * matching the shot numbers shown in the list.
	 */
	private Session saveSession() {
		Session tempSession = Session.addSession(getApplicationContext(),
				sessionName, dateInMillisec);

		// When the session row could not be created, null is returned and no hits are written.
		if (tempSession != null) {
			int sessionHitIndex = 1;

			// subList(1, size) skips the header; with only the header present it is empty and the
			// session is saved with no hits.
			for (SessionEntry sessionEntry : sessionEntries.subList(1, sessionEntries.size())) {
				Club tempClub = Club.fetchClubByName(getApplicationContext(),
						sessionEntry.getClub());

				SessionHit.addSessionHit(getApplicationContext(),
						tempSession.getId(), tempClub.getId(), sessionHitIndex,
						sessionEntry.getDistance(), sessionEntry.getSpeed());
				sessionHitIndex++;
			}

			return tempSession;
		} else
			return tempSession;
	}

	/**
	 * Caches a row's four TextViews so recycled rows skip findViewById.
	 */
	static class ViewHolderRangeSession {
		TextView tvClubNumber, tvShotNumber, tvDistance, tvVelocity;
	}

	private class RangeSessionAdapter extends ArrayAdapter<SessionEntry> {

		public RangeSessionAdapter(Context context, int textviewResourceId) {
			super(context, textviewResourceId, sessionEntries);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolderRangeSession holder;
			View v = convertView;

			// A row is inflated only when no recycled view is given; the holder rides along as the
			// view's tag.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				v = vi.inflate(R.layout.range_session_listview_item, null,
						true);

				holder = new ViewHolderRangeSession();

				holder.tvClubNumber = (TextView) v
						.findViewById(R.id.tvClubRangeSession);
				holder.tvDistance = (TextView) v
						.findViewById(R.id.tvDistanceRangeSession);
				holder.tvShotNumber = (TextView) v
						.findViewById(R.id.tvShotRangeSession);
				holder.tvVelocity = (TextView) v
						.findViewById(R.id.tvVelocityRangeSession);

				v.setTag(holder);
			} else {
				holder = (ViewHolderRangeSession) v.getTag();
			}

			// Row 0 shows column titles instead of shot data.
			if (position == 0) {
				holder.tvShotNumber.setText(getString(R.string.tv_str_Shot));
				holder.tvClubNumber.setText(getString(R.string.tv_str_Club));
				holder.tvDistance
						.setText(getString(R.string.tv_str_Distance));
				holder.tvVelocity
						.setText(getString(R.string.tv_str_Velocity));
			} else {
				float tempDistance;
				float tempVelocity;
				String tempDistanceStr;
				String tempVelocityStr;

				// Stored yards and mph are converted for metric display; the int cast truncates,
				// so 109.7 shows as "109 m".
				if (currentDistanceUnit.equals("meters")) {
					tempDistance = GolfUtils.yardToMeter(sessionEntries.get(
							position).getDistance());
					tempVelocity = GolfUtils.milesToKilometers(sessionEntries
							.get(position).getSpeed());

					Log.d("distance", String.valueOf(tempDistance));
					Log.d("speed", String.valueOf(tempVelocity));

					tempDistanceStr = (int) tempDistance + " m";
					tempVelocityStr = (int) tempVelocity + " kmh";
				} else {
					tempDistance = sessionEntries.get(position).getDistance();
					tempVelocity = sessionEntries.get(position).getSpeed();

					Log.d("distance", String.valueOf(tempDistance));
					Log.d("speed", String.valueOf(tempVelocity));

					tempDistanceStr = (int) tempDistance + " yds";
					tempVelocityStr = (int) tempVelocity + " mph";
				}

				// Shot number equals the list position, since the header takes position 0.
				holder.tvShotNumber.setText(String.valueOf(position));
				String clubname = Club.getClubName(sessionEntries.get(position)
						.getClub());

				holder.tvClubNumber.setText(clubname);
				holder.tvDistance.setText(tempDistanceStr);
				holder.tvVelocity.setText(tempVelocityStr);
			}

			return v;
		}
	}

	/**
	 * Builds one random frame: speed 90 to 180 and distance 120 to 210, both in steps of 10, since
	 * nextInt(10) gives 0 to 9.
	 */
	private void generateTestData() {
		int tempIndexClub = randomNumber.nextInt(testClubList.size());
		Club currentClub = testClubList.get(tempIndexClub);

		int tempVelRandom = randomNumber.nextInt(10);
		int tempDisRandom = randomNumber.nextInt(10);

		int tempVelocity = 90 + tempVelRandom * 10;
		int tempDistance = 120 + tempDisRandom * 10;

		// For speed 130, distance 150 and code "7Ir" this gives "StartM130Y150c7IrEnd\n\r", the
		// layout parseData reads.
		final String testDataStr = String.format("StartM%03dY%03dc%sEnd\n\r",
				tempVelocity, tempDistance, currentClub.getCode());

		// onRecvString changes the list and its views, so it must run on the UI thread, not the
		// Timer thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				onRecvString(testDataStr);
			}
		});
	}

	public void onRecvString(String _dataStr) {
		allSessionData += _dataStr;
		completeDataStr += _dataStr;
		// trim removes the frame's trailing "\n\r" and any leading whitespace.
		completeDataStr = completeDataStr.trim();

		if (parseData(completeDataStr) == true) {
			adapter.notifyDataSetChanged();

			// Scrolls to the newest shot.
			getListView().setSelection(adapter.getCount());

			// Keeps what follows the parsed frame, which may hold the next frame already.
			completeDataStr = completeDataStr.substring(completeDataStr.indexOf("End",
					completeDataStr.indexOf("Start")) + 3);

			if (isLanguageAvailable) {
				speakDistance(distanceToSpeak);
			}

			// If a further complete frame is already buffered, an empty call parses it:
			// "…EndStartM120Y140c5IrEnd" yields two shots.
			if (completeDataStr.contains("End"))
				onRecvString("");

		} else {
			// parseData also fails on a frame that is not complete yet; with no "End" found,
			// frameEnd is -1 and the partial text stays buffered for the next chunk.
			int frameEnd = completeDataStr.indexOf("End",
					Math.max(completeDataStr.indexOf("Start"), 0));
			// A malformed but complete frame is dropped up to its "End", so the next frame can
			// still be parsed.
			if (frameEnd >= 0)
				completeDataStr = completeDataStr.substring(frameEnd + 3);

			String printStr = "could not parse completeDataStr";
			System.out.println(printStr);
		}
	}

	/**
	 * Frame layout is fixed width: "Start" at 0–4, speed at 5–8, distance at 9–12, club at 13–16,
	 * then "End". For example, "StartM130Y150c7IrEnd" yields 130 mph, 150 yards and "7 Iron".
	 */
	private boolean parseData(String _str) {

		if (_str.contains("Start") && _str.contains("End")) {
			boolean isDeviceUnitYard = true, isDeviceSpeedUnitMPH = true;

			String strDistanceRaw; // "Y120" or "m170"
			String strSpeedRaw; // "M200" or "k240"
			String strClubRaw; // "c5Ir" or "cPtW"
			String mPacketData;

			int speed = 0;
			int distance = 0;
			String club = "";

			int startIdx = _str.indexOf("Start");
			int endIdx = _str.indexOf("End", startIdx);

			// Happens when "End" appears only before "Start".
			if (endIdx < 0)
				return false;

			mPacketData = _str.substring(startIdx, endIdx + 3);

			// At least 17 characters are needed for the three 4-character fields to exist;
			// "StartEnd" is rejected here.
			if (mPacketData.startsWith("Start") && mPacketData.endsWith("End")
					&& mPacketData.length() >= 17) {
				strSpeedRaw = mPacketData.substring(5, 9);
				strDistanceRaw = mPacketData.substring(9, 13);
				strClubRaw = mPacketData.substring(13, 17);

				// An unknown unit letter leaves that value at 0 with the default mph or yard flag;
				// non-numeric digits reject the whole frame.
				try {
					if (strSpeedRaw.startsWith("M")) {
						speed = Integer.parseInt(strSpeedRaw.substring(1));
						isDeviceSpeedUnitMPH = true;
					} else if (strSpeedRaw.startsWith("k")) {
						speed = Integer.parseInt(strSpeedRaw.substring(1));
						isDeviceSpeedUnitMPH = false;
					}

					// extract distance
					if (strDistanceRaw.startsWith("Y")) {
						distance = Integer.parseInt(strDistanceRaw.substring(1));
						isDeviceUnitYard = true;
					} else if (strDistanceRaw.startsWith("m")) {
						distance = Integer.parseInt(strDistanceRaw.substring(1));
						isDeviceUnitYard = false;
					}
				} catch (NumberFormatException e) {
					return false;
				}

				// extract club name
				if (strClubRaw.startsWith("c")) {
					String clubCode = strClubRaw.substring(1);

					if (clubCode.equals("DrT"))
						club = "Driver Total";
					else if (clubCode.equals("DrC"))
						club = "Driver Carry";
					else if (clubCode.equals("3Wd"))
						club = "3 Wood";
					else if (clubCode.equals("5Wd"))
						club = "5 Wood";
					else if (clubCode.equals("Hyb"))
						club = "Hybrid";
					else if (clubCode.equals("2Ir"))
						club = "2 Iron";
					else if (clubCode.equals("3Ir"))
						club = "3 Iron";
					else if (clubCode.equals("4Ir"))
						club = "4 Iron";
					else if (clubCode.equals("5Ir"))
						club = "5 Iron";
					else if (clubCode.equals("6Ir"))
						club = "6 Iron";
					else if (clubCode.equals("7Ir"))
						club = "7 Iron";
					else if (clubCode.equals("8Ir"))
						club = "8 Iron";
					else if (clubCode.equals("9Ir"))
						club = "9 Iron";
					else if (clubCode.equals("GpW"))
						club = "Gap Wedge";
					else if (clubCode.equals("PtW"))
						club = "Pitching Wedge";
					else if (clubCode.equals("SdW"))
						club = "Sand Wedge";
					else if (clubCode.equals("LbW"))
						club = "Lob Wedge";
				}

				SessionEntry entry = new SessionEntry();

				// The spoken text uses the device's own number and unit, while the entry is stored
				// in yards.
				if (isDeviceUnitYard) {
					distanceToSpeak = "Distance: " + distance + " "
							+ getString(R.string.togglebutton_str_Yards);
					entry.setDistance(distance);
				} else {
					distanceToSpeak = "Distance: " + distance + " "
							+ getString(R.string.togglebutton_str_Meters);
					entry.setDistance(GolfUtils.meterToYard(distance));
				}

				// Speed is likewise stored in mph, with km/h readings converted.
				if (isDeviceSpeedUnitMPH)
					entry.setSpeed(speed);
				else
					entry.setSpeed(GolfUtils.kilometerToMiles(speed));

				// Compares the device's distance unit with the app preference; a null second
				// button gives the dialog only an OK button.
				if (!bUnitMismatchMessageShown) {
					boolean bUnitMismatch = false;

					if (currentDistanceUnit.equals("meters")) {
						if (isDeviceUnitYard)
							bUnitMismatch = true;
					} else if (!isDeviceUnitYard)
						bUnitMismatch = true;

					if (bUnitMismatch) {
						showAlertDialog(
								getString(R.string.dialog_str_title_UnitMismatch),
								getString(R.string.dialog_str_message_DeviceUnitsNotMatch),
								getString(R.string.dialog_str_btn_Ok), null);

						bUnitMismatchMessageShown = true;
					}
				}

				entry.setClub(club);
				// Appended after the header; onRecvString refreshes the adapter.
				sessionEntries.add(entry);

				return true;
			} else
				return false;
		} else
			return false;
	}

	@Override
	public void onBackPressed() {
		showAlertDialog(
				getString(R.string.dialog_str_message_AreYouSure) + " session",
				getString(R.string.dialog_str_message_WarningDeletingSession),
				getString(R.string.btn_str_Cancel), getString(R.string.Home));
	}

	private void showAlertDialog(String title, String message,
			String pButtonText, String nButtonText) {

		// No dialog is shown once the activity is finishing.
		if (!isFinishing()) {
			AlertDialog.Builder alert = new AlertDialog.Builder(
					RangeSessionActivity.this);

			alert.setTitle(title);
			alert.setMessage(message);

			alert.setPositiveButton(pButtonText,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// The positive button acts only when labelled with the historical-data
							// title: it opens the saved session's details and closes this screen;
							// Cancel and OK just dismiss.
							if (pButtonText.equals(getString(R.string.tv_title_HistoricalData))) {
								Intent i = new Intent();
								i.setClass(getApplicationContext(),
										HistoricalRangeDataDetailActivity.class);
								i.putExtra("sessionid",
										sessionToPass.getId());
								startActivity(i);
								finish();
							}
						}
					});

			// The negative button stops test frames and returns to the root activity, which leaves
			// without saving when reached from Home or Back.
			if (nButtonText != null) {
				alert.setNegativeButton(nButtonText,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								if (testDataTimer != null && testDataTask != null) {
									testDataTask.cancel();
									testDataTimer.cancel();
									testDataTimer.purge();
									testDataTimer = null;
									testDataTask = null;
								}

								GolfUtils.popToRootActivity(RangeSessionActivity.this);
							}
						});
			}			
			alert.create().show();
		}
	}

	// called from onCreate() and connectionLost()
	private synchronized void setupConnectionBtwDevice() {

		// cancel() only clears the field under the activity lock; it does not close the old
		// socket.
		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}

		connectThread = new ConnectionThread();

		// The thread starts only if the socket was created; if reflection failed, nothing
		// connects.
		if (connectThread.mSocket != null)
			connectThread.start();
	}

	// called from run() of ConnectionThread
	private synchronized void dataTransferShouldStart(BluetoothSocket _mSocket) {

		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}

		dataTransferThread = new DataTransferThread(_mSocket);
		dataTransferThread.start();
	}

	/**
	 * Runs on the DataTransferThread after a read fails, starting a new connect attempt for the
	 * same device.
	 */
	private void connectionLost() {
		setupConnectionBtwDevice();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == MY_DATA_CHECK_CODE) {
			// Data present: create the engine and, once initialised, use the default locale.
			// Otherwise the installer opens and ttsObject stays null, so speakDistance does
			// nothing.
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				ttsObject = new TextToSpeech(this,
						new TextToSpeech.OnInitListener() {

							public void onInit(int status) {
								if (status == TextToSpeech.SUCCESS) {

									int result = ttsObject
											.setLanguage(Locale.getDefault());
									String languageName = Locale.getDefault()
											.getDisplayLanguage();

									// Missing or unsupported language shows a toast and disables
									// spoken distances; any other result enables them.
									if (result == TextToSpeech.LANG_MISSING_DATA) {

										Toast.makeText(
												getApplicationContext(),
												languageName
														+ getString(R.string.toast_str_LanguageMissing),
												Toast.LENGTH_SHORT).show();
										isLanguageAvailable = false;
									} else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
										Toast.makeText(
												getApplicationContext(),
												languageName
														+ getString(R.string.toast_str_LanguageNotSupported),
												Toast.LENGTH_SHORT).show();
										isLanguageAvailable = false;
									} else {
										isLanguageAvailable = true;
										// QUEUE_FLUSH drops anything queued before the start
										// announcement.
										ttsObject
												.speak(getString(R.string.str_new_session_started),
														TextToSpeech.QUEUE_FLUSH,
														null);
									}
								}
							}
						});
			} else {
				Intent installIntent = new Intent();
				installIntent
						.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
			}
		}
	}

	/**
	 * Builds an RFCOMM socket for the chosen device; any reflection failure leaves mSocket null,
	 * which setupConnectionBtwDevice checks before starting.
	 */
	private class ConnectionThread extends Thread {

		private final BluetoothSocket mSocket;

		String printStr = null;

		public ConnectionThread() {

			System.out.println("ConnectionThread constructor:");

			BluetoothSocket tempSocket = null;

			try {
				// socket on RFCOMM channel 1 via the hidden createRfcommSocket(int)
				Method insecure = connectedDevice.getClass().getMethod(
						"createRfcommSocket", new Class[] { int.class });

				tempSocket = (BluetoothSocket) insecure.invoke(connectedDevice,
						1);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {

				e.printStackTrace();
			} catch (IllegalAccessException e) {

				e.printStackTrace();
			} catch (InvocationTargetException e) {

				e.printStackTrace();
			} finally {
				printStr = "ConnectionThread constructor:"
						+ "finally clause";
			}

			// Assigned after the try so the final field is set exactly once, to null on failure.
			mSocket = tempSocket;
		}

		public void run() {

			System.out.println("ConnectionThread run");

			try {
				// On a failed connect the socket is closed and the thread returns, so no data
				// thread starts and no retry follows.
				mSocket.connect();
			} catch (IOException connectException) {
				printStr = "ConnectionThread run: connectException = "
						+ connectException.getMessage();
				try {
					mSocket.close();
				} catch (IOException closeException) {
					closeException.printStackTrace();
				}
				return;
			}

			// Hands the connected socket to a new DataTransferThread.
			dataTransferShouldStart(mSocket);
		}

		/**
		 * Clears only the activity's reference, under the same lock as the synchronized setup
		 * methods.
		 */
		public void cancel() {
			System.out.println("ConnectionThread cancel:");

			synchronized (RangeSessionActivity.this) {
				connectThread = null;
			}
		}
	}

	/**
	 * Polls the socket's input stream and forwards each burst of text to the UI thread.
	 */
	private class DataTransferThread extends Thread {

		private BluetoothSocket mSocket;
		private InputStream mInputStream;
		/**
		 * Written by cancel on the UI thread and read in run's catch on the worker thread, hence
		 * volatile.
		 */
		private volatile boolean cancelled = false;

		String printStr = null;

		/**
		 * If getInputStream fails, mInputStream stays null.
		 */
		public DataTransferThread(BluetoothSocket _mSocket) {
			mSocket = _mSocket;
			printStr = "DataTransferThread constructor: starts" + _mSocket.toString();
			
			try {
				mInputStream = mSocket.getInputStream();
			} catch (IOException e) {
				printStr = "DataTransferThread constructor: exception =" + e.getMessage();
				e.printStackTrace();
			}
		}

		public void run() {

			try {
				while (true) {

					String dataStr = "";

					// interrupt() from endSession or onDestroy ends the loop at this check.
					if (isInterrupted()) {
						Log.d("isinterupted", "true");
						return;
					}

					// read everything available, then hand it to the UI thread
					while (true) {
						// available() does not block; bytes are read and appended until none
						// remain, then the collected text is posted as one chunk.
						int byteAvailable = mInputStream.available();

						if (byteAvailable <= 0) {
							if (!dataStr.equals("")) {
								// Final copy so the Runnable can capture this chunk.
								final String tempStr = dataStr;

								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										onRecvString(tempStr);
									}
								});
							}
							break;
						}

						byte[] buffer = new byte[byteAvailable];
						mInputStream.read(buffer);

						// Decodes with the platform default charset.
						String strTemp = new String(buffer);

						dataStr += strTemp;
						printStr = "DataTransferThread run:data = " + dataStr;
					}
				}
			} catch (IOException e) {
				// A read that throws on the closed stream lands here with cancelled set, so no
				// reconnect follows.
				printStr = "DataTransferThread run:disconnect exception = "
						+ e.getMessage();
				// Runs on this worker thread and starts a fresh ConnectionThread for the same
				// device, unless the session closed the connection itself.
				if (!cancelled)
					connectionLost();
			}
		}

		public void cancel() {
			System.out.println("DataTransferThread cancel");
			// Set before closing so the IOException the close causes in run is not taken for a
			// lost connection.
			cancelled = true;
			try {
				if (mInputStream != null)
					mInputStream.close();
				if (mSocket != null)
					mSocket.close();

				System.out.println("DataTransferThread cancel:after mSocket.close()");
			} catch (IOException e) {
				printStr = "DataTransferThread cancel:exception =" + e.getMessage();
				System.out.println(printStr);
				e.printStackTrace();
			}
		}
	}
}
