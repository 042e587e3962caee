/*
 * Shows current weather and a radar image for a location passed in the starting Intent. onCreate
 * reads the city, state and zip extras, binds the views and calls fetchWeatherInformation, which
 * builds a request URL and starts DownloadImageAsyncTask. The task shows a progress dialog and
 * downloads and parses the JSON reply off the main thread. It may then download the radar bitmap,
 * and afterwards it fills the text views or shows a toast. Results pass from the background step
 * to the UI through the task's own fields rather than its return value.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvifen.es12.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherDetailActivity extends Activity {

	private final String weatherApi = "http://api.wunderground.com/api/";
	private final String weatherKey = "YOUR_API_KEY";
	
	private TextView mTVTemperature;
	private TextView mTVWeather;
	private TextView mTVHumidity;
	private TextView mTVWind;
	private TextView mTVCurrentWeather;
	private TextView mTVTitleWeatherDetail;
	
	private Button mBtnHomeWeatherDetail;
	
	private ImageView mIVWeatherImage;
	
	private String queryString = "";
	/**
	 * Set from Intent extras in onCreate; fetchWeatherInformation may rewrite city and state with
	 * underscores.
	 */
	private String city,state,zip;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weatherdetail);
		
		// get passed values
		Intent intent = getIntent();
		city = intent.getStringExtra("city");
		state = intent.getStringExtra("state");
		zip = intent.getStringExtra("zip");
		
		mTVTemperature = (TextView)findViewById(R.id.txtViewWeatherDetailTemperature);
		mTVWeather = (TextView)findViewById(R.id.txtViewWeatherDetailWeather);
		mTVHumidity = (TextView)findViewById(R.id.txtViewWeatherDetailHumidity);
		mTVWind = (TextView)findViewById(R.id.txtViewWeatherDetailWind);
		mTVCurrentWeather = (TextView)findViewById(R.id.txtViewWeatherDetailCurrent);
		mTVTitleWeatherDetail = (TextView)findViewById(R.id.txtViewTitleWeatherDetail);
		mTVTitleWeatherDetail.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		mBtnHomeWeatherDetail = (Button)findViewById(R.id.btnHomeWeatherDetail);
		// The home button returns to the root activity through GolfUtils.
		mBtnHomeWeatherDetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(WeatherDetailActivity.this);
			}
		});
		
		mIVWeatherImage = (ImageView)findViewById(R.id.imgViewWeatherDetailMap);
		
		// Called last, so every view the task later writes to is already bound.
		fetchWeatherInformation();
	}

	
	
	/**
	 * A non-empty zip wins; otherwise the values are joined as state/city with spaces replaced by
	 * underscores, so city "San Jose", state "CA" and an empty zip give "CA/San_Jose.json". If all
	 * three are empty, queryString stays "" and the path ends in /q/.json.
	 */
	private void fetchWeatherInformation() {
		
		StringBuilder sb = new StringBuilder();
		sb.append(weatherApi);
		sb.append(weatherKey);
		// Requests both conditions and radar data in one call.
		sb.append("/conditions/radar/q/"); 
		
		if(!zip.equals("")){
			queryString = zip; 
		}
		else if(!state.equals("") || !city.equals("")){
			
			if(city.contains(" ")){
				city = city.replace(" ", "_");
			}
			
			if(state.contains(" ")){
				state = state.replace(" ", "_");
			}
			
			queryString = state + "/" + city;
		}
		
		sb.append(queryString + ".json");
		System.out.println("Weather Query Str = " + sb);
		DownloadImageAsyncTask lTask = new DownloadImageAsyncTask();
		lTask.execute(new String[] {sb.toString()});
	}
	
	
	private class DownloadImageAsyncTask extends AsyncTask<String, Void, String>{
		private ProgressDialog mDialog;
        private String imageUrl = null;
        /**
         * These shadow the activity's city and state, so onPostExecute shows the names returned by
         * the service, not the ones passed in.
         */
        private String city,state,temperature,weather,wind,humidity;
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work finishes.
         */
        private boolean isSuccess = false;
        private Bitmap bmp = null;

		@Override
		protected String doInBackground(String... urls) {
			
			try {
			URL myFileUrl =new URL(urls[0]);  
			HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();  
			
			InputStream is = new BufferedInputStream(conn.getInputStream());
			String response = convertStreamToString(is);
			conn.disconnect();
			
			// parse the JSON response to extract our data			
			isSuccess = parseJsonResponseString(response);
            
            // optString yields an empty string when image_url is missing, so the radar fetch is
            // skipped in that case and bmp stays null.
            if (imageUrl != null && !imageUrl.trim().equals(""))
            {
                    URL imageFileUrl =new URL(imageUrl);

                    HttpURLConnection conn2 = (HttpURLConnection)imageFileUrl.openConnection();  
                    conn2.setDoInput(true);  
                    conn2.connect();

                    InputStream is2 = new BufferedInputStream(conn2.getInputStream()); 
                    bmp = BitmapFactory.decodeStream(is2);
                    is2.close();
                    conn2.disconnect();
                    
            }
			} catch (JSONException e) {
                e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// The return value is unused, because results travel in the task fields.
			return "";
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);

            // mDialog was created in onPreExecute, which runs before doInBackground.
            if (mDialog.isShowing())
            	mDialog.dismiss();

        	// If the JSON parsed but the radar download then failed, isSuccess is already true, so
        	// the text is shown and the image is set to a null bitmap.
        	if (isSuccess == true)
        	{
                  mTVCurrentWeather.setText(getString(R.string.tv_str_CurrentWeatherFor) + " " + city + " " + state);
                  mTVHumidity.setText(getString(R.string.tv_str_RelativeHumidity) + " " + humidity);
                  mTVTemperature.setText(getString(R.string.tv_str_Temperature) + " " + temperature);
                  mTVWeather.setText(getString(R.string.tv_str_Weather) + " " + weather);
                  mTVWind.setText(getString(R.string.tv_str_Wind) + " " + wind);

                  mIVWeatherImage.setImageBitmap(bmp);
        	}
        	else
        	{
	    		Toast.makeText(getApplicationContext(), getString(R.string.toast_str_NoCitiesMatch), Toast.LENGTH_LONG).show();
        	}

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

            mDialog = ProgressDialog.show(WeatherDetailActivity.this, 
            							  getString(R.string.dialog_str_title_Loading), 
            							  getString(R.string.dialog_str_message_PleaseWait));
		}
		
		
		/**
		 * Reads the whole stream line by line, appending a newline after each line, and closes the
		 * stream in every case; after a read error it returns what was read up to that point.
		 */
		private String convertStreamToString(InputStream is) 
	    {
		    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		    StringBuilder sb = new StringBuilder();
		    String line = null;
		    try {
		        while ((line = reader.readLine()) != null) {
		            sb.append(line + "\n");
		        }
		    } catch (IOException e) {
		        e.printStackTrace();
		    } finally {
		        try {
		            is.close();
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		    }
		    return sb.toString();
	    }
		
		private boolean parseJsonResponseString(String response) throws JSONException{
			boolean isSuccess = false;
			JSONObject jsonObject  = new JSONObject(response);
            // Read before the error check, so a reply without current_observation throws
            // JSONException instead of returning false.
            JSONObject currentObservation = jsonObject.getJSONObject("current_observation");

            // Succeeds only when no error object is present; the display fields and imageUrl are
            // then filled.
            if (jsonObject.optJSONObject("error") == null)
            {
                JSONObject displayLocation = currentObservation.getJSONObject("display_location");

                city = displayLocation.getString("city");
                state = displayLocation.getString("state");
                weather = currentObservation.getString("weather");
                wind = currentObservation.getString("wind_mph");
                temperature = currentObservation.getString("temperature_string");
                humidity = currentObservation.getString("relative_humidity");
                // getJSONObject throws if radar is absent, so the method returns nothing and
                // isSuccess stays false even though the text fields were already set.
                JSONObject radarObject = jsonObject.getJSONObject("radar");
                imageUrl = radarObject.optString("image_url");
                  isSuccess = true;
            }
            else
            {
                isSuccess = false;
            }
			return isSuccess;
		}
	}
	

	
}
