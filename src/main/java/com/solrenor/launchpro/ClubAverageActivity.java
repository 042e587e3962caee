/*
 * Shows the average distance for each club in a four-by-four grid, converting to meters when the
 * saved unit preference says so. onCreate reads the unit from the "MYPREFS" preferences, builds
 * the localized column header, asks Club for statistics over a fixed list of sixteen club names,
 * and binds the adapter. The adapter reports four rows and fills each row with four consecutive
 * entries of that statistics list. The list is read as if it follows the order of the names.
 */
package com.solrenor.launchpro;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Club;
import com.model.launchpro.ClubStatistics;

import java.util.ArrayList;

public class ClubAverageActivity extends ListActivity {

	// array which will keep all 16 clubs
	private ArrayList<ClubStatistics> clubStatisticsList;

	private ClubAverageAdapter adapter;
	private String currentDistanceUnit=null;
	/**
	 * Cells per row. getCount also returns it as the row count, giving 4 x 4 = 16 cells, one per
	 * club name.
	 */
	static final private int kNumOFClubInRow = 4;
	private Button btnReturnToHome = null;
	private TextView tvTitleHeaderClubAvg = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_average);

		tvTitleHeaderClubAvg = (TextView) findViewById(R.id.txtViewTitleClubAverage);
		tvTitleHeaderClubAvg.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		
		// Get Current Distance Unit Preferences
		SharedPreferences userPreferences = getSharedPreferences("MYPREFS", MODE_PRIVATE);

		// use "yards" as default value.
		currentDistanceUnit = userPreferences.getString("unit",
				"yards");		
		
		// update TextView of distance unit based on preferences
		String tvAverageDistanceUnitString = this.getString(
				R.string.togglebutton_str_Yards).toLowerCase();
		// Any stored unit other than "meters" keeps the yards label.
		if (currentDistanceUnit.equals("meters")) {
			tvAverageDistanceUnitString = this.getString(
					R.string.togglebutton_str_Meters).toLowerCase();
		}

		
		
		TextView txtViewAverageDistance = (TextView) findViewById(R.id.tvAvgDistanceClubAverage);	
		
		
		String strAverage = getString(R.string.str_average).toLowerCase();
		String strDistance = "Distance";
		// When the average string is "moyenne", both words are pluralized, giving "Distances
		// moyennes" before the unit in parentheses. Otherwise the header starts with "Distance", a
		// space, and the lowercased average string.
		if(strAverage.equalsIgnoreCase("moyenne")){
			strAverage = strAverage.concat("s");
			strDistance = strDistance.concat("s");
		}
		
		String strAverage_Distance = strDistance + " " + strAverage;
		String strHeader = strAverage_Distance +  " ("+ getString(R.string.str_in) + " "
				+ tvAverageDistanceUnitString + ")";
		txtViewAverageDistance.setText(strHeader);
		 
		// The order matters because row r, cell i shows entry r*4+i. Row 0 holds the four wedges,
		// rows 1 and 2 hold the irons from 9 down to 2, and row 3 holds Hybrid, 5 Wood, 3 Wood and
		// Driver Total.
		ArrayList<String> clubNames = new ArrayList<String>();

		clubNames.add("Lob Wedge");
		clubNames.add("Sand Wedge");
		clubNames.add("Gap Wedge");
		clubNames.add("Pitching Wedge");
		clubNames.add("9 Iron");
		clubNames.add("8 Iron");
		clubNames.add("7 Iron");
		clubNames.add("6 Iron");
		clubNames.add("5 Iron");
		clubNames.add("4 Iron");
		clubNames.add("3 Iron");
		clubNames.add("2 Iron");
		clubNames.add("Hybrid");
		clubNames.add("5 Wood");
		clubNames.add("3 Wood");
		clubNames.add("Driver Total");

		clubStatisticsList = Club.getClubAvgDistance(getApplicationContext(),
				clubNames);

		adapter = new ClubAverageAdapter(ClubAverageActivity.this,
				R.layout.club_avg_list_item);
		setListAdapter(adapter);

		btnReturnToHome = (Button) findViewById(R.id.btnHomeClubAverage);
		btnReturnToHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(ClubAverageActivity.this);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.club_average, menu);
		return true;
	}

	private class ClubAverageAdapter extends ArrayAdapter<ClubStatistics> {

		public ClubAverageAdapter(Context context, int textViewResourceId) {
			// Backed by the activity's clubStatisticsList, which must already be assigned when
			// this constructor runs.
			super(context, textViewResourceId, clubStatisticsList);

		}

		@Override
		public int getCount() {
			// get the total number of rows in the listview
			return kNumOFClubInRow;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.club_avg_list_item, null, true);
			}

			// iterate over all Club Name TextView to
			// retrieve Button
			for (int i = 0; i < kNumOFClubInRow; i++) {

				// Cells are found by tag: tvClub1ClubAverage through tvClub4ClubAverage for names,
				// and the matching btnClubNClubAverage tags for the distance buttons.
				String str = "tvClub" + Integer.toString(i + 1)
						+ "ClubAverage";
				TextView tvName = (TextView) v.findViewWithTag(str);

				// For example, position 2 with i = 1 reads index 9, the entry for the tenth name,
				// 4 Iron.
				ClubStatistics singleClubStat = clubStatisticsList
						.get((position * kNumOFClubInRow) + i);

				// set Club Type as TextView
				tvName.setText(Club.getClubCode(singleClubStat.getClub()
						.getName()));

				// set Average Distance on each club
				float avg = singleClubStat.getClubAvgDistance();
				
				Log.d("avg distance : ", String.valueOf(avg) + Club.getClubCode(singleClubStat.getClub()
								.getName()));
				
				// check the unit of measurement
				if (currentDistanceUnit.endsWith("meters")) {
					// in meters
					avg = GolfUtils.yardToMeter(avg);
				}

				// retrieve button having Average Distance on View
				str = "btnClub" + Integer.toString(i + 1) + "ClubAverage";
				Button btnAvgDistance = (Button) v.findViewWithTag(str);

				// set Average distance on Button as text.
				btnAvgDistance.setText(String.format("%.0f", avg));
			}
			return v;

		}

	}

}
