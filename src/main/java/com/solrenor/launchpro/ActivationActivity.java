/*
 * Checks a ten-character activation code typed by the user and, when it passes, records activation
 * in preferences and moves on to the activated screen. The activate handler runs its checks in
 * order: empty input gets a toast, and a wrong length or a failed check gets the same failure
 * dialog. Only a passing code writes the flag. The dialog lets the user leave the screen or clear
 * the field and try again, and a second button opens the product website.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvifen.es12.R;

public class ActivationActivity extends Activity {

	// widgets
	private Button mBtnActivateES12 = null;
	private Button mBtnCheckToLearnMore = null;
	private EditText mETActivationCode = null;
	private Button mBtnHomeActivation = null;
	private TextView mTVTitleActivation = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activation);
		
		// get views		
		mBtnActivateES12 = (Button)findViewById(R.id.btnActivateES12);
		mBtnCheckToLearnMore = (Button)findViewById(R.id.btnActivateCheckToLearnMore);
		mBtnHomeActivation = (Button)findViewById(R.id.btnHomeActivation);
		mBtnHomeActivation.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				GolfUtils.popToRootActivity(ActivationActivity.this);
			}
		});
		mETActivationCode = (EditText)findViewById(R.id.edittextActivationCode);
		mTVTitleActivation = (TextView)findViewById(R.id.txtViewTitleActivation);
		mTVTitleActivation.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		
		mBtnActivateES12.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Trimming first means surrounding spaces neither count toward the length of ten
				// nor reach the character check.
				String activationCode = mETActivationCode.getText().toString().trim();
				
				// check if activation code is not zero length
				if (!activationCode.equals("")) {
					// check length of activation code
					if (activationCode.length() == 10)
					{
						// check activation code for correctness
						if (checkCodeForActivation(activationCode)) {
							// Stores the isActivated flag under MYPREFS. The activity finishes
							// after starting the next screen, so Back does not return to the
							// activation form.
							SharedPreferences prefs = getSharedPreferences("MYPREFS", android.content.Context.MODE_PRIVATE);
			            	SharedPreferences.Editor  editor = prefs.edit();

			            	editor.putBoolean("isActivated", true);
							editor.commit();
							
							Intent i = new Intent(getApplicationContext(), AppActivatedActivity.class);
							startActivity(i);
							finish();
						}
						else {
							showAlertDialog(getString(R.string.dialog_str_title_ActivationFailed),
											getString(R.string.dialog_str_message_IfYouContinue),
											getString(R.string.btn_str_Cancel),
											getString(R.string.dialog_str_btn_TryAgain));
						}
					}
					else {
						// if length not correct, show the alert dialog
						showAlertDialog(getString(R.string.dialog_str_title_ActivationFailed),
										getString(R.string.dialog_str_message_IfYouContinue),
										getString(R.string.btn_str_Cancel),
										getString(R.string.dialog_str_btn_TryAgain));
					}
				}
				else {
					// if activation code is zero length print a toast message
					Toast t = Toast.makeText(getApplicationContext(), getString(R.string.tv_str_EnterYourActivationCode), Toast.LENGTH_SHORT);
					t.show();
				}
			}

			
		});
		
		mBtnCheckToLearnMore.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				// open the product website
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://www.launch-monitor.example"));
				startActivity(i);
			}
		});
	}
	
	private void showAlertDialog(String title, String message, String pButton, String nButton) {
		
		// No dialog is built once the activity is already finishing.
		if (!isFinishing()) {
			
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    	alertDialogBuilder.setMessage(message);
	    	alertDialogBuilder.setTitle(title);
	    	// The caller passes the cancel text for this positive button, and it gives up
	    	// activation by finishing the activity. The negative button, labelled try again, only
	    	// clears the code field so the user can type another.
	    	alertDialogBuilder.setPositiveButton(pButton, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					//Activation failed
					finish();
				}
	    		
	    	});
	    	alertDialogBuilder.setNegativeButton(nButton, new DialogInterface.OnClickListener() {
	    		
	    		public void onClick(DialogInterface dialog, int which) {
	    			mETActivationCode.setText("");
				}
	    	});
	    	
	    	AlertDialog alertDialog = alertDialogBuilder.create();
	    	alertDialog.show();
		}
	}
	
	/**
	 * 
	 * @param activationCode String: actual activation code
	 * @return boolean: true if activation code is correct else false
	 */
	private boolean checkCodeForActivation(String activationCode) {
		
		boolean isActivationCodeCorrect = false;
		char[] codeCharArr = activationCode.toCharArray();
		
		// Precondition: the caller has already made sure there are exactly ten characters, so
		// indexes 0 to 9 all exist. Indexes 4 and 5 are never read.
		int first = (int)codeCharArr[0];
		int second = (int)codeCharArr[1];
		int third = (int)codeCharArr[2];
		int fourty = (int)codeCharArr[3];
		int firstNum = (int)codeCharArr[6]; // Chars[6]
		// Subtracting 48, the code of '0', turns a digit character into its value, so '7' becomes
		// 7. A non-digit just yields some other number, and the comparison below runs on that
		// number.
		firstNum = firstNum - 48;
		int secondNum = (int)codeCharArr[7];// Chars[7]
		secondNum = secondNum - 48;
		int thirdNum = (int)codeCharArr[8]; // Chars[8]
		thirdNum = thirdNum -48;
		int fourthNum = (int)codeCharArr[9]; // Chars[9]
		fourthNum = fourthNum - 48;
		
		// character range check (A-Z, 0-9); it does not affect the result
		for (int i=0; i<codeCharArr.length; ++i)
		{
			int num = (int)codeCharArr[i];
			if (i < 4) {
				if ((num > 65 || num < 90))
					continue;
				else
					break;
			}
			else if (i > 4 && i < 10) {
				if ((num > 48 || num < 57))
					continue;
				else
					break;
			}
		}
		
		// each of the first four characters must equal one of the last four digits plus 80 or 81
		int result1 = 80;
		int result2 = 81;
		
		// The pairs are crossed: index 0 is matched with index 8, 1 with 9, 2 with 6 and 3 with 7.
		// For example, if index 8 holds '3', thirdNum is 3 and index 0 must have code 83, the
		// letter 'S'. If index 9 holds '4', index 1 must have code 85, the letter 'U'.
		if ((first == thirdNum + result1) && (second == fourthNum + result2) && (third == firstNum + result1) && (fourty == secondNum + result2))
			isActivationCodeCorrect = true;
		
		return isActivationCodeCorrect;
	}
}
