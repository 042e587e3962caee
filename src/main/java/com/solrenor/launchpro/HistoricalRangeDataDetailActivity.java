package com.solrenor.launchpro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Club;
import com.model.launchpro.Session;
import com.model.launchpro.SessionHit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lists the hits of one session, given by the "sessionid" extra. The user can delete the session,
 * delete single hits from the context menu, or email the hits as a CSV file.
 */
public class HistoricalRangeDataDetailActivity extends ListActivity {
	
	private String deviceUnitStored = null; 
	private ArrayList<SessionHit> sessionHits = null;
	private TextView mTvSessionName = null;
	private TextView mTvSessionDate = null;
	/**
	 * Stays 0 when the intent carries no "sessionid" extra.
	 */
	private long sessionId = 0;
	private TextView mTvTitleHistoricalData = null;
	private Button mBtnDeleteSession = null;
	private Button mBtnEmailSession = null;
	private Button mBtnHomeHistRangeData = null;
	
	private TextView mTvDeleteMessage = null;
	private ArrayList<Club> clubNamesObjectList = null;
	private ArrayList<String> clubNames = null;
	
	private HistroicalRangeDataAdapter adapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.hist_range_data_detail);
		// get the session id:
		sessionId = getIntent().getLongExtra("sessionid", 0);
		// get the device unit
		SharedPreferences mySharedPreferences = getSharedPreferences("MYPREFS",
				MODE_PRIVATE);
		// Only the exact value "meters" switches display and CSV to metric. Anything else,
		// including the "yards" default, uses yards and mph.
		deviceUnitStored = mySharedPreferences.getString("unit", "yards");
		
		// club name arraylist
		clubNames = new ArrayList<String>();
		
		// initialize view widget references
		mBtnHomeHistRangeData = (Button)findViewById(R.id.btnHomeRangeSessionDetail);
		mBtnHomeHistRangeData.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(HistoricalRangeDataDetailActivity.this);
			}
		});
		
		mBtnDeleteSession = (Button)findViewById(R.id.btnDeleteSession);
		mBtnDeleteSession.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(HistoricalRangeDataDetailActivity.this);
				builder.setTitle(getString(R.string.dialog_str_title_AreYouSure));
				builder.setMessage(getString(R.string.dialog_str_message_DeletingEntireSession));
				// The positive button is labelled Cancel and does nothing. Deletion is wired to
				// the negative button.
				builder.setPositiveButton(getString(R.string.btn_str_Cancel), null);
				builder.setNegativeButton(getString(R.string.btn_str_Delete), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// check if there are any hits in this session
						if((sessionHits != null) && (sessionHits.size() > 0))
							SessionHit.deleteHitsOfSession(getApplicationContext(), sessionId);
						
						// delete the session also
						if(Session.deleteSession(getApplicationContext(), sessionId))
							onBackPressed(); 
							
					}
				});
				
				builder.create().show();
			}
		});
		
		mBtnEmailSession = (Button)findViewById(R.id.btnEmailSession);
		mBtnEmailSession.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A new CSV is written only when no old file exists or the old one was removed.
				if(deleteOldCSVFileOfSessionHits())
				{
					// The name must match the file removed in deleteOldCSVFileOfSessionHits.
					File file = generateCSVFileOfSessionHits("SessionData.csv");
					if(file == null)
						return;
					
					Intent intent = new Intent(Intent.ACTION_SEND);
					
					// add the file to which we want to email
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
					// add a subject to this email
					intent.putExtra(Intent.EXTRA_SUBJECT, "Session Data: " + mTvSessionName.getText() + "-" + mTvSessionDate.getText());
					
					// type of content
					intent.setType("multipart/mixed");
					
					startActivity(Intent.createChooser(intent, getString(R.string.dialog_str_email_session)));
				}
			}
		});
		
		mTvDeleteMessage = (TextView)findViewById(R.id.tvDeleteMessage);
		mTvSessionDate = (TextView)findViewById(R.id.tvSessionDateRangeSessionDetail);
		mTvSessionName = (TextView)findViewById(R.id.tvSessionNameRangeSessionDetail);
		mTvTitleHistoricalData = (TextView)findViewById(R.id.txtViewTitleHistoricalDataDetail);
		mTvTitleHistoricalData.setTypeface(GolfUtils.getTypeFaceForTextView(getApplicationContext()));
		
		// get the session name and date --- just for title purpose
		Session session = Session.fetchOneSession(getApplicationContext(), sessionId);
		
		if(session != null)
		{
			
			// set the date
			DateFormat df = DateFormat.getDateTimeInstance();
			Calendar calen = Calendar.getInstance();
			calen.setTimeInMillis(session.getDateTime());
			String currDate = df.format(calen.getTime());
			
			mTvSessionDate.setText(currDate);
			
			// set the session name
			mTvSessionName.setText(session.getName());
			
			// populate the list view with session data
			sessionHits = SessionHit.fetchAllHitsBySession(getApplicationContext(), sessionId);
			
			// An empty SessionHit is appended so the row count is hits + 1. Row 0 is the header
			// and row p shows sessionHits.get(p - 1). With 3 hits there are 4 rows, and row 3
			// shows hit index 2. The padding object itself is never displayed.
			if(sessionHits != null)
			{
				// set the visibility of the text view
				mTvDeleteMessage.setVisibility(View.VISIBLE);
				// add an extra session hit object at the end so the list has a row for the header
				sessionHits.add(new SessionHit());
				
				clubNamesObjectList = Club.fetchAllClubs(getApplicationContext());

				
				// clubNames is built in hit order and must stay index-aligned with sessionHits.
				// That holds while each hit's club_id matches exactly one club.
				for(int i = 0; i < sessionHits.size(); i++)
				{
					for(int j = 0; j < clubNamesObjectList.size(); j++)
						if(sessionHits.get(i).getClub_id() == clubNamesObjectList.get(j).getId())
							clubNames.add(clubNamesObjectList.get(j).getName());
				}
				
				// The adapter wraps sessionHits itself, so removing from that list and calling
				// notifyDataSetChanged updates the rows.
				adapter = new HistroicalRangeDataAdapter(getApplicationContext(),
						R.layout.range_session_listview_item);
	
				setListAdapter(adapter);
				registerForContextMenu(getListView());
			}
			else
			{
				// set the visibility of the text view
				mTvDeleteMessage.setVisibility(View.GONE);
			}
		}
	}
	
	
	private class HistroicalRangeDataAdapter extends ArrayAdapter<SessionHit>
	{
		private LayoutInflater inflater;

		public HistroicalRangeDataAdapter(Context context, int resource) {
			super(context, resource, sessionHits);
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View v = convertView;
			ViewHolderHistoricalRangeDataDetail viewHolder;
			
			if(v == null)
			{
				viewHolder = new ViewHolderHistoricalRangeDataDetail();
				v = inflater.inflate(R.layout.range_session_listview_item, null, true);
				
				viewHolder.tvClubNumber = (TextView)v.findViewById(R.id.tvClubRangeSession);
				viewHolder.tvDistance = (TextView)v.findViewById(R.id.tvDistanceRangeSession);
				viewHolder.tvShotNumber = (TextView)v.findViewById(R.id.tvShotRangeSession);
				viewHolder.tvVelocity = (TextView)v.findViewById(R.id.tvVelocityRangeSession);
				v.setTag(viewHolder);
			}
				else
				viewHolder = (ViewHolderHistoricalRangeDataDetail)v.getTag();
				
				// for the first item
				if(position == 0)
				{
					viewHolder.tvShotNumber.setText(getString(R.string.tv_str_Shot));
					viewHolder.tvClubNumber.setText(getString(R.string.tv_str_Club));
					viewHolder.tvDistance.setText(getString(R.string.tv_str_Distance));
					viewHolder.tvVelocity.setText(getString(R.string.tv_str_Velocity));
				}
			
					// fill the rest of the list view
					if(position > 0)
					{
						// Values are cut to whole numbers for display. 152.9 yards shows as "152
						// yds".
						float distance = 0;
						float speed = 0;
						String distanceString = null;
						String speedString = null;
						
						// Stored values are yards and mph. They are converted only for what is
						// shown.
						if (deviceUnitStored.equals("meters"))
						{
							// get the distance and speed values
							distance = sessionHits.get(position - 1).getDistance();
							// convert distance from yards to meters and speed from mph to kmh
							distance = GolfUtils.yardToMeter(distance);
			
							speed = sessionHits.get(position - 1).getVelocity();
							speed = GolfUtils.milesToKilometers(speed);
							
							Log.d("distance", String.valueOf(distance));
							Log.d("speed", String.valueOf(speed));
			
							// get string appended with the units
							distanceString = (int) distance + " m";
							speedString = (int) speed + " kmh";
						}
						
						else
						{
							distance = sessionHits.get(position - 1).getDistance();
							speed = sessionHits.get(position - 1).getVelocity();
			
							Log.d("distance", String.valueOf(distance));
							Log.d("speed", String.valueOf(speed));
			
							distanceString = (int) distance + " yds";
							speedString = (int) speed + " mph";
						}
						
						viewHolder.tvShotNumber.setText(String.valueOf(sessionHits.get(position - 1).getNumber()));
						viewHolder.tvDistance.setText(distanceString);
						viewHolder.tvVelocity.setText(speedString);
						
						// Uses the same position - 1 index as the hit, relying on clubNames
						// staying aligned with sessionHits.
						viewHolder.tvClubNumber.setText(Club.getClubName(clubNames.get(position - 1)));
					}
				
				return v;
		}
		
	}
	
	/**
	 * Caches a row's text views in its tag so recycled rows skip findViewById.
	 */
	static class ViewHolderHistoricalRangeDataDetail
	{
		TextView tvShotNumber;
		TextView tvVelocity;
		TextView tvDistance;
		TextView tvClubNumber;
	}
	
	// method to delete a session hit row
	private void deleteSessionHitEntry(long rowId)
	{
		// get the corresponding session hit object in the array list
		SessionHit tempSession = adapter.getItem((int)rowId);
		
		// remove the hit with this number from the arraylist & the DB 
		boolean deleted = SessionHit.deleteHit(getApplicationContext(), sessionId, tempSession.getNumber());
		
		// Both parallel lists are trimmed at the same index, and only after the database delete
		// succeeds. A size of 1 afterwards means only the padding object is left.
		if(deleted)
		{
			// delete from the session hit
			sessionHits.remove((int)rowId);
			clubNames.remove((int)rowId);
			// notify the adapter
			adapter.notifyDataSetChanged();
			
			// if only the extra hit object is left then make the text view of the deletion gone again
			if(sessionHits.size() == 1)
				mTvDeleteMessage.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		// intialize the adapter info object
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		boolean flag = true;
		switch (item.getItemId()) {
		case R.id.menuDeleteRow:
			// Row 0 is the header and cannot be deleted. Row p is sessionHits index p - 1, so
			// long-pressing row 1 removes the first hit.
			if (menuInfo.position != 0) {
				deleteSessionHitEntry(menuInfo.position - 1);
			}
			break;
		default:
			flag = super.onContextItemSelected(item);
		}
		return flag;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);
		
		MenuInflater inflate = getMenuInflater();
		inflate.inflate(R.menu.range_session_context_menu, menu);
	}
	
	// method to generate the CSV file for the session data
	private File generateCSVFileOfSessionHits(String fileName)
	{
		// stream writer for the file
		FileOutputStream fileOutputStream = null;
		
		// CSV columns are Shot, Club, Velocity, Distance. That order differs from the on-screen
		// rows.
		String coloumnNames = getString(R.string.tv_str_Shot) + ","
				+ getString(R.string.tv_str_Club) + ", "
				+ getString(R.string.tv_str_Velocity) + ","
				+ getString(R.string.tv_str_Distance)
				+ "\n";
		
		// get the path to the SDCARD
		File sdCardDirectory = Environment.getExternalStorageDirectory();
		
		// create the file
		File file = new File(sdCardDirectory, fileName);
		
		// The loop stops at size - 1 to skip the padding object. Unlike the display, values are
		// written as full floats with unit suffixes.
		try {
			// create a stream
			fileOutputStream = new FileOutputStream(file);
			
			// write the colunm names to file
			fileOutputStream.write(coloumnNames.getBytes());
			
			// iterate through the sessionHits list, skipping the extra hit object at the end
			for(int i = 0; i < sessionHits.size() - 1; i++)
			{
				// get the sessionHit object
				SessionHit tempHit = sessionHits.get(i);
				
				// if the unit of the device is in meters/km
				if(deviceUnitStored.equals("meters"))
				{
					// generate a string
					String columnData = tempHit.getNumber()
							+ "," + clubNames.get(i) + ","
							+ GolfUtils.milesToKilometers(tempHit.getVelocity()) + " kph,"
							+ GolfUtils.yardToMeter(tempHit.getDistance()) + " m\n";
					
						// write this string to the file
						fileOutputStream.write(columnData.getBytes());
				}
				else
				{
					// generate a string
					String columnData = tempHit.getNumber()
							+ "," + clubNames.get(i) + ","
							+ tempHit.getVelocity() + " mph,"
							+ tempHit.getDistance() + " yds\n";
					
						// write this string to the file
						fileOutputStream.write(columnData.getBytes());
				}
			}
			
		} catch (FileNotFoundException e) {
			// Errors are printed and no file is returned, so no email is offered.
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			//close the stream
			try {
				if(fileOutputStream != null)
					fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// return the file
		return file;
	}
	
	// method to delete the old CSV file
	private boolean deleteOldCSVFileOfSessionHits()
	{
		// Returns true when there is no old file. It returns false only when an existing file
		// could not be deleted, which stops the email.
		boolean deleteFlag = true;
		
		// get the path of the file
		File sdCard = Environment.getExternalStorageDirectory();
		
		// create file with the file name
		File file = new File(sdCard, "SessionData.csv");
		
		// if the file exists then delete it, else return true
		if(file.exists())
		{
			deleteFlag = file.delete();
		}
		else
			return deleteFlag;

		return deleteFlag;
	}
}
