/*
 * Shows a settings list whose rows open a where-to-buy page, activation, the system Bluetooth
 * settings, Twitter and Facebook setup, an about screen, terms and a manual, plus a footer toggle
 * for distance units. The toggle writes "unit" as "yards" or "meters" into the "MYPREFS"
 * preferences and is initialised from that key in onCreate. SettingsAdapter supplies the row
 * labels and icons. Its row order must match the position cases in onListItemClick, because clicks
 * are dispatched by position alone.
 */
package com.solrenor.launchpro;

import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.belvifen.es12.R;

public class SettingsActivity extends ListActivity	{

	private ToggleButton mTGBtnUnits;
	
	private Button mBtnHomeSettings;
	private TextView mTVTitleSettings;
	
	private SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		mTVTitleSettings = (TextView) findViewById(R.id.txtViewTitleSettings);
		mTVTitleSettings.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		
		mBtnHomeSettings = (Button) findViewById(R.id.btnHomeSettings);
		mBtnHomeSettings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(SettingsActivity.this);
			}
		});
		
		ListView lv = getListView();
	    View v = getLayoutInflater().inflate(R.layout.settingsfooter, null);
	    // The footer is added before setListAdapter, which older platform versions require. It
	    // takes list position 8, after the eight adapter rows, and onListItemClick sends that
	    // position to its default branch.
	    lv.addFooterView(v);
		
	    mTGBtnUnits = (ToggleButton) v.findViewById(R.id.tgBtnUnits);
	    
		mTGBtnUnits.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// This is the same file that onListItemClick reads "isActivated" from.
				prefs = getSharedPreferences("MYPREFS", MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				if (isChecked) {
					// User choosing Yards
					editor.putString("unit", "yards");
				} else {
					// User choosing Meters
					editor.putString("unit", "meters");
				}
				editor.commit();
			}
		});

	   prefs = getSharedPreferences("MYPREFS", MODE_PRIVATE);
	   
	   // A missing key defaults to "yards", so the toggle starts checked on first run.
	   String gotUnit = prefs.getString("unit", "yards");
	   
	   // The listener is already attached, so if this call changes the toggle's state it also
	   // writes the unit back; on a first run this can store "yards".
	   if (gotUnit.equals("yards"))	{
		   mTGBtnUnits.setChecked(true);
	   } else {
		   mTGBtnUnits.setChecked(false);
	   }
		
		
		  SettingsAdapter adapter = new SettingsAdapter(this);						  
		  setListAdapter(adapter);
	}

	
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		super.onListItemClick(l, v, position, id);
		
		Intent i = null;
		
		// Positions 0 to 7 follow the order of SettingsAdapter.values, so reordering only one side
		// sends clicks to the wrong screen.
		switch (position) {
		case 0:	
			// Where to buy
			i = new Intent ("android.intent.action.VIEW", Uri.parse( getString (R.string.link_str_whereToBuy) ) );
			break;
		case 1:
			// Activate
			boolean isAppActivated = getSharedPreferences("MYPREFS", 0).getBoolean("isActivated", false);
			// An activated app gets only a toast; otherwise the activation screen opens.
			if (! isAppActivated) {
				i = new Intent (getApplicationContext(), ActivationActivity.class);
			} else {
				Toast.makeText(getApplicationContext(), getString(R.string.toast_str_AppActivated), Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			//Setup Bluetooth
			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// getDefaultAdapter returns null on devices without Bluetooth, and then the click does
			// nothing.
			if (mBluetoothAdapter != null) {
				i = new Intent("android.settings.BLUETOOTH_SETTINGS");
			}
			break;
		case 3:
			//Setup Twitter
			i = new Intent (getApplicationContext(), FacebookTwitterActivity.class);
			// Rows 3 and 4 open the same activity and differ only in the "action" extra.
			i.putExtra("action", "twitter");
			break;
		case 4:
			//Setup Facebook
			i = new Intent (getApplicationContext(), FacebookTwitterActivity.class);
			i.putExtra("action", "facebook");
			break;
		case 5:
			// About
			i = new Intent (getApplicationContext(), AboutActivity.class);
			break;
		case 6:
			//Terms and Conditions
			i = new Intent ("android.intent.action.VIEW", Uri.parse("http://golfmaker.example/terms-of-use/"));
			break;
		case 7:
			//Instruction Manual
			i = new Intent ("android.intent.action.VIEW", Uri.parse( getString (R.string.link_str_user_manual) ) );
			break;
		default:
			break;
		}
		
		// Branches that build no intent, such as the footer row or a missing Bluetooth adapter,
		// end here without starting anything.
		if (i!= null)
			startActivity(i);
	}

	/**
	 * Maps fixed label and icon arrays to list rows, recycling row views through a ViewHolder kept
	 * as the view tag.
	 */
	public static class SettingsAdapter extends BaseAdapter {

		 private Context mContext;
		 private String[] values;
		 private LayoutInflater inflater ;
		// Affects which logo has to be shown 
		 private int[] imageIds = {
				 	R.drawable.es12_logo , 
					R.drawable.es12_logo ,
					R.drawable.settings_small,
					R.drawable.twitter_logo_small,
					R.drawable.facebook_logo_small_u,
					R.drawable.es12_logo,
					R.drawable.es12_logo,
					R.drawable.es12_logo
				};
		 
		 
		
		public SettingsAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			mContext = context;
			values = new String[] { 
				mContext.getString(R.string.tv_str_WhereToBuy),
				mContext.getString(R.string.tv_str_Activate),
				mContext.getString(R.string.tv_str_SetupBluetooth),
				mContext.getString(R.string.tv_str_SetupTwitter),
				mContext.getString(R.string.tv_str_SetupFacebook),
				mContext.getString(R.string.tv_title_About),
				mContext.getString(R.string.tv_str_TermsAndConditions),
				mContext.getString(R.string.tv_str_InstructionManual)
			};
			
		 }

		@Override
		public int getCount() {
			return values.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, boxed as an Integer, rather than a label.
			return position;
		} 

		@Override
		public long getItemId(int position) {
			return position;
		} 

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			
			// A new row is inflated and its child views are looked up once; recycled rows reuse
			// the holder stored in their tag.
			if (convertView == null) {
				
			   convertView = inflater.inflate(R.layout.settings_listview_row, null);
			   
			   holder = new ViewHolder();
			   holder.label = (TextView) convertView.findViewById(R.id.txtviewSettingsName);
			   holder.labelImage = (ImageView) convertView.findViewById(R.id.ivSettingsName);
			   
			   convertView.setTag(holder);
			   
			} else {
			   holder = (ViewHolder) convertView.getTag();
			}
			 
			// Text and image are set on every call, because a recycled row still shows the content
			// of its previous position.
			holder.label.setText(values[position]);

			holder.labelImage.setImageResource(imageIds[position]);
			return convertView;
		} 
		
		static class ViewHolder {
			 TextView label;
			 ImageView labelImage;
			 ToggleButton unitsTogBtn;
		 } 
	}
}
