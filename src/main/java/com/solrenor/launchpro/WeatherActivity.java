/*
 * Collects a zip code, city and state and opens WeatherDetailActivity with all three trimmed
 * values as the extras zip, state and city, or shows a warning when too little was entered. The
 * home button returns to the root activity through GolfUtils.popToRootActivity.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvifen.es12.R;

public class WeatherActivity extends Activity
{
	private Button mBtnHomeWeather,mBtnSubmit;
	private EditText mETZipCode,mETCity, mEtState;
	private TextView tvWeatherHeader;
	private String city,state,zip;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather);
		
		mBtnSubmit = (Button)findViewById(R.id.btnSubmitWeather);
		mETZipCode = (EditText)findViewById(R.id.editTxtZipWeather);
		mEtState = (EditText)findViewById(R.id.editTxtStateWeather);
		mETCity = (EditText)findViewById(R.id.editTxtCityWeather);
		tvWeatherHeader = (TextView)findViewById(R.id.txtViewTitleWeather);
		tvWeatherHeader.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		
		mBtnHomeWeather = (Button) findViewById(R.id.btnHomeWeather);
		mBtnHomeWeather.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(WeatherActivity.this);
			}
		});
		
		mBtnSubmit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				city = mETCity.getText().toString().trim();
				zip = mETZipCode.getText().toString().trim();
				state = mEtState.getText().toString().trim();
				
				// A non-empty zip is enough on its own; without one, both city and state are
				// needed, e.g. a city with an empty state shows the warning toast instead. Empty
				// fields are still passed on as empty strings.
				if(!zip.trim().equals("")) // Zip bhara hua hai
				{
					Intent i = new Intent();
					i.setClass(getApplicationContext(), WeatherDetailActivity.class);
					i.putExtra("zip", zip);
					i.putExtra("state", state);
					i.putExtra("city", city);
					startActivity(i);
				}
				else if(!city.trim().equals("") && !state.trim().equals(""))
				{
					Intent i = new Intent();
					i.setClass(getApplicationContext(), WeatherDetailActivity.class);
					i.putExtra("zip", zip);
					i.putExtra("state", state);
					i.putExtra("city", city);
					startActivity(i);
				}
				else
				{
					Toast.makeText(getApplicationContext(), getString(R.string.toast_str_EnterZipCityStateWarning), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
