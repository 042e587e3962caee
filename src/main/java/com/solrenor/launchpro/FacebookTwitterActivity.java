package com.solrenor.launchpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvifen.es12.R;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.solrenor.ES12.facebook.BaseRequestListener;
import com.solrenor.ES12.facebook.FacebookHelperClass;
import com.solrenor.ES12.facebook.FacebookSessionEvents;
import com.solrenor.ES12.facebook.FacebookSessionStore;
import com.solrenor.ES12.twitter.TwitterSessionStore;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * 
 * Class to display Facebook and twitter login and logout screen
 *
 */
@SuppressLint("NewApi")
public class FacebookTwitterActivity extends Activity{
	/**
	 * Compared with "twitter" to pick the Twitter path; any other value takes the Facebook path.
	 * The raw value is also shown as the screen title.
	 */
	private String action;
	/**
	 * Holds the Facebook object, Twitter object and pending request token shared across activity
	 * instances.
	 */
	private ES12ApplicationData appData;
	/**
	 * Set only on the Facebook path in onCreate; the Facebook branches of the logout button and
	 * onActivityResult use it.
	 */
	private Facebook mFBObject;
	private Button mBtnHomeFacebookTwitter,mBtnLogout;
	private TextView  mTvLoggedIn,mTvTitleFacebookTwitter;
	/**
	 * A single listener used for both login and logout results, so the label and session store are
	 * updated in one place.
	 */
	private SessionListener mSession = new SessionListener();
	private String strTextLogin,strTextLogout;
	/**For twitter login*/
	private Twitter twitter;
	
	/**
	 * variable for request token
	 */
	private RequestToken requestToken;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_twitter); //load landing page
		
		// The cast requires the application class to be ES12ApplicationData.
		appData = (ES12ApplicationData) getApplication();
		
		/**get the type value from intent*/
		Intent receiveIntent = getIntent();
		action = receiveIntent.getStringExtra("action");
		
		mTvLoggedIn = (TextView) findViewById(R.id.tvLoggedIn);
		
		mTvTitleFacebookTwitter = (TextView) this.findViewById(R.id.txtViewTitleFacebookTwitter);
		mTvTitleFacebookTwitter.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		
		mTvTitleFacebookTwitter.setText(action);
		
		strTextLogin = getString(R.string.tv_str_LoginText);
		strTextLogout = getString(R.string.tv_str_LogoutText);
		
		mBtnHomeFacebookTwitter = (Button) this.findViewById(R.id.btnHomeFacebookTwitter);
		mBtnHomeFacebookTwitter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GolfUtils.popToRootActivity(FacebookTwitterActivity.this);				
			}
		});
		
		/**logout button*/
		mBtnLogout = (Button)findViewById(R.id.btnFacebookTwitterLogout);
		mBtnLogout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Twitter logout: deletes the saved session, clears the token on the Twitter
				// object, and drops the shared request token and Twitter object. The next
				// getTwitterObject call then builds a fresh instance. twitter is non-null here
				// because onCreate set it on this same action path.
				if(action.equals("twitter"))
				{
					if(TwitterSessionStore.restore(getApplicationContext())!=null)
					{
						TwitterSessionStore.clear(getApplicationContext());
						mTvLoggedIn.setTextColor(Color.RED);
						mTvLoggedIn.setText(strTextLogout + " Twitter");
						twitter.setOAuthAccessToken(null);
						appData.setRequestToken(null);
						appData.setTwitterObject(null);
						onBackPressed();
					}else{
						Toast.makeText(getApplicationContext(),
										getString(R.string.toast_str_LoginFirst),
										Toast.LENGTH_SHORT).show();
					}
				}else{
					// Facebook logout runs only with a valid session. The result arrives
					// asynchronously in LogoutDialogListener.
					if(mFBObject.isSessionValid()){
						FacebookHelperClass dialog = new FacebookHelperClass(FacebookTwitterActivity.this, mFBObject);
						dialog.logout(new LogoutDialogListener());
					}// if
					else
					{
						Toast.makeText(getApplicationContext(),
								getString(R.string.toast_str_LoginFirst),
								Toast.LENGTH_SHORT).show();
					}
				}// else
			}
		});
		
		/**checking whether user is login or not*/
		if(action.equals("twitter"))
		{
			// permitAll lifts the StrictMode thread checks above FROYO. This lets the Twitter
			// network calls in doTwitterAuthentication and onActivityResult run on this thread.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) 
	        {
	            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	            StrictMode.setThreadPolicy(policy);        
	        }
			twitter = appData.getTwitterObject();
			
			// A null restore means no saved Twitter session, so the authorization flow starts.
			if(TwitterSessionStore.restore(getApplicationContext()) == null)
			{
				doTwitterAuthentication();
			}else{
				mTvLoggedIn.setTextColor(Color.GREEN);
				mTvLoggedIn.setText(strTextLogin + " Twitter");
			}
		}else{
			mFBObject = appData.getFacebookObject();
			
			// Loads any saved Facebook token into the shared object before its validity is
			// checked.
			FacebookSessionStore.restore(mFBObject, FacebookTwitterActivity.this);
			
			if(mFBObject.isSessionValid()){
				mTvLoggedIn.setTextColor(Color.GREEN);
				mTvLoggedIn.setText(strTextLogin + " Facebook");
			}//if
			else
			{
				FacebookHelperClass dialog = new FacebookHelperClass(FacebookTwitterActivity.this, mFBObject);
				dialog.login(new LoginDialogListener());
			}//else
		}// else
	}

	/**
	 * Any return to this activity after it was stopped closes it right away.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		onBackPressed();
	}
	/**method to authenticate to twitter*/
	private void doTwitterAuthentication() {
		try {
			// When the application already holds a request token, this method does nothing, so an
			// authorization already in progress is not started again.
			requestToken = appData.getRequestToken();
			if(requestToken == null){
				requestToken = twitter.getOAuthRequestToken("callback://twitter");
				appData.setRequestToken(requestToken);
				
				Intent i = new Intent(getApplicationContext(),TwitterWebViewActvitiy.class);
				/**store the url in i.putExt*/
				i.putExtra("URL", requestToken.getAuthorizationURL());
				// NO_HISTORY keeps the web view activity out of the back stack once the user
				// leaves it.
				i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | 
                        Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_FROM_BACKGROUND);
				startActivityForResult(i, 200);
			}
		} catch (TwitterException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 200 is the Twitter web view; every other result is passed to the Facebook object's
		// authorizeCallback.
		if(requestCode==200){
			if(resultCode == RESULT_OK){
				// The web view returns the OAuth verifier in its extras. It is combined with this
				// instance's requestToken to get the access token.
				String otoken = (String) data.getExtras().get("oauth_verifier"); 
				try {
					AccessToken aToken = twitter.getOAuthAccessToken(requestToken,otoken);
					TwitterSessionStore.save(aToken, getApplicationContext());
					mTvLoggedIn.setTextColor(Color.GREEN);
					mTvLoggedIn.setText(strTextLogin + " Twitter");
				} catch (TwitterException e) {
					e.printStackTrace();
				}
			}else{
				// Cancel or failure drops the shared token and Twitter object, so a later attempt
				// starts with new ones.
				appData.setRequestToken(null);
				appData.setTwitterObject(null);
			}// else
				
		}// if(requestCode==200)
		else{
			mFBObject.authorizeCallback(requestCode, resultCode, data);
		}//else
	}
	
	/* Login Dialog to start authentication*/
	private class LoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			mSession.onLoginSucceed();
		}// onComplete
		
		@Override
		public void onFacebookError(FacebookError e) {
			e.printStackTrace();
			mSession.onLoginFail(e.getMessage());
		}// onFacebookError
		
		@Override
		public void onError(DialogError e) {
			e.printStackTrace();
			mSession.onLoginFail(e.getMessage());
		}// onError
		
		@Override
		public void onCancel() {
			// The exact text "Action Canceled!" is what onLoginFail checks to close the screen.
			mSession.onLoginFail("Action Canceled!");
		}// onCancel
	}// class LoginDialogListener
	
	/* Session Listener */
	private class SessionListener implements FacebookSessionEvents.LoginListener,FacebookSessionEvents.LogoutListener {
		
		@Override
		public void onLoginSucceed() {
			// Persists the now-valid session, so the restore call in onCreate finds it next time.
			FacebookSessionStore.save(mFBObject, getApplicationContext());
			mTvLoggedIn.setTextColor(Color.GREEN);
			mTvLoggedIn.setText(strTextLogin + " Facebook");
		}// onLoginSucceed
		
		@Override
		public void onLoginFail(String error) {
			// Only a cancelled login closes the screen; other errors leave it unchanged.
			if(error.equals("Action Canceled!")){
				/**close this activity if user doesnot wants click on login button*/
				onBackPressed();
			}// if
		}// onLoginFail
		
		@Override
		public void onLogoutSucceed() {
			FacebookSessionStore.clear(getApplicationContext());
			mTvLoggedIn.setTextColor(Color.RED);
			mTvLoggedIn.setText(strTextLogout + " Facebook");
			onBackPressed();
		}// onLogoutSucceed
		
		@Override
		public void onLogoutFail() {
		}// onLogoutFail
	}// SessionListener
	
	
	/* Logout Dialog to start authentication*/
	private class LogoutDialogListener extends BaseRequestListener {
		//Base Requests for Facebook

		@Override
		public void onComplete(String response, Object state) {
			// onLogoutSucceed updates views, so it is posted to the UI thread instead of running
			// on whichever thread delivers onComplete.
			FacebookTwitterActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mSession.onLogoutSucceed();
				}// run
			});
		}// onComplete
		
		@Override
		public void onFacebookError(FacebookError e, Object state) {
			// Errors are only printed; the label and saved session stay as they were.
			e.printStackTrace();
		}// onFacebookError
		
	}// class LogoutDialogListener
}
