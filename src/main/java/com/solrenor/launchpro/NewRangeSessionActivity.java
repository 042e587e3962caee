/*
 * Asks for a name for a new range session and, if it is not empty, passes it as the "sessionName"
 * extra to WaitingForSessionActivity and closes this screen; an empty name shows an error dialog
 * instead.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvifen.es12.R;

public class NewRangeSessionActivity extends Activity 
{
	private Button btnStartSession=null,mBtnHomeRangeSession;
	private EditText edtTxtSessionName=null;
	private TextView mTvTitleRangeSession;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_range_session);
	
		edtTxtSessionName=(EditText)findViewById(R.id.editTxtRangeSession);
		mTvTitleRangeSession=(TextView)findViewById(R.id.txtViewTitleRangeSession);
		mTvTitleRangeSession.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		mBtnHomeRangeSession=(Button)findViewById(R.id.btnHomeNewRangeSession);
		mBtnHomeRangeSession.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				GolfUtils.popToRootActivity(NewRangeSessionActivity.this);
			}
		});
		
		btnStartSession=(Button)findViewById(R.id.btnStartRangeSession);
		btnStartSession.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				String sessionName=edtTxtSessionName.getText().toString();
				// Only an exactly empty string is rejected; a name of spaces passes.
				if(sessionName.equals(""))
				{
					GolfUtils.showAlertDialogWithOneButton(NewRangeSessionActivity.this, getString(R.string.dialog_str_title_Error), getString(R.string.dialog_str_message_EnterSessionName));
				}
				else
				{
					// Disabling the button keeps further taps from starting a second waiting
					// screen before this one finishes.
					btnStartSession.setEnabled(false);
					Intent intent = new Intent(getApplicationContext(),WaitingForSessionActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("sessionName",sessionName);
					intent.putExtras(bundle);
					startActivity(intent);
					// Finishing removes this screen from the back stack, so going back from the
					// waiting screen does not return here.
					finish();
				}
			}
		});
	}
}
