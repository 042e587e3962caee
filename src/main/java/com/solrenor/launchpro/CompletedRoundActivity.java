/*
 * Lists course names for completed rounds and opens the scorecard of a tapped round. onCreate
 * loads all rounds and the course names linked to rounds as two separate lists. It shows a count
 * taken from the course name list and binds those names to the list. A tap uses the same position
 * to index the round list, and the round's ids are passed to MainScorecardActivity.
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
import com.model.launchpro.Round;

import java.util.ArrayList;

public class CompletedRoundActivity extends ListActivity {
	ArrayList<Round> completedrounds = null;
	ArrayList<String> courseNames = null;
	private TextView txtViewCompletedRounds = null;
	private TextView mTvTitleCompletedRounds;
	private Button mBtnHomeComletedRounds;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.completed_rounds);

		txtViewCompletedRounds = (TextView) findViewById(R.id.txtViewCompletedRounds);
		
		//Title
		mTvTitleCompletedRounds = (TextView)findViewById(R.id.txtViewScoreCardsRounds);
		mTvTitleCompletedRounds.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		
		// home
		mBtnHomeComletedRounds = (Button)findViewById(R.id.btnHomeRounds);
		mBtnHomeComletedRounds.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GolfUtils.popToRootActivity(CompletedRoundActivity.this);
			}
		 });
		
		completedrounds = Round.fetchAllRounds(getApplicationContext());
		courseNames = Course.fetchCourseNamesByRounds(getApplicationContext());
		// A null result becomes an empty list so the count and adapter still work, showing 0.
		if (courseNames == null) {
			courseNames = new ArrayList<String>();
		}

		// Zero and one take the singular string; two or more take the plural.
		if (courseNames.size() <= 1)
			txtViewCompletedRounds.setText(new Integer(courseNames.size()).toString() + " "
					+ getString(R.string.tv_str_CompletedRound));
		else
			txtViewCompletedRounds.setText(new Integer(courseNames.size()).toString() + " "
					+ getString(R.string.tv_str_CompletedRounds));

		AdapterForCompletedRounds adapter = new AdapterForCompletedRounds(this, android.R.layout.simple_list_item_1, 
				courseNames);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(getApplicationContext(), MainScorecardActivity.class);
		// The tapped position indexes the round list directly, so row order here follows the order
		// of the course name list.
		long scoreCardId = completedrounds.get(position).getScorecard_id();
		long roundId = completedrounds.get(position).getId();
		intent.putExtra("scorecardID", scoreCardId);
		intent.putExtra("round", roundId);
		startActivity(intent);

	}

	private class AdapterForCompletedRounds extends ArrayAdapter<String> {
		public AdapterForCompletedRounds(Context context, int textViewResourceId, ArrayList<String> objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A row supplied by Android is reused; otherwise the platform's one-line layout is
			// inflated.
			if (v == null) {
				LayoutInflater inflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflator.inflate(android.R.layout.simple_list_item_1, null, true);
			}
			// Reads from the activity's courseNames rather than the adapter's own item; a null
			// name leaves a reused row showing its previous text.
			String p = courseNames.get(position);
			if (p != null) {
				TextView txtViewTitle = (TextView) v.findViewById(android.R.id.text1);
				txtViewTitle.setText(p);
			}
			return v;
		}
	}
}
