/*
 * Steps through a scorecard hole by hole for one round. onCreate reads the round and scorecard id
 * from the intent extras, counts the scorecard's holes and shows hole 1's number, par, handicap
 * and distance. It then loads one RoundPlayerHole per round player into roundPlayerHoles, which
 * backs AdapterForHoleDetail. roundPlayers and roundPlayerHoles are parallel lists, so index i of
 * both belongs to the same player and to row i. Prev and Next write every row with
 * updateRoundPlayerHole, then refill the same list for the new hole and notify the adapter.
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
import com.model.launchpro.Round;
import com.model.launchpro.RoundPlayer;
import com.model.launchpro.RoundPlayerHole;
import com.model.launchpro.ScorecardHole;

import java.util.ArrayList;

/**
 * Edits strokes, putts, fairway and green-in-regulation for every player, one hole at a time.
 * Edits stay in the list items until the Prev, Next or Full Scorecard handler writes them back,
 * or the screen is left (onPause).
 */
public class HoleDetailActivity extends ListActivity{
	
	private Button btnFullScoreCard = null;
	private ArrayList<RoundPlayer> roundPlayers = null;
	private Button btnNextHole = null;
	private Button btnPrevHole = null;
	private Round round = null;
	/**
	 * This is the 1-based number of the hole on screen. Prev starts disabled because the screen
	 * opens on the first hole.
	 */
	private int selectedHoleNumber = 1;
	/**
	 * This stays 0 when the intent carries no extras.
	 */
	private long scorecard_id = 0;
	/**
	 * This is the number of holes on the scorecard. Next is disabled once selectedHoleNumber
	 * reaches it.
	 */
	private int totalHoleCount = 0;
	
	private TextView txtviewHoleNumber = null;
	private TextView txtviewParNumber = null;
	private TextView txtviewYardNumber = null;
	private TextView txtviewHCPNumber = null;
	private TextView mTvTitleScoreCardDetail;
	private Button mBtnHomeHoleDetail;
	
	/**
	 * The adapter holds this same list instance, so the list is cleared and refilled in place
	 * rather than replaced. notifyDataSetChanged then redraws the rows from the new objects.
	 */
	private ArrayList<RoundPlayerHole> roundPlayerHoles = null;
	AdapterForHoleDetail listAdapter = null;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        
        setContentView(R.layout.hole_detail);
        mBtnHomeHoleDetail = (Button) findViewById(R.id.btnHomeHoleDetail);
        mBtnHomeHoleDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(HoleDetailActivity.this);
			}
		});
        mTvTitleScoreCardDetail = (TextView) findViewById(R.id.txtViewScoreCardHoleDetail);
        mTvTitleScoreCardDetail.setTypeface(GolfUtils.getTypeFaceForTextView(this));
        
        Bundle bundle = this.getIntent().getExtras();
        
        if(bundle != null){
        	round = bundle.getParcelable(IES12Constants.ROUND);
        	scorecard_id = bundle.getLong(IES12Constants.SCORECARD_ID);
        }
        
        // Only the size of the id list is used.
        totalHoleCount = ScorecardHole.fetchHoleIDs(getApplicationContext(),scorecard_id).size();
        
        roundPlayerHoles = new ArrayList<RoundPlayerHole>();
        roundPlayers = new ArrayList<RoundPlayer>();
        
        ScorecardHole tempHole = ScorecardHole.fetchHoleByHoleNumber(getApplicationContext(),scorecard_id, selectedHoleNumber);
        updateViewWithHole(tempHole);
        
        // The player order here fixes the row order and the index that each RoundPlayerHole must
        // share.
        roundPlayers.addAll(RoundPlayer.fetchRoundPlayersFromRoundID(getApplicationContext(), round.getId()));
        
        // Adding in player order keeps roundPlayerHoles aligned index by index with roundPlayers.
        for (RoundPlayer player : roundPlayers) {
			RoundPlayerHole hole = RoundPlayerHole.fetchRoundPlayerHole(getApplicationContext(),tempHole.getId(), player.getId());
			roundPlayerHoles.add(hole);
		}
       
        listAdapter = new AdapterForHoleDetail(HoleDetailActivity.this, R.layout.hole_detail_cell, roundPlayerHoles);
        this.setListAdapter(listAdapter);
        
        btnFullScoreCard = (Button)findViewById(R.id.btnFullSCHoleDetail);
        btnFullScoreCard.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Save the current hole's scores before showing the card
				for (int i=0; i<roundPlayers.size(); i++) {
					// The loop runs over roundPlayers' size but indexes roundPlayerHoles, so it
					// relies on both lists having the same length.
					RoundPlayerHole.updateRoundPlayerHole(getApplicationContext(), roundPlayerHoles.get(i));
				}
				// MainScorecardActivity receives the scorecard id and the round's numeric id, not
				// the Round object.
				Intent intent = new Intent(HoleDetailActivity.this.getBaseContext(),MainScorecardActivity.class);
				intent.putExtra(IES12Constants.SCORECARD_ID, scorecard_id);
				intent.putExtra(IES12Constants.ROUND, round.getId());
				HoleDetailActivity.this.startActivity(intent);
				
			}
		});
        
        btnPrevHole = (Button)findViewById(R.id.btnPrevHoleDetail);
        btnPrevHole.setEnabled(false);
        btnPrevHole.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The decrement happens before the check, so going back from hole 2 lands on 1 and
				// disables Prev. Next is re-enabled because any lower hole has a hole after it.
				selectedHoleNumber--;
				if(selectedHoleNumber <= 1){
					btnPrevHole.setEnabled(false);
				}
				btnNextHole.setEnabled(true);
				
				// Save the current hole's scores before switching
				for (int i=0; i<roundPlayers.size(); i++) {
					RoundPlayerHole.updateRoundPlayerHole(getApplicationContext(), roundPlayerHoles.get(i));
				}
				
				// The lookup uses the new selectedHoleNumber, since the old hole's rows were saved
				// just above.
				ScorecardHole tempHole = ScorecardHole.fetchHoleByHoleNumber(getApplicationContext(),scorecard_id, selectedHoleNumber);
				// The list is cleared in place so the adapter keeps pointing at it.
				roundPlayerHoles.clear();
				for (RoundPlayer player : roundPlayers) {
					RoundPlayerHole hole = RoundPlayerHole.fetchRoundPlayerHole(getApplicationContext(),tempHole.getId(), player.getId());
					roundPlayerHoles.add(hole);
				}
				updateViewWithHole(tempHole);
				listAdapter.notifyDataSetChanged();
				
			}
		});
        
        
        btnNextHole = (Button)findViewById(R.id.btnNextHoleDetail);
        btnNextHole.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// With 18 holes, pressing Next on hole 17 moves to 18 and disables Next.
				selectedHoleNumber++;
				if(selectedHoleNumber == totalHoleCount){
					btnNextHole.setEnabled(false);
				}
				btnPrevHole.setEnabled(true);
				
				// Save the current hole's scores before switching
				for (int i=0; i<roundPlayers.size(); i++) {
					RoundPlayerHole.updateRoundPlayerHole(getApplicationContext(), roundPlayerHoles.get(i));
				}
				
				ScorecardHole tempHole = ScorecardHole.fetchHoleByHoleNumber(getApplicationContext(),scorecard_id, selectedHoleNumber);
				roundPlayerHoles.clear();
				for (RoundPlayer player : roundPlayers) {
					RoundPlayerHole hole = RoundPlayerHole.fetchRoundPlayerHole(getApplicationContext(),tempHole.getId(), player.getId());
					roundPlayerHoles.add(hole);
				}
				// The header views are updated for the new hole before the list redraws.
				updateViewWithHole(tempHole);
				listAdapter.notifyDataSetChanged();
				
			}
		});
        
    }
	
	@Override
	protected void onPause() {
		// onPause also runs after the Full Scorecard handler starts MainScorecardActivity, so the
		// same objects are written a second time.
		super.onPause();
		// Save the current hole's scores when the screen is left, e.g. through Home
		for (int i=0; i<roundPlayers.size(); i++) {
			RoundPlayerHole.updateRoundPlayerHole(getApplicationContext(), roundPlayerHoles.get(i));
		}
	}
	
	/**
	 * Looks up the four header views on every call and writes the hole number, par, handicap and
	 * distance. The distance always carries the "yds" label, whatever unit preference is saved.
	 */
	private void updateViewWithHole(ScorecardHole tempHole){
		
		txtviewHoleNumber = (TextView)findViewById(R.id.txtViewHoleHoleDetail);
		txtviewHoleNumber.setText(getString(R.string.tv_str_Hole) + " " + tempHole.getNumber());
		
		txtviewParNumber = (TextView)findViewById(R.id.txtViewParHoleDetail);
		txtviewParNumber.setText(getString(R.string.tv_str_Par) + " " + tempHole.getPar());
		
		txtviewHCPNumber = (TextView)findViewById(R.id.txtViewHCPHoleDetail);
		txtviewHCPNumber.setText(tempHole.getHandicap() + " " + "HCP");
		
		txtviewYardNumber = (TextView)findViewById(R.id.txtViewYardsHoleDetail);
		txtviewYardNumber.setText(tempHole.getDistance() + " " + "yds");
		
	}
	
	
	    
	/**
	 * Binds each row to one RoundPlayerHole. getView also reads the player's name from
	 * roundPlayers at the same position.
	 */
	private class AdapterForHoleDetail extends ArrayAdapter<RoundPlayerHole> {

        
        public AdapterForHoleDetail(Context context, int textViewResourceId,ArrayList<RoundPlayerHole> objects) {
            super(context, textViewResourceId, objects);

        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          View v = convertView;

          // A row is inflated only when the list has no recycled view to reuse.
          if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.hole_detail_cell, null, true);
          }

                  // Listeners are recreated on every bind with the current position, so a recycled
                  // row never keeps the index of the player it showed before.
                  Button btnMinusStroke = (Button)v.findViewById(R.id.btnMinusStrokeHoleDetail);
                  btnMinusStroke.setClickable(true);
                  btnMinusStroke.setFocusable(true);
                  btnMinusStroke.setOnClickListener(new btnMinusCLick(position));
                  Button btnPlusStroke = (Button)v.findViewById(R.id.btnPlusStrokeHoleDetail);
                  btnPlusStroke.setClickable(true);
                  btnPlusStroke.setFocusable(true);
                  btnPlusStroke.setOnClickListener(new btnPlusCLick(position));
                  
                  Button btnMinusPutts = (Button)v.findViewById(R.id.btnMinusPuttsHoleDetail);
                  btnMinusPutts.setClickable(true);
                  btnMinusPutts.setFocusable(true);
                  btnMinusPutts.setOnClickListener(new btnMinusCLick(position));
                  Button btnPlusPutts = (Button)v.findViewById(R.id.btnPlusPuttsHoleDetail);
                  btnPlusPutts.setClickable(true);
                  btnPlusPutts.setFocusable(true);
                  btnPlusPutts.setOnClickListener(new btnPlusCLick(position));
                  
                  Button btnFwh = (Button)v.findViewById(R.id.btnScoreFairwayHoleDetail);
                  btnFwh.setClickable(true);
                  btnFwh.setFocusable(true);
                  btnFwh.setOnClickListener(new btnPutOrGirCLick(position));
                  
                  Button btnGir = (Button)v.findViewById(R.id.btnScoreGirHoleDetail);
                  btnGir.setClickable(true);
                  btnGir.setFocusable(true);
                  btnGir.setOnClickListener(new btnPutOrGirCLick(position));

          
          // The same position indexes both parallel lists.
          RoundPlayer player = roundPlayers.get(position);
          RoundPlayerHole hole = roundPlayerHoles.get(position);
          Button btnScore;
          
          btnScore = (Button)v.findViewById(R.id.btnScoreStrokeHoleDetail);
          // Strokes and putts are shown as button text, and the minus and plus listeners later
          // read the value back from this text.
          btnScore.setText(String.valueOf(hole.getStrokes()));
          
          btnScore = (Button)v.findViewById(R.id.btnScorePuttsHoleDetail);
          btnScore.setText(String.valueOf(hole.getPutts()));
          
          btnScore = (Button)v.findViewById(R.id.btnScoreFairwayHoleDetail);
          // The fairway and green flags show only through the background drawable: the clicked box
          // when true, the plain box when false.
          if (hole.isFwh())
        	  btnScore.setBackgroundResource(R.drawable.btn_holedetail_boxclick_u);
          else
        	  btnScore.setBackgroundResource(R.drawable.btn_holedetail_box_u);
          
          btnScore = (Button)v.findViewById(R.id.btnScoreGirHoleDetail);
          if (hole.isGir())
        	  btnScore.setBackgroundResource(R.drawable.btn_holedetail_boxclick_u);
          else
        	  btnScore.setBackgroundResource(R.drawable.btn_holedetail_box_u);
          
          TextView txtViewTitle;
          txtViewTitle = (TextView)v.findViewById(R.id.txtViewPlayerNameHoleDetail);
          txtViewTitle.setText(player.getName());

          return v;
      	} 
        
        
        /**
         * Serves both the stroke and putt minus buttons, and the view id picks which count
         * changes. The current count is parsed from the score button found in the clicked button's
         * parent, so each minus button must sit in the same LinearLayout as its score button.
         */
        class btnMinusCLick implements View.OnClickListener{
			
			int position;
			public btnMinusCLick(int _position)
			{
				position = _position;
			}
			@Override
			public void onClick(View v) {
				
				LinearLayout parentLayout = (LinearLayout)v.getParent();
				if(v.getId() == R.id.btnMinusStrokeHoleDetail)
				{
					Button btnScore = (Button)parentLayout.findViewById(R.id.btnScoreStrokeHoleDetail);
					int prevScore = Integer.parseInt(btnScore.getText().toString());
					// Counts never drop below 0: at "0" a click does nothing.
					if(prevScore > 0)
					{
						btnScore.setText(String.valueOf(prevScore-1));
						RoundPlayerHole hole = roundPlayerHoles.get(position);
						// Both the shown text and the RoundPlayerHole are updated, so a later
						// redraw and the next save agree.
						hole.setStrokes(prevScore-1);
					}
					
				}
				else
				{
					Button btnScore = (Button)parentLayout.findViewById(R.id.btnScorePuttsHoleDetail);
					int prevScore = Integer.parseInt(btnScore.getText().toString());
					if(prevScore > 0)
					{
						btnScore.setText(String.valueOf(prevScore-1));
						RoundPlayerHole hole = roundPlayerHoles.get(position);
						hole.setPutts(prevScore-1);
					}
				}
			}
			
		}
	    
	    /**
	     * Mirrors btnMinusCLick with an upper limit of 9. At "8" a click shows and stores 9; at
	     * "9" nothing changes.
	     */
	    class btnPlusCLick implements View.OnClickListener{
			
			int position;
			public btnPlusCLick(int _position)
			{
				position = _position;
			}
			@Override
			public void onClick(View v) {
				
				if(v.getId() == R.id.btnPlusStrokeHoleDetail)
				{
					LinearLayout parentLayout = (LinearLayout)v.getParent();
					Button btnScore = (Button)parentLayout.findViewById(R.id.btnScoreStrokeHoleDetail);
					int prevScore = Integer.parseInt(btnScore.getText().toString());
					if(prevScore < 9)
					{
						btnScore.setText(String.valueOf(prevScore+1));
						RoundPlayerHole hole = roundPlayerHoles.get(position);
						hole.setStrokes(prevScore+1);
					}
					
				}
				else
				{
					LinearLayout parentLayout = (LinearLayout)v.getParent();
					Button btnScore = (Button)parentLayout.findViewById(R.id.btnScorePuttsHoleDetail);
					int prevScore = Integer.parseInt(btnScore.getText().toString());
					if(prevScore < 9)
					{
						btnScore.setText(String.valueOf(prevScore+1));
						RoundPlayerHole hole = roundPlayerHoles.get(position);
						hole.setPutts(prevScore+1);
					}
				}
				
			}
			
		}
	    
	    /**
	     * Toggles the fairway or green flag. v is the clicked box itself, so its background is
	     * switched directly without a redraw.
	     */
	    class btnPutOrGirCLick implements View.OnClickListener{
			
			int position;
			public btnPutOrGirCLick(int _position)
			{
				position = _position;
			}
			@Override
			public void onClick(View v) {
				if(v.getId() == R.id.btnScoreFairwayHoleDetail)
				{
					
					// The flag is read from the model, not from the drawable, so the model decides
					// which state the click produces.
					RoundPlayerHole tempHole = roundPlayerHoles.get(position);
					
					if (tempHole.isFwh()) {
						v.setBackgroundResource(R.drawable.btn_holedetail_box_u);
						tempHole.setFwh(false);
					}else {
						v.setBackgroundResource(R.drawable.btn_holedetail_boxclick_u);
						tempHole.setFwh(true);
					}
				}
				else
				{
					
					RoundPlayerHole tempHole = roundPlayerHoles.get(position);
					if (tempHole.isGir()) {
						v.setBackgroundResource(R.drawable.btn_holedetail_box_u);
						tempHole.setGir(false);
					}else {
						v.setBackgroundResource(R.drawable.btn_holedetail_boxclick_u);
						tempHole.setGir(true);
					}
					
				}
			}
			
		}
	    
	}
		   

    
}
