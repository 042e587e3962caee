/*
 * Scorecard menu with three actions: start a new round, open completed rounds, or return to the
 * root screen through GolfUtils. The round buttons finish this screen after launching, so back
 * skips it.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Round;

public class ScoreCardActivity extends Activity {

	private TextView mTvTitleScoreCard;
	private Button mBtnHomeScoreCard;
	private Button btnStartNewRound = null;
	private Button btnCompletedRound = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_card);
		mTvTitleScoreCard = (TextView) findViewById(R.id.txtViewTitleScorecard1);
		mTvTitleScoreCard.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		mBtnHomeScoreCard = (Button) findViewById(R.id.btnHomeScoreCard);
		mBtnHomeScoreCard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(ScoreCardActivity.this);
			}
		});
		btnStartNewRound = (Button) findViewById(R.id.btnNewRoundScoreCard);
		btnStartNewRound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						ChooseScoreCardActivity.class);
				startActivity(intent);
				// Finishing here removes this menu from the back stack, so leaving the next screen
				// goes to whatever launched this one.
				ScoreCardActivity.this.finish();
			}
		});

		btnCompletedRound = (Button) findViewById(R.id.btnCompletedRoundScoreCard);
		// Stored rounds are checked only once, in onCreate. With none, the completed-round button
		// is disabled and its background dimmed to alpha 170 of 255, so it looks inactive as well
		// as ignoring clicks.
		if (Round.fetchAllRounds(getApplicationContext()).isEmpty()) {
			btnCompletedRound.setEnabled(false);
			btnCompletedRound.getBackground().setAlpha(170);
		} else {
			btnCompletedRound.setEnabled(true);
		}
		btnCompletedRound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						CompletedRoundActivity.class);
				startActivity(intent);
				ScoreCardActivity.this.finish();
			}
		});
	}
}
