/*
 * Lists the holes of one scorecard, lets each hole be edited on another screen, and saves the
 * edits. The scorecard id arrives in the holeCountBundle extra, and its holes are fetched into
 * holes, which the list adapter shows. Tapping a hole's button opens CreateHoleActivity for a
 * result, and onActivityResult copies the returned par, distance and handicap into the cached hole
 * and refreshes the list. Nothing is written back until one of the two save buttons runs
 * updateScorecardHoles on the whole list.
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
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.ScorecardHole;

import java.util.ArrayList;

public class ScorecardSetupActivity extends ListActivity {
	
	private TextView txtViewTitle = null;
	private ArrayList<ScorecardHole> holes = null;
	private AdapterForScorecardSetup listAdapter = null;
	private Button btnSave = null;
	private Button btnSaveAndPlayer = null;
	/**
	 * Stays 0 when the launching intent carries no holeCountBundle, and that value is then used
	 * for the fetch and passed on to ChoosePlayerActivity.
	 */
	private long scorecardID = 0;
	/**
	 * Request code for CreateHoleActivity; onActivityResult ignores results that arrive under any
	 * other code.
	 */
	private static final int REQUEST_CODE = 1;
	private Button mBtnHomeScoreCardSetup;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scorecard_setup);
		txtViewTitle = (TextView)findViewById(R.id.txtViewTitleScoreCardSetup);
		txtViewTitle.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		mBtnHomeScoreCardSetup=(Button)findViewById(R.id.btnHomeScorecardSetup);
		mBtnHomeScoreCardSetup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				GolfUtils.popToRootActivity(ScorecardSetupActivity.this);
			}
		});
		
		Bundle bundle = getIntent().getBundleExtra("holeCountBundle");  
		if(bundle != null)
		{
			scorecardID = bundle.getLong("scorecardID");
		}
		
		btnSave = (Button)findViewById(R.id.btnSaveSCScorecardSetup);
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			// The handler reads holes when clicked, and by then the end of onCreate has filled it,
			// even though the list is built after this listener.
			@Override
			public void onClick(View v) {
				//write the holes to db - update
				ScorecardHole.updateScorecardHoles(getApplicationContext(), holes);
				ScorecardSetupActivity.this.finish();
			}
		});
		
		btnSaveAndPlayer = (Button)findViewById(R.id.btnSaveAndPlayerScorecardSetup);
		btnSaveAndPlayer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//write the holes to db - update
				ScorecardHole.updateScorecardHoles(getApplicationContext(), holes);
				//redirect to select player
				Bundle bundle = new Bundle();
				// The id goes on under the scorecardIDBundle extra, in the same bundle-in-extra
				// form as it arrived in holeCountBundle.
				bundle.putLong("scorecardID", scorecardID);
				Intent intent = new Intent(getApplicationContext(), ChoosePlayerActivity.class);
				intent.putExtra("scorecardIDBundle", bundle);
				startActivity(intent);
				ScorecardSetupActivity.this.finish();
			}
		});
		
		
		holes = new ArrayList<ScorecardHole>();
		holes.addAll(ScorecardHole.fetchHolesForScorecard(
				getApplicationContext(), scorecardID));
		listAdapter = new AdapterForScorecardSetup(getApplicationContext(), 
				R.layout.create_hole_cell, holes);
		setListAdapter(listAdapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) 
		{
			ScorecardHole modifiedHoleObj = (ScorecardHole)
					data.getExtras().getParcelable("hole");
			// The hole number is used as a list index, so holes must be ordered by number from 1;
			// hole 3 updates holes.get(2). Only these three fields are copied into the cached
			// object, and the adapter shares the same list, so the next redraw shows them.
			ScorecardHole cacheHoleObj = holes.get(modifiedHoleObj.getNumber() - 1);
			cacheHoleObj.setDistance(modifiedHoleObj.getDistance());
			cacheHoleObj.setHandicap(modifiedHoleObj.getHandicap());
			cacheHoleObj.setPar(modifiedHoleObj.getPar());
			listAdapter.notifyDataSetChanged();
		}
	}
	
	private class AdapterForScorecardSetup extends ArrayAdapter<ScorecardHole>
	{

		public AdapterForScorecardSetup(Context context, int textViewResourceId,
				ArrayList<ScorecardHole> objects) 
		{
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			View v = convertView;
			// The click listener is attached only when a row is inflated, so a recycled row keeps
			// the listener made for its first position.
			if (v == null) 
			{
				LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.create_hole_cell, null, true);
				Button btnHole = (Button)v.findViewById(R.id.btnHoleCreateHole);
				btnHole.setClickable(true);
				btnHole.setFocusable(true);
				btnHole.setOnClickListener(new HoleButtonPressed(position));
			}
			// Reads the outer holes list, the same object passed to the adapter, so updates from
			// onActivityResult show after notifyDataSetChanged.
			ScorecardHole tempHole = holes.get(position);
			Button btnHole = (Button)v.findViewById(R.id.btnHoleCreateHole);
			btnHole.setText(String.valueOf(tempHole.getNumber()));
			TextView txtViewPar = (TextView)v.findViewById(R.id.txtViewParCreateHole);
			txtViewPar.setText(String.valueOf(tempHole.getPar()));
			TextView txtViewDistance = (TextView)v.findViewById(R.id.txtViewDistanceCreateHole);
			txtViewDistance.setText(String.valueOf(tempHole.getDistance()));
			TextView txtViewHandicap = (TextView)v.findViewById(R.id.txtViewHandicapCreateHole);
			txtViewHandicap.setText(String.valueOf(tempHole.getHandicap()));
			return v;
		}
		
		class HoleButtonPressed implements View.OnClickListener
		{
			private int position = 0;
			public HoleButtonPressed(int _position)
			{
				position = _position;
			}
			
			/**
			 * The hole number is parsed from the button's text, which getView rewrites on every
			 * bind, so a recycled row opens the hole it currently shows rather than the one it was
			 * first inflated for.
			 */
			@Override
			public void onClick(View v) {
				//move to next screen to set hole
				 LinearLayout vwParentRow = (LinearLayout)v.getParent();
				 Button btnScore =(Button)vwParentRow.findViewById(R.id.btnHoleCreateHole);
				 Intent intent = new Intent(getApplicationContext(), CreateHoleActivity.class);
				 Bundle bundle = new Bundle();
				 bundle.putInt("holeNumber", Integer.parseInt(btnScore.getText().toString()));
				 intent.putExtra("holeNumberBundle", bundle);
				 startActivityForResult(intent, REQUEST_CODE);
			}
			
		}
	}
	
	
}
