/*
 * Lists every stored course with its tee names as the scorecard picker, and shows above the list
 * how many scorecards are loaded. onCreate builds the views and binds the adapter to an empty list
 * that the adapter shares with the activity. onStart refills that same list from storage each time
 * the screen becomes visible, so a course added through SelectCourseActivity appears on return.
 * Tapping a row sends the course id and name, wrapped in a bundle under the extra key "Course", to
 * ChooseTeesActivity, which reads those exact keys.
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
import android.widget.ListView;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Course;
import com.model.launchpro.Tee;

import java.util.ArrayList;

public class ChooseScoreCardActivity extends ListActivity {

	private Button btnAddModify = null;
	/**
	 * This is the same list instance the adapter holds, so it is changed in place rather than
	 * reassigned, or the adapter would keep showing the old list.
	 */
	private ArrayList<Course> courses = null;
	private AdapterForCourse courseAdapter = null;
	private TextView txtViewScorecardNum = null;
	private TextView txtViewLoadedScorecard = null;
	private Button mBtnHomeChooseScoreCard;
	private TextView mTVTitleChooseScorecard;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_score_card);

		
		
		courses = new ArrayList<Course>();
		
		txtViewScorecardNum = (TextView) findViewById(R.id.txtViewNumberChoose);
		txtViewLoadedScorecard = (TextView) findViewById(R.id.txtViewLoadedScoreChoose);
		mTVTitleChooseScorecard = (TextView) findViewById(R.id.txtViewScoreCardChoose);
		
		mTVTitleChooseScorecard.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		
		
		mBtnHomeChooseScoreCard = (Button) findViewById(R.id.btnHomeChoose);
		mBtnHomeChooseScoreCard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(ChooseScoreCardActivity.this);
			}
		});
		
		btnAddModify = (Button) findViewById(R.id.btnAddModifyChoose);
		btnAddModify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						SelectCourseActivity.class);

				startActivity(intent);

			}
		});

		// the course list is filled in onStart
		courseAdapter = new AdapterForCourse(this, R.layout.row_item, courses);
		setListAdapter(courseAdapter);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Clearing before addAll keeps rows from doubling each time onStart runs again, for
		// example after returning from another screen.
		courses.clear();
		courses.addAll(Course.fetchAllCoursesWithTees(
				getApplicationContext()));

		// With no courses, the count shows the "No" string and the label is plural. With one
		// course the label is singular. Otherwise the label is plural and the count is the number,
		// so 3 courses show "3" with the plural label.
		if (courses.size() == 0) {
			txtViewScorecardNum.setText(this.getString(R.string.dialog_str_btn_No));
			txtViewLoadedScorecard.setText(this
					.getString(R.string.tv_str_LoadedScorecards));
		} else {
			if (courses.size() == 1) {
				txtViewLoadedScorecard.setText(this
						.getString(R.string.tv_str_LoadedScorecard));
			} else {
				txtViewLoadedScorecard.setText(this
						.getString(R.string.tv_str_LoadedScorecards));
			}

			txtViewScorecardNum.setText(String.valueOf(courses.size()));
		}

		// The list was changed in place, so the adapter must be told to redraw its rows.
		courseAdapter.notifyDataSetChanged();
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(getApplicationContext(),
				ChooseTeesActivity.class);
		// The position matches the index in courses because the adapter is backed by that very
		// list.
		Course course = courses.get(position);

		Bundle bundle = new Bundle();
		bundle.putLong("courseID", course.getId());
		bundle.putString("courseName", course.getName());
		intent.putExtra("Course", bundle);
		startActivity(intent);
	}

	private class AdapterForCourse extends ArrayAdapter<Course> {

		private ArrayList<Course> items;

		public AdapterForCourse(Context context, int textViewResourceId,
				ArrayList<Course> objects) {
			super(context, textViewResourceId, objects);
			items = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row is reused when the list passes one in, and only new rows are
			// inflated.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row_item, null, true);
			}

			Course tempCourse = items.get(position);

			if (tempCourse != null) {
				TextView txtViewTitle = (TextView) v
						.findViewById(R.id.txtViewTitleRow);
				txtViewTitle.setText(tempCourse.getName());

				// For tees named Red and White this builds "Tees- Red,White,". A course with no
				// tees shows just "Tees- ".
				String teesStr = "Tees- ";
				// list the names of the course's tees
				for (Tee tee : tempCourse.getTees()) {
					teesStr += tee.getName() + ",";
				}

				TextView txtViewSubtitle = (TextView) v
						.findViewById(R.id.txtViewSubTitleRow);
				txtViewSubtitle.setText(teesStr);

			}
			return v;
		}
	}
}
