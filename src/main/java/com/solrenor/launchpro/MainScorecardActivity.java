/*
 * Shows a golf scorecard as a list: a header row, then par, distance and handicap rows for the
 * scorecard's holes, then one row per round player with strokes per hole, fairway and
 * green-in-regulation counts, a nine-hole subtotal and a round total. onCreate loads the holes and
 * players for the IDs passed in the Intent, fetches each player's hole results into a map keyed by
 * player ID, and hands the adapter a list whose order fixes the rows. getView fills every row from
 * these shared fields by its position, offset by totalHoles, which the back/front button flips
 * between 0 and 9. The share button renders the layout to a JPEG and passes the bytes to a share
 * dialog.
 */
package com.solrenor.launchpro;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.RoundPlayer;
import com.model.launchpro.RoundPlayerHole;
import com.model.launchpro.Scorecard;
import com.model.launchpro.ScorecardHole;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

public class MainScorecardActivity extends ListActivity
{
	private ArrayList<ScorecardHole> scoreCardHoles = null;
	private ArrayList<RoundPlayer> players = null;
	private ArrayList<RoundPlayerHole> playerHoles = null;
	/**
	 * Hole IDs in the same order as scoreCardHoles, passed to the per-player fetch so each
	 * player's results line up with the hole columns.
	 */
	private ArrayList<Long> scorecardHolesID = null;
	/**
	 * Player ID to that player's hole results, filled once in onCreate and read by getView for
	 * each player row.
	 */
	private Hashtable<Long, ArrayList<RoundPlayerHole>> tempDictionary;
	private AdapterForMainScorecard adapter;
	/**
	 * Index of the first hole shown: 0 for the front nine, 9 for the back nine. Every row reads
	 * indices totalHoles to totalHoles + 8, so with 9 the lists must hold at least 18 entries.
	 */
	private int totalHoles = 0;
	private Button mBtnHomeMainScorecard,mBtnBackHoles,mBtnShareMainScore;
	private Intent mIntent;
	private long scoreCardId, roundId;
	private TextView tvCourseName = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_scorecard);

		// Only the count and order of these strings matter, because getView writes its own text.
		// The first four entries stand for the header, par, distance and handicap rows, and player
		// j lands at position j + 4.
		ArrayList<String> names = new ArrayList<String>();
		names.add("No Name");
		names.add("Par");
		names.add("Distance");
		names.add("Handicap");

		// Getting Extras from Intent
		mIntent = getIntent();
		// Both IDs fall back to 0 when the extra is absent.
		scoreCardId = mIntent.getLongExtra("scorecardID", 0);
		roundId = mIntent.getLongExtra("round", 0);

		tvCourseName = (TextView) findViewById(R.id.CourseNameMainScore);
		tvCourseName.setText(Scorecard.fetchCourseNameFromSCId(getApplicationContext(), scoreCardId));

		// Getting Scorecard Holes from ScorecardHole.class
		scoreCardHoles = ScorecardHole.fetchHolesForScorecard(getApplicationContext(), scoreCardId);

		// Getting Players from Round
		players = RoundPlayer.fetchRoundPlayersFromRoundID(getApplicationContext(), roundId);

		// Creating array of scorecard hole IDs
		scorecardHolesID = new ArrayList<Long>();

		for (int i = 0; i < scoreCardHoles.size(); i++)
			scorecardHolesID.add(scoreCardHoles.get(i).getId());

		tempDictionary = new Hashtable<Long, ArrayList<RoundPlayerHole>>();

		// One fetch per player, each returning that player's results for all the scorecard's
		// holes.
		for (int j = 0; j < players.size(); j++)
		{
			// Dictionary having Arraylist of RoundPlayerHoles corresponding
			// to PlayerIDs
			playerHoles = RoundPlayerHole.fetchRoundPlayerHoles(getApplicationContext(), scorecardHolesID, players.get(j).getId());

			// Constructing array which is to be passed the Adapter
			tempDictionary.put(players.get(j).getId(), playerHoles);
			// Appending in the same loop keeps names in the order of players, which getView relies
			// on through players.get(position - 4).
			names.add(players.get(j).getName());
		}

		mBtnHomeMainScorecard=(Button)findViewById(R.id.btnHomeMainScorecard1);
		mBtnHomeMainScorecard.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				GolfUtils.popToRootActivity(MainScorecardActivity.this);
			}
		});
		
		mBtnBackHoles=(Button)findViewById(R.id.btnBackMainScore);
		mBtnBackHoles.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips between halves; the label names the half a further tap would show.
				// notifyDataSetChanged makes every row redraw with the new offset, including the
				// header's Out/In text.
				if(totalHoles==0)
				{
					totalHoles = 9;
					mBtnBackHoles.setText(getString(R.string.btn_str_Front9));
					adapter.notifyDataSetChanged();
				}
				else
				{
					totalHoles=0;
					mBtnBackHoles.setText(getString(R.string.btn_str_Back9));
					adapter.notifyDataSetChanged();					
				}
			
			}
		});
		
		// A nine-hole card has no back nine, and offset 9 would index past the ends of its lists,
		// so the toggle is disabled.
		if (scoreCardHoles.size() == 9) 
		{
			mBtnBackHoles.setEnabled(false);
		}
		else
		{
			mBtnBackHoles.setEnabled(true);
		}
		
		mBtnShareMainScore =(Button)findViewById(R.id.btnShareMainScore);
		mBtnShareMainScore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(getApplicationContext(),ShareAlertDialog.class);
				i.putExtra("IsScoreCard",true);
				// The capture runs on each tap, so the image shows whichever half is on screen at
				// that moment.
				i.putExtra("ScreenBytes",captureScreen().toByteArray());
				startActivity(i);
			}
		});
		
		adapter=new AdapterForMainScorecard(this, R.layout.main_scorecard_item, names);
		setListAdapter(adapter);
	}
	
	/**
	 * Draws rlMainScoreCard at its current size into an ARGB_8888 bitmap and compresses it as JPEG
	 * at quality 90 into memory. Closing a ByteArrayOutputStream leaves its bytes readable, and
	 * the bitmap can be recycled once the bytes are written. If compression throws, the trace is
	 * printed and the stream is returned with whatever was written.
	 */
	private ByteArrayOutputStream captureScreen()
	{
		RelativeLayout mainLayout=(RelativeLayout)findViewById(R.id.rlMainScoreCard);
		Bitmap b=Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c=new Canvas(b);
		mainLayout.draw(c);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try
		{
			if(bos!=null)
				b.compress(Bitmap.CompressFormat.JPEG,90, bos);
			bos.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		b.recycle();
		return bos;
	}

	/**
	 * Builds each row from the activity's fields, switching on position rather than on the string
	 * item.
	 */
	private class AdapterForMainScorecard extends ArrayAdapter<String>
	{
		private LayoutInflater inflater;

		public AdapterForMainScorecard(Context context, int textViewResourceId, ArrayList<String> objects)
		{
			super(context, textViewResourceId, objects);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Inflates and looks up the row's views only when no recycled view is given; the
			// holder stored in the tag lets reused views skip findViewById.
			View view = convertView;
			ViewHolderMainScorecard viewHolder;
			if (view == null) {
				viewHolder = new ViewHolderMainScorecard();
				view = inflater.inflate(R.layout.main_scorecard_item, null, true);
				viewHolder.name = (TextView) view.findViewById(R.id.nameScoreCardItem);
				viewHolder.hole1 = (TextView) view.findViewById(R.id.hole1ScoreCardItem);
				viewHolder.hole2 = (TextView) view.findViewById(R.id.hole2ScoreCardItem);
				viewHolder.hole3 = (TextView) view.findViewById(R.id.hole3ScoreCardItem);
				viewHolder.hole4 = (TextView) view.findViewById(R.id.hole4ScoreCardItem);
				viewHolder.hole5 = (TextView) view.findViewById(R.id.hole5ScoreCardItem);
				viewHolder.hole6 = (TextView) view.findViewById(R.id.hole6ScoreCardItem);
				viewHolder.hole7 = (TextView) view.findViewById(R.id.hole7ScoreCardItem);
				viewHolder.hole8 = (TextView) view.findViewById(R.id.hole8ScoreCardItem);
				viewHolder.hole9 = (TextView) view.findViewById(R.id.hole9ScoreCardItem);
				viewHolder.fWay = (TextView) view.findViewById(R.id.fWayScoreCardItem);
				viewHolder.gir = (TextView) view.findViewById(R.id.girScoreCardItem);
				viewHolder.out = (TextView) view.findViewById(R.id.outScoreCardItem);
				viewHolder.total = (TextView) view.findViewById(R.id.totalScoreCardItem);
				view.setTag(viewHolder);
			} else
				viewHolder = (ViewHolderMainScorecard) view.getTag();

			// Header row: hole numbers 1 to 9 for the columns, whichever half is shown.
			if (position == 0)
			{
				viewHolder.name.setText("");
				viewHolder.hole1.setText("1");
				viewHolder.hole2.setText("2");
				viewHolder.hole3.setText("3");
				viewHolder.hole4.setText("4");
				viewHolder.hole5.setText("5");
				viewHolder.hole6.setText("6");
				viewHolder.hole7.setText("7");
				viewHolder.hole8.setText("8");
				viewHolder.hole9.setText("9");
				viewHolder.fWay.setText("Fw");
				viewHolder.gir.setText("Gir");
				
				// Out labels the front-nine subtotal, In the back-nine one.
				if(totalHoles==0)
					viewHolder.out.setText(getString(R.string.tv_str_Out));
				else
					viewHolder.out.setText(getString(R.string.tv_str_In));

				viewHolder.total.setText("Tot");
			}

			if (position == 1)
			{
				viewHolder.name.setText(getString(R.string.tv_str_Par));
				// Column n shows hole totalHoles + n - 1; with totalHoles 9 the first column reads
				// scoreCardHoles.get(9), the tenth hole.
				viewHolder.hole1.setText(String.valueOf(scoreCardHoles.get(totalHoles + 0).getPar()));
				viewHolder.hole2.setText(String.valueOf(scoreCardHoles.get(totalHoles + 1).getPar()));
				viewHolder.hole3.setText(String.valueOf(scoreCardHoles.get(totalHoles + 2).getPar()));
				viewHolder.hole4.setText(String.valueOf(scoreCardHoles.get(totalHoles + 3).getPar()));
				viewHolder.hole5.setText(String.valueOf(scoreCardHoles.get(totalHoles + 4).getPar()));
				viewHolder.hole6.setText(String.valueOf(scoreCardHoles.get(totalHoles + 5).getPar()));
				viewHolder.hole7.setText(String.valueOf(scoreCardHoles.get(totalHoles + 6).getPar()));
				viewHolder.hole8.setText(String.valueOf(scoreCardHoles.get(totalHoles + 7).getPar()));
				viewHolder.hole9.setText(String.valueOf(scoreCardHoles.get(totalHoles + 8).getPar()));

				// Clears the summary cells, since a recycled view may still hold a player's
				// numbers.
				viewHolder.fWay.setText("");
				viewHolder.gir.setText("");
				viewHolder.out.setText("");
				viewHolder.total.setText("");

			} else if (position == 2)
			{
				viewHolder.name.setText(getString(R.string.tv_str_Distance));
				viewHolder.hole1.setText(String.valueOf(scoreCardHoles.get(totalHoles + 0).getDistance()));
				viewHolder.hole2.setText(String.valueOf(scoreCardHoles.get(totalHoles + 1).getDistance()));
				viewHolder.hole3.setText(String.valueOf(scoreCardHoles.get(totalHoles + 2).getDistance()));
				viewHolder.hole4.setText(String.valueOf(scoreCardHoles.get(totalHoles + 3).getDistance()));
				viewHolder.hole5.setText(String.valueOf(scoreCardHoles.get(totalHoles + 4).getDistance()));
				viewHolder.hole6.setText(String.valueOf(scoreCardHoles.get(totalHoles + 5).getDistance()));
				viewHolder.hole7.setText(String.valueOf(scoreCardHoles.get(totalHoles + 6).getDistance()));
				viewHolder.hole8.setText(String.valueOf(scoreCardHoles.get(totalHoles + 7).getDistance()));
				viewHolder.hole9.setText(String.valueOf(scoreCardHoles.get(totalHoles + 8).getDistance()));
				// Distance values are shown smaller, at 11 scaled pixels, the default unit of
				// setTextSize(float).
				viewHolder.hole1.setTextSize(11);
				viewHolder.hole2.setTextSize(11);
				viewHolder.hole3.setTextSize(11);
				viewHolder.hole4.setTextSize(11);
				viewHolder.hole5.setTextSize(11);
				viewHolder.hole6.setTextSize(11);
				viewHolder.hole7.setTextSize(11);
				viewHolder.hole8.setTextSize(11);
				viewHolder.hole9.setTextSize(11);

				viewHolder.fWay.setText("");
				viewHolder.gir.setText("");
				viewHolder.out.setText("");
				viewHolder.total.setText("");
			}

			else if (position == 3)
			{
				viewHolder.name.setText(getString(R.string.tv_str_Handicap));
				viewHolder.hole1.setText(String.valueOf(scoreCardHoles.get(totalHoles + 0).getHandicap()));
				viewHolder.hole2.setText(String.valueOf(scoreCardHoles.get(totalHoles + 1).getHandicap()));
				viewHolder.hole3.setText(String.valueOf(scoreCardHoles.get(totalHoles + 2).getHandicap()));
				viewHolder.hole4.setText(String.valueOf(scoreCardHoles.get(totalHoles + 3).getHandicap()));
				viewHolder.hole5.setText(String.valueOf(scoreCardHoles.get(totalHoles + 4).getHandicap()));
				viewHolder.hole6.setText(String.valueOf(scoreCardHoles.get(totalHoles + 5).getHandicap()));
				viewHolder.hole7.setText(String.valueOf(scoreCardHoles.get(totalHoles + 6).getHandicap()));
				viewHolder.hole8.setText(String.valueOf(scoreCardHoles.get(totalHoles + 7).getHandicap()));
				viewHolder.hole9.setText(String.valueOf(scoreCardHoles.get(totalHoles + 8).getHandicap()));

				viewHolder.fWay.setText("");
				viewHolder.gir.setText("");
				viewHolder.out.setText("");
				viewHolder.total.setText("");

			} else if (position > 3)
			{
				// Player rows start at position 4, after the header and the three course rows.
				RoundPlayer tempPlayer = players.get(position - 4);
				ArrayList<RoundPlayerHole> tempHoles = tempDictionary.get(tempPlayer.getId());

				int girCounter = 0;
				int fwhCounter = 0;
				int totalStrokesSum = 0;
				int halfStrokesSum = 0;

				// Fairway and green counts and the total run over all of the player's holes, not
				// only the nine shown, so Fw, Gir and Tot stay the same when the half is switched.
				for (int i = 0; i < tempHoles.size(); i++)
				{
					if (tempHoles.get(i).isFwh())
						fwhCounter = fwhCounter + 1;

					if (tempHoles.get(i).isGir())
						girCounter = girCounter + 1;
						
					totalStrokesSum = totalStrokesSum + tempHoles.get(i).getStrokes();
				}
				
				// The subtotal covers only the nine shown: with totalHoles 9 it sums indices 9 to
				// 17, holes 10 to 18; with 0 it sums holes 1 to 9.
				for(int j=totalHoles;j<totalHoles+9;j++)
				{
					halfStrokesSum=halfStrokesSum+tempHoles.get(j).getStrokes();
				}

				viewHolder.name.setText(tempPlayer.getName());
				viewHolder.hole1.setText(String.valueOf(tempHoles.get(totalHoles + 0).getStrokes()));
				viewHolder.hole2.setText(String.valueOf(tempHoles.get(totalHoles + 1).getStrokes()));
				viewHolder.hole3.setText(String.valueOf(tempHoles.get(totalHoles + 2).getStrokes()));
				viewHolder.hole4.setText(String.valueOf(tempHoles.get(totalHoles + 3).getStrokes()));
				viewHolder.hole5.setText(String.valueOf(tempHoles.get(totalHoles + 4).getStrokes()));
				viewHolder.hole6.setText(String.valueOf(tempHoles.get(totalHoles + 5).getStrokes()));
				viewHolder.hole7.setText(String.valueOf(tempHoles.get(totalHoles + 6).getStrokes()));
				viewHolder.hole8.setText(String.valueOf(tempHoles.get(totalHoles + 7).getStrokes()));
				viewHolder.hole9.setText(String.valueOf(tempHoles.get(totalHoles + 8).getStrokes()));

				viewHolder.fWay.setText(String.valueOf(fwhCounter));
				viewHolder.gir.setText(String.valueOf(girCounter));
				viewHolder.out.setText(String.valueOf(halfStrokesSum));
				viewHolder.total.setText(String.valueOf(totalStrokesSum));

			}
			return view;
		}
	}

	/**
	 * Holds the fourteen TextViews of one row: name, nine hole columns, fairway, green, half
	 * subtotal and total.
	 */
	static class ViewHolderMainScorecard
	{
		TextView name;
		TextView hole1;
		TextView hole2;
		TextView hole3;
		TextView hole4;
		TextView hole5;
		TextView hole6;
		TextView hole7;
		TextView hole8;
		TextView hole9;
		TextView fWay;
		TextView gir;
		TextView out;
		TextView total;
	}
}
