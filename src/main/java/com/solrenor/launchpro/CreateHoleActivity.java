/*
 * Collects the details of one scorecard hole and hands them back to the activity that launched it.
 * The hole number comes from the "holeNumberBundle" extra, par and handicap are written into the
 * ScorecardHole whenever a spinner selection changes, and the distance is read from the text field
 * only when Save is pressed. Save returns the hole as a Parcelable under the key "hole" with
 * RESULT_OK and closes the screen.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.ScorecardHole;

import java.util.ArrayList;

public class CreateHoleActivity extends Activity {
	private TextView txtViewTitle = null;
	private Spinner spParNum = null;
	private Spinner spHandicapNum = null;
	private TextView txtViewHoleCount = null;
	private EditText edtTxtDistance = null;
	private Button btnSave = null;

	// to store the information here
	private ScorecardHole hole = null; 
	private Button mBtnHomeCreateHole;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_hole);

		mBtnHomeCreateHole = (Button)findViewById(R.id.btnHomeCreateHole);
		mBtnHomeCreateHole.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				GolfUtils.popToRootActivity(CreateHoleActivity.this);
			}
		});

		txtViewTitle = (TextView) findViewById(R.id.txtViewTitleCreateHole);
		txtViewTitle.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		txtViewHoleCount = (TextView) findViewById(R.id.txtViewHoleCreateHole);
		hole = new ScorecardHole();

		edtTxtDistance = (EditText) findViewById(R.id.edtTxtDistanceCreateHole);

		// get the number of the hole
		Bundle bundle = getIntent().getBundleExtra("holeNumberBundle");
		// Without the bundle the hole keeps its default number and the hole-count label is left
		// unchanged.
		if (bundle != null) {
			hole.setNumber(bundle.getInt("holeNumber"));

			txtViewHoleCount.setText("HOLE " + hole.getNumber());
		}

		// adding data in spiner
		spParNum = (Spinner) findViewById(R.id.spParCreateHole);
		// Par choices are limited to 3, 4 and 5, so parseInt in the listener always sees a plain
		// integer.
		ArrayList<String> array = new ArrayList<String>();
		array.add("3");
		array.add("4");
		array.add("5");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, array);
		adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		spParNum.setAdapter(adapter);

		spParNum.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				hole.setPar(Integer.parseInt(spParNum.getSelectedItem().toString()));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// adding data in spiner
		spHandicapNum = (Spinner) findViewById(R.id.spHandicapCreateHole);
		ArrayList<String> handicapNums = new ArrayList<String>();
		// Handicap choices run from 1 to 18, one per stroke-index position on a full course.
		for(int i = 1; i <= 18; i++) {
			handicapNums.add(String.valueOf(i));
		}
		ArrayAdapter<String> teeAdaptor = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, handicapNums);
		teeAdaptor.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		spHandicapNum.setAdapter(teeAdaptor);

		spHandicapNum.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				hole.setHandicap(Integer.parseInt(spHandicapNum.getSelectedItem().toString()));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		btnSave = (Button)findViewById(R.id.btnSaveCreateHole);
		btnSave.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// An empty field leaves the hole's distance as it was; any other text goes
				// straight through Integer.parseInt.
				String distanceString = edtTxtDistance.getText().toString();
				
				if (!distanceString.equals(""))
					hole.setDistance(Integer.parseInt(distanceString));
				
				Intent intent = new Intent();
				Bundle infoBundle = new Bundle();
				infoBundle.putParcelable("hole", hole);
				intent.putExtras(infoBundle);
				// The caller receives the hole in onActivityResult under the "hole" key; no data
				// is written to storage here.
				setResult(RESULT_OK, intent);
				finish();
				
			}
		});

	}

}
