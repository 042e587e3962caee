/*
 * Lets the user pick one to four players for a scorecard, type their names and start a round.
 * playerNames is the one shared list. The spinner resizes it, the adapter shows one editable row
 * per entry, and each row writes its text back into it when it loses focus. The start button then
 * reads the list to create the round through Round.addRound. On success the new round and the
 * scorecard id go to HoleDetailActivity and this screen finishes.
 */
package com.solrenor.launchpro;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Round;

import java.util.ArrayList;

public class ChoosePlayerActivity extends ListActivity {
	
	// widgets
	private Button btnStartYourRound = null;
	private Spinner spNoOfPlayers = null;
	private ArrayAdapter<String> spAdapter = null;
	private AdapterForPlayer playerListAdapter = null;
	private ArrayList<String> playerNames = null;
	
	/**
	 * Stays 0 when the intent carries no scorecardIDBundle extra.
	 */
	private long scorecard_id = 0;
	private Button mBtnHomeChoosePlayer = null;
	private TextView mTVTitleChoosePlayer = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_player);
        
        Bundle bundle = getIntent().getBundleExtra("scorecardIDBundle");
        if (bundle != null) {
        	scorecard_id = bundle.getLong("scorecardID");
        }
        
        // get views
        mTVTitleChoosePlayer = (TextView)findViewById(R.id.txtViewTitleChoosePlayer);
        mTVTitleChoosePlayer.setTypeface(GolfUtils.getTypeFaceForTextView(this));
        mBtnHomeChoosePlayer = (Button)findViewById(R.id.btnHomeChoosePlayer);
        mBtnHomeChoosePlayer.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				GolfUtils.popToRootActivity(ChoosePlayerActivity.this);
			}
		});
        btnStartYourRound = (Button)findViewById(R.id.btnStartChoosePlayer);
        btnStartYourRound.setOnClickListener(new View.OnClickListener() {

        	// add round to db
			public void onClick(View v) {
				// the field still being typed in gives up focus, which stores its name
				getListView().clearFocus();
				if (playerNames.size() > 0) {
					
					// Every name must be non-empty, but the names are not trimmed, so a name made
					// only of spaces passes.
					boolean isPlayerName = true;
					for (String playerName : playerNames)
					{
						if (playerName.equals("")) {
							isPlayerName = false;
						}
					}
					
					if (isPlayerName) {
						Round temp = Round.addRound(getApplicationContext(), scorecard_id, playerNames);
						// If addRound returns null, the user stays on this screen and gets no
						// message.
						if (temp != null) {
							
							Intent i = new Intent(getApplicationContext(), HoleDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putLong("scorecardID", scorecard_id);
							bundle.putParcelable("round", temp);
							i.putExtras(bundle);
							startActivity(i);
							finish();
						}
					}
				}
			}
		});
        
        // initialize an array for player names
        playerNames = new ArrayList<String>();
        // create adapter for list
        playerListAdapter = new AdapterForPlayer(this, R.layout.choose_player_item, playerNames);
        // set adapter for list
        setListAdapter(playerListAdapter);
        
        spNoOfPlayers = (Spinner)findViewById(R.id.spinnerPlayerChoosePlayer);
        ArrayList<String> array = new ArrayList<String>();
        array.add("1");
        array.add("2");
        array.add("3");
        array.add("4");
        spAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, array);
        spAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spNoOfPlayers.setAdapter(spAdapter);
        
        spNoOfPlayers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {



			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				// remove all elements
				playerNames.clear();
				
				// Changing the count rebuilds the list with blank names, so names typed earlier
				// are discarded. The spinner also reports its initial selection, so the list
				// starts with one blank row.
				int noOfPlayers = Integer.parseInt(spNoOfPlayers.getSelectedItem().toString());
				
				for (int i=0; i<noOfPlayers; ++i) {
					playerNames.add("");
				}
				
	            // The adapter wraps this same list object, so notifying it is enough to redraw the
	            // rows.
	            playerListAdapter.notifyDataSetChanged();

			}

			public void onNothingSelected(AdapterView<?> parent) {
			}});
    }
    
    private class AdapterForPlayer extends ArrayAdapter<String> {

		public AdapterForPlayer(Context context, int textViewResourceId, ArrayList<String> objects) {
			super(context, textViewResourceId, objects);
		}
		
		public View getView(final int position, View v, ViewGroup parent) {
	        
	        // Rows are recycled. A reused row gets its text, hint and focus listener replaced for
	        // its new position.
	        if (v == null) {
	            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            v = layoutInflater.inflate(R.layout.choose_player_item, null, true);
	        }
	        
	        final EditText edtTxtName = (EditText)v.findViewById(R.id.edtTxtNameChoosePlayerRow);
	        edtTxtName.setText(playerNames.get(position));
	        // The hint numbers rows from 1, so position 0 reads as player 1.
	        edtTxtName.setHint(getString(R.string.edttxt_hint_Player) + (position + 1) + " " + getString(R.string.edttxt_hint_Name)+ ":");
	        // setOnFocusChangeListener replaces any listener left from the row's earlier use, so
	        // the text is always written to the position the row now shows.
	        edtTxtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						// Names are stored only when a field loses focus, which is why the start
						// handler clears focus before reading the list.
						playerNames.set(position, edtTxtName.getText().toString());
					}
				}
			});
	        
	        return v;
	    }
	}
}
