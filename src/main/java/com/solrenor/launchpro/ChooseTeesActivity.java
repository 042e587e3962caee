/*
 * Shows the tees of one course, each with the total distance of its scorecard, and opens player
 * selection for the chosen tee. onCreate rebuilds a Course from the id and name sent by
 * ChooseScoreCardActivity, loads its tees, and precomputes one total per tee into distances, whose
 * indices line up with the tee list the adapter shows. A row tap looks up the scorecard for that
 * course and tee, passes its id to ChoosePlayerActivity, and then closes this screen. The
 * add/modify button instead forwards the same course id and name to CreateScoreCardActivity.
 */
package com.solrenor.launchpro;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Course;
import com.model.launchpro.Scorecard;
import com.model.launchpro.ScorecardHole;
import com.model.launchpro.Tee;

import java.util.ArrayList;

public class ChooseTeesActivity extends ListActivity {

	private Button btnAddModify = null;
	/**
	 * Holds only the id, the name and, later, the tees. It is built from the intent extras rather
	 * than loaded whole.
	 */
	private Course course = null;
	private TextView txtViewCourseName = null;
	private TextView txtViewTitle = null;
	private AdapterForTee teeAdapter = null;
	/**
	 * Total distance per tee, in the same order as course.getTees().
	 */
	private int distances[] = null;
	private Button mBtnHomeChooseTees;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_tees);

		txtViewTitle = (TextView) findViewById(R.id.txtViewScoreCardTees);
		txtViewTitle.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		// get the course
		Bundle bundle = getIntent().getBundleExtra("Course");
		
		// The caller is expected to send the "Course" bundle, because the rest of onCreate reads
		// course.
		if (bundle != null) {
			this.course = new Course();
			this.course.setName(bundle.getString("courseName"));
			this.course.setId(bundle.getLong("courseID"));
		}

		txtViewCourseName = (TextView) findViewById(R.id.txtViewNameTees);
		txtViewCourseName.setText(course.getName());
		
		mBtnHomeChooseTees = (Button) findViewById(R.id.btnHomeTees);
		mBtnHomeChooseTees.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(ChooseTeesActivity.this);
			}
		});
		
		btnAddModify = (Button) findViewById(R.id.btnAddModifyTees);
		btnAddModify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						CreateScoreCardActivity.class);

				Bundle bundle = new Bundle();
				bundle.putLong("courseID", course.getId());
				bundle.putString("courseName", course.getName());
				// The receiving activity gets the bundle under the key "courseBundle", not under
				// the "Course" key this activity reads.
				intent.putExtra("courseBundle", bundle);

				startActivity(intent);

			}
		});

		// fetch all tees
		course.setTees(Tee.fetchAllTeesByCourseID(getApplicationContext(),
				course.getId()));

		// get the total distance for each tees
		int size = course.getTees().size();
		// For each tee, the scorecard id for that course and tee pair is looked up, and the total
		// distance for that scorecard is stored at the tee's index.
		distances = new int[size];
		for (int i = 0; i < size; i++) {
			Tee tempTee = course.getTees().get(i);
			long scorecardID = Scorecard.fetchScorecardID(
					getApplicationContext(), course.getId(), tempTee.getId());

			distances[i] = ScorecardHole.getDistanceFromScorecardID(
					getApplicationContext(), scorecardID);
		}

		teeAdapter = new AdapterForTee(this, R.layout.row_item,
				course.getTees());
		setListAdapter(teeAdapter);
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		Scorecard tempScorecard = Scorecard.fetchScorecard(
				getApplicationContext(), course.getId(), course.getTees()
						.get(position).getId());

		Bundle bundle = new Bundle();
		bundle.putLong("scorecardID", tempScorecard.getId());
		Intent intent = new Intent(getApplicationContext(),
				ChoosePlayerActivity.class);
		intent.putExtra("scorecardIDBundle", bundle);
		startActivity(intent);
		// finish() removes this screen from the back stack, so going back from player selection
		// skips the tee list.
		this.finish();
	}

	private class AdapterForTee extends ArrayAdapter<Tee> {

		private ArrayList<Tee> items;

		public AdapterForTee(Context context, int textViewResourceId,
				ArrayList<Tee> objects) {
			super(context, textViewResourceId, objects);
			items = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// These layout changes happen only when a row is inflated, and recycled rows keep
			// them. Title and subtitle each get width 0 with weight 0.5, so they split the row's
			// width equally side by side.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row_item, null, true);
				
				LinearLayout linearLayout = (LinearLayout) v
						.findViewById(R.id.linearLayoutRowItem);
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);

				LinearLayout.LayoutParams txtViewLayout = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);

				TextView txtViewTitle = (TextView) v
						.findViewById(R.id.txtViewTitleRow);
				txtViewTitle.setLayoutParams(txtViewLayout);
				txtViewTitle.setTextSize(20);

				TextView txtViewSubtitle = (TextView) v
						.findViewById(R.id.txtViewSubTitleRow);
				txtViewSubtitle.setLayoutParams(txtViewLayout);
				txtViewSubtitle.setTextSize(20);
			}

			Tee tempTee = items.get(position);

			if (tempTee != null) {
				TextView txtViewTitle = (TextView) v
						.findViewById(R.id.txtViewTitleRow);
				txtViewTitle.setText(tempTee.getName());

				TextView txtViewSubtitle = (TextView) v
						.findViewById(R.id.txtViewSubTitleRow);
				// The subtitle is the Total string, a space, and the precomputed distance for this
				// position, so a total of 6200 ends in " 6200".
				txtViewSubtitle.setText(ChooseTeesActivity.this
						.getString(R.string.tv_str_Total)
						+ " "
						+ distances[position]);

			}
			return v;
		}
	}
}
