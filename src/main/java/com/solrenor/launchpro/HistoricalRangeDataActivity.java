package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belvifen.es12.R;
import com.model.launchpro.Club;
import com.model.launchpro.Session;
import com.model.launchpro.SessionHit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lets the user pick either one club or one session, never both, and opens the matching report. It
 * also links to club gapping, club average and the home screen.
 */
public class HistoricalRangeDataActivity extends Activity {
	
	// view widgets
	private Spinner mSpinnerClub = null;
	private Spinner mSpinnerSession = null;
	private Button mBtnSeeTheReport = null;
	private Button mBtnClubGapping = null;
	private Button mBtnClubAverage = null;
	private Button mBtnHomeHist = null;
	private TextView mTvTitleHistData = null;
	
	// vars
	private ArrayList<String> clubNames = null;
	private ArrayList<Long> clubListObjects = null;
	
	private ArrayList<Session> sessionList = null;
	private ArrayList<String> sessionNamesList = null;

	/**
	 * 0 means no session is chosen. Picking a club resets it to 0.
	 */
	private long sessionId = 0;
	/**
	 * Stays null until the club spinner reports a selection, and while null the report button does
	 * nothing. An empty string means the title row is selected.
	 */
	private String clubName = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.hist_range_data);
		
		// Initialize the view widgets
		
		mTvTitleHistData = (TextView)findViewById(R.id.txtViewTitleHistRangeData);
		mTvTitleHistData.setTypeface(GolfUtils.getTypeFaceForTextView(getApplicationContext()));
		mSpinnerClub = (Spinner)findViewById(R.id.spinnerClubHistRangeData);
		mSpinnerSession = (Spinner)findViewById(R.id.spinnerSessionHistRangeData);
		
		// button to view session/club	
		mBtnSeeTheReport = (Button)findViewById(R.id.btnSeeReportHistRangeData);
		mBtnSeeTheReport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// check if session/club spinners are selected or not
				if(clubName != null)
				{
					Intent intent = new Intent();
				
				// A session report needs an empty club name and a non-zero session id. A club
				// report needs the reverse. The two spinner listeners clear each other, so both
				// being set cannot happen.
				if((clubName.equals("")) && (sessionId != 0))
				{
					intent.putExtra("sessionid", sessionId);
					intent.setClass(getApplicationContext(), HistoricalRangeDataDetailActivity.class);
					startActivity(intent);
				}
				else if((sessionId == 0) && (!clubName.equals("")))
				{
					intent.putExtra("clubname", clubName);
					intent.setClass(getApplicationContext(), HistoricalRangeDataDetailClubActivity.class);
					startActivity(intent);
				}
				else
				{
					// Reached when both spinners sit on their title rows.
					Toast.makeText(getApplicationContext(), getString(R.string.toast_str_SelectOneOfTheAbove), 
							Toast.LENGTH_LONG).show();
				}
				}
			}
		});
		
		// button for club gapping
		mBtnClubGapping = (Button)findViewById(R.id.btnClubGappingHistRangeData);
		mBtnClubGapping.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// go to club gapping activity
				Intent intent = new Intent(getApplicationContext(), ClubGappingActivity.class);
				startActivity(intent);
			}
		});
		
		// button for club average
		mBtnClubAverage = (Button)findViewById(R.id.btnClubAvgHistRangeData);
		mBtnClubAverage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// go to club avaerage activity
				Intent intent = new Intent(getApplicationContext(), ClubAverageActivity.class);
				startActivity(intent);
			}
		});
		
		// button to go to home screen
		mBtnHomeHist = (Button)findViewById(R.id.btnHomeHistRangeData);
		mBtnHomeHist.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(HistoricalRangeDataActivity.this); 
			}
		});
		
	}
	
	/**
	 * The lists are rebuilt every time the screen becomes visible, so a session deleted on the
	 * detail screen is gone on return.
	 */
	protected void onStart() {
		
		super.onStart();
		
		// populate the club_id list
		clubListObjects = SessionHit.fetchAllClubIds(getApplicationContext());
		
		// With no club ids the club spinner is emptied and no club stays chosen.
		if(!clubListObjects.isEmpty())
		{
			// create the club names array list
			clubNames = new ArrayList<String>(clubListObjects.size() + 1);
			// add the initial title
			clubNames.add(getString(R.string.spinner_str_SelectAClub));
			
			
			// query the db for the club names corresponding to club_id
			for(int j = 0; j < clubListObjects.size(); j++)
			{
				// Ids with no club record add no name.
				Club clubObject = Club.fetchClubNameById(getApplicationContext(), clubListObjects.get(j));
				
				if(clubObject != null)
				{
					clubNames.add(clubObject.getName());

				}
			}
			
			// sort this array list
			Collections.sort(clubNames, new Comparator<String>() {

				// Sort key is the index in this fixed order. For example, "Driver Total" gets 0
				// and "7 Iron" gets 10, so Driver comes first.
				List<String> tempClubNames = Arrays.asList("Driver Total", "Driver Carry",
						"3 Wood", "5 Wood", "Hybrid", "2 Iron", "3 Iron", "4 Iron", "5 Iron",
						"6 Iron", "7 Iron", "8 Iron", "9 Iron", "Pitching Wedge", "Gap Wedge",
						"Sand Wedge", "Lob Wedge");
				
				
				public int compare(String lhs, String rhs) {
					// indexOf gives -1 for names not in the list, including the title. Those sort
					// ahead of every listed club. Collections.sort is stable, so the title, added
					// first, stays at position 0.
					Integer lhsNum = new Integer(tempClubNames.indexOf(lhs));
					Integer rhsNum = new Integer(tempClubNames.indexOf(rhs));
					
					return lhsNum.compareTo(rhsNum);
					
					
				}
			});
			
			// Shown names stay parallel to clubNames by position, because the listener reads the
			// unlocalized name at the same index.
			ArrayList<String> localizedClubNames = new ArrayList<String>();
			for (int j = 0; j < clubNames.size(); j++) {
				localizedClubNames.add(Club.getClubName(clubNames.get(j)));
			}
			
			
			// create the adapter for this
			ArrayAdapter<String> clubAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, localizedClubNames);
			clubAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
			// populate the spinner
			mSpinnerClub.setAdapter(clubAdapter);
		}
		else
		{
			mSpinnerClub.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item));
			clubName = null;
		}
		
		// add the onItemSelected listeners
		
		// for club
		mSpinnerClub.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Choosing a club clears the session choice and moves the session spinner back to its
			// title. That re-fires the session listener with position 0, which sets sessionId to 0
			// again.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				
				// check which club is selected
				if(pos != 0)
				{
					// get the club name
					clubName = clubNames.get(pos);
					// reset the session id -- in case it has a valid value
					sessionId = 0;
					// reset the session spinner -- in case its not on 0
					if(mSpinnerSession.getCount() > 0)
						mSpinnerSession.setSelection(0, true);
				}
				else
				{
					// if not a valid club name just initalize it to empty string
					clubName = "";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// do nothing!
			}
		});
		
		
		// for session
		// fetch all the sessions
		sessionList = Session.fetchAllSesions(getApplicationContext());
		
		// create the session array list
		if(!sessionList.isEmpty())
		{
			// One extra slot for the title row at position 0.
			sessionNamesList = new ArrayList<String>(sessionList.size() + 1);
			// add the initial title
			sessionNamesList.add(getString(R.string.spinner_str_SelectASession));
			
			
			// add the names of the sessions
			for(int i = 0; i < sessionList.size(); i++)
			{
				Session tempSession = sessionList.get(i);
				if(tempSession != null)
					sessionNamesList.add(tempSession.getName());
			}
			
			// create the adapter
			ArrayAdapter<String> sessionAdapter = new ArrayAdapter<String>
								(this, android.R.layout.simple_spinner_item, sessionNamesList);
			sessionAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
			// populate the spinner
			mSpinnerSession.setAdapter(sessionAdapter);
		}
		else
		{
			// the last session was deleted on the detail screen
			mSpinnerSession.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item));
			sessionId = 0;
		}
		
			// add the onItemSelected listeners
			// for session
			mSpinnerSession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				// Position p maps to sessionList.get(p - 1). Selecting position 1 picks the first
				// session. The club spinner is reset to its title, which leaves clubName empty.
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int pos, long id) {
					
					// check the session selected
					if(pos != 0)
					{
						// get the session id -- -1 is to exclude the initial title
						sessionId = sessionList.get(pos - 1).getId();
						// reset the club name as well
						clubName = "";
						// reset the club spinner
						if(mSpinnerClub.getCount() > 0)
							mSpinnerClub.setSelection(0, true);
					}
					else
					{
						// reset the session id to default value
						sessionId = 0;
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					// do nothing!
				}
			});
		}

}
