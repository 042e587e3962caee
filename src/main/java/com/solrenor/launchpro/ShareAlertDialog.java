/*
 * Shares one captured image, received as bytes with a flag that picks scorecard or analysis
 * wording, to Facebook, Twitter or any app chosen for email. Facebook and Twitter sessions are
 * first restored from their session stores: a valid session uploads at once, otherwise the button
 * starts a login. onActivityResult sends request code 200 to the Twitter token exchange and every
 * other code to the Facebook SDK. Every upload path reuses mProgressDialog, which the Facebook
 * listener or the Twitter task dismisses when it finishes. Email and Twitter both write the bytes
 * to the same file on external storage before sending it.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.OAuthAuthorization;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;
import twitter4j.media.ImageUpload;
import twitter4j.media.ImageUploadFactory;

/*
 * Class for Creating an Alert Dialog for sharing with Facebook,Twitter, Email
 */
public class ShareAlertDialog extends Activity implements DialogInterface.OnCancelListener {

	// variable declaration
	private ES12ApplicationData appData;
	/**
	 * Raw image bytes from the "ScreenBytes" extra, written unchanged to a file or handed to the
	 * Facebook helper.
	 */
	private byte[] imageBytes;

	private Facebook fb;
	/**
	 * Chooses which pair of strings names the shared item in dialogs, toasts and the email
	 * subject.
	 */
	private boolean isScoreCardShare;

	private Context mContext;
	/**
	 * One field shared by every upload path; each new upload replaces the reference with a fresh
	 * dialog.
	 */
	private ProgressDialog mProgressDialog;
	private String dialogMessage;
	private String shareStatusMessage;
	/**
	 * Created with the activity so LoginDialogListener can forward login results to it.
	 */
	private SessionListener mSession = new SessionListener();
	
	// Twitter related variables
	private RequestToken requestToken;
	/**
	 * Taken from the application object and used both to request tokens and to exchange the
	 * verifier for an access token.
	 */
	private Twitter mTw;
	/**
	 * Kept so onCancel can cancel it; null until the first Twitter upload starts.
	 */
	private ImageUploadAsyncTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharedialog);
		mContext = this;

		// Facebook and Twitter clients live in the application object, so they outlast this
		// activity.
		appData = (ES12ApplicationData) getApplication();
		fb = appData.getFacebookObject();
		mTw = appData.getTwitterObject();

		imageBytes = getIntent().getByteArrayExtra("ScreenBytes");
		isScoreCardShare = getIntent().getBooleanExtra("IsScoreCard", false);

		// With IsScoreCard true the scorecard strings are used; a missing extra defaults to false,
		// giving the analysis strings.
		if (isScoreCardShare) {
			dialogMessage = getString(R.string.tv_title_Scorecard);
			shareStatusMessage = getString(R.string.share_str_message_Scorecard);
		} else {
			dialogMessage = getString(R.string.dialog_str_message_Analysis);
			shareStatusMessage = getString(R.string.share_str_message_Analysis);
		}

		// Cancel button
		Button btnCancel = (Button) findViewById(R.id.btnShareCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// FaceBook button
		Button btnFaceBook = (Button) findViewById(R.id.btnShareFacebook);
		btnFaceBook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Restoring before the validity check lets a saved session skip the login dialog.
				FacebookSessionStore.restore(fb, mContext);

				if (fb.isSessionValid()) {

					mProgressDialog = ProgressDialog
							.show(mContext,
									getString(R.string.dialog_str_message_PleaseWait),
									getString(R.string.dialog_str_message_UploadingThis)
											+ dialogMessage
											+ " "
											+ getString(R.string.dialog_str_message_ToYourFacebookAccount));

					FacebookHelperClass helper = new FacebookHelperClass(
							ShareAlertDialog.this, fb);
					// ImageUploadListener dismisses the progress dialog when the upload completes
					// or Facebook reports an error.
					helper.uploadImage(imageBytes, new ImageUploadListener());

				} else {
					FacebookHelperClass login = new FacebookHelperClass(
							ShareAlertDialog.this, fb);
					// The login result goes through LoginDialogListener to SessionListener, which
					// starts the upload after a successful login.
					login.login(new LoginDialogListener());
				}
			}
		});

		// Twitter button
		Button btnTwitter = (Button) findViewById(R.id.btnShareTwitter);
		btnTwitter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// A null token means no Twitter session was saved, so authentication is started
				// instead.
				AccessToken aToken = TwitterSessionStore.restore(mContext);

				if (aToken != null) { // if twitter access token obtained already
										// then go ahead and do uploading
					task = new ImageUploadAsyncTask();
					task.execute(aToken);

				} else {
					doTwitterAuthentication();
				}
			}
		});

		// Email Button
		Button btnEmail = (Button) findViewById(R.id.btnShareEmail);
		btnEmail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					File file = Environment.getExternalStorageDirectory();
					// Same file name the Twitter task writes, so each share overwrites the
					// previous image.
					File tempFile = new File(file, "es12_temp.jpeg");

					// try-with-resources closes the stream even if the write throws.
					try (FileOutputStream fos = new FileOutputStream(tempFile)) {
						fos.write(imageBytes);
					}

					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_SUBJECT, "ES12 "
							+ dialogMessage);
					intent.putExtra(Intent.EXTRA_TEXT, shareStatusMessage);
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile));
					// The chooser lists only apps that accept this MIME type.
					intent.setType("multipart/mixed");
					startActivity(Intent.createChooser(intent,
							getString(R.string.dialog_str_title_ShareVia)));

				} catch (FileNotFoundException e) {
					// FileNotFoundException is a subclass of IOException, so it must be caught
					// first; both paths show the same error toast.
					e.printStackTrace();
					Toast.makeText(mContext, getString(R.string.toast_str_ErrorOccured), Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(mContext, getString(R.string.toast_str_ErrorOccured), Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	// Called when the Twitter authentication activity or the Facebook login returns
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 200 matches the request code passed to startActivityForResult in
		// doTwitterAuthentication.
		if (requestCode == 200) { // for only twitter

			if (resultCode == Activity.RESULT_OK) {
				// The verifier from the web view result is paired with the stored requestToken to
				// obtain the access token.
				String verifier = (String) data.getExtras().get("oauth_verifier");
				AccessToken aToken;

				try {
					aToken = mTw.getOAuthAccessToken(requestToken, verifier);
					// Saving the token lets the next Twitter click go straight to
					// ImageUploadAsyncTask.
					TwitterSessionStore.save(aToken, mContext);
				} catch (TwitterException e) {
					e.printStackTrace();
				}

			} else { // RESULT_CANCEL
				// On cancel the request token and Twitter object kept in application data are
				// cleared.
				appData.setRequestToken(null);
				appData.setTwitterObject(null);
			}

		} else {
			// Pass on the activity results to the helper for Facebook
			fb.authorizeCallback(requestCode, resultCode, data);
		}
	}

	// twitter authentication performed here
	private void doTwitterAuthentication() {
		try {
			// The request token is kept both in this field, for onActivityResult, and in
			// application data.
			requestToken = mTw.getOAuthRequestToken("callback://twitter");
			appData.setRequestToken(requestToken);

			// new intent added to open twitter login page in applications WebView
			Intent i = new Intent(mContext, TwitterWebViewActvitiy.class);
			// FLAG_ACTIVITY_NO_HISTORY keeps the login web view out of the back stack once it is
			// left.
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_FROM_BACKGROUND);
			i.putExtra("URL", requestToken.getAuthorizationURL());
			startActivityForResult(i, 200);

		} catch (TwitterException e) {
			e.printStackTrace();
		}
	}
	
	// image uploader thread for twitter
	private class ImageUploadAsyncTask extends
			AsyncTask<AccessToken, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the UI thread before doInBackground, so the dialog is visible
			// while the upload runs.
			mProgressDialog = ProgressDialog
					.show(mContext,
							getString(R.string.dialog_str_message_PleaseWait),
							getString(R.string.dialog_str_message_UploadingThis)
									+ dialogMessage
									+ " "
									+ getString(R.string.dialog_str_message_ToYourTwitterAccount));
		}

		@Override
		protected Boolean doInBackground(AccessToken... params) {

			// Only the first token passed to execute is used.
			AccessToken aToken = params[0];

			try {
				File file = Environment.getExternalStorageDirectory();
				File tempFile = new File(file, "es12_temp.jpeg");

				// The stream is closed only after a successful write; a failed write goes to the
				// IOException branch.
				FileOutputStream fos = new FileOutputStream(tempFile);
				fos.write(imageBytes);
				fos.close();

				// Application credentials and the user's access token and secret go into one
				// configuration, shared by the authorization and the upload factory.
				Configuration conf = new ConfigurationBuilder()
						.setMediaProviderAPIKey(
								"YOUR_MEDIA_PROVIDER_API_KEY")
						.setOAuthConsumerKey("YOUR_TWITTER_CONSUMER_KEY")
						.setOAuthConsumerSecret(
								"YOUR_TWITTER_CONSUMER_SECRET")
						.setOAuthAccessToken(aToken.getToken())
						.setOAuthAccessTokenSecret(aToken.getTokenSecret())
						.build();

				OAuthAuthorization auth = new OAuthAuthorization(conf);

				ImageUploadFactory imageUploadFactory = new ImageUploadFactory(
						conf);

				ImageUpload iUpload = imageUploadFactory.getInstance(auth);
				iUpload.upload(tempFile, shareStatusMessage);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// Any failure returns false, which onPostExecute turns into the generic error
				// toast.
				return false;

			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} catch (TwitterException e) {
				e.printStackTrace();
				return false;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, so the dialog and toast can be handled
			// directly.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}

			if (result) {
				Toast.makeText(mContext, dialogMessage
						+ getString(R.string.toast_str_UploadedSuccesfully),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext,
						getString(R.string.toast_str_SomethingWentWrong),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// cancel(true) may interrupt the background upload; task is null if no Twitter upload has
		// started.
		if (task != null) {
			task.cancel(true);
		}
	}

	// facebook related functions
	private class ImageUploadListener extends BaseRequestListener {

		@Override
		public void onComplete(String response, Object state) {
			// The toast and onBackPressed are posted with runOnUiThread so they run on the main
			// thread; a successful upload closes the share screen.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(
							mContext,
							dialogMessage
									+ getString(R.string.toast_str_UploadedSuccesfully),
							Toast.LENGTH_LONG).show();
					onBackPressed();
				}
			});
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e, Object state) {
			// These three handlers only print the stack trace and show no message.
			e.printStackTrace();
		}

		@Override
		public void onMalformedURLException(MalformedURLException e, Object state) {
			e.printStackTrace();
		}

		@Override
		public void onIOException(IOException e, Object state) {
			e.printStackTrace();
		}

		@Override
		public void onFacebookError(FacebookError e, Object state) {
			// Dismisses the dialog on a Facebook error; no message is shown.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}

			e.printStackTrace();

		}
	}

	private class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			// Forwards to SessionListener, which saves the session and uploads.
			mSession.onLoginSucceed(); // WE LOGGED IN!!!
		}

		public void onFacebookError(FacebookError e) {
			mSession.onLoginFail(e.getMessage());
		}

		public void onError(DialogError e) {
			mSession.onLoginFail(e.getMessage());
		}

		public void onCancel() {
			// A cancelled login is reported as a failure with a fixed reason.
			mSession.onLoginFail("Action Canceled!");
		}
	}

	private class SessionListener implements FacebookSessionEvents.LoginListener {

		public void onLoginSucceed() {

			// Saving the session lets later Facebook clicks take the valid-session branch.
			FacebookSessionStore.save(fb, mContext);

			Toast.makeText(mContext, "Login successfull!",
					Toast.LENGTH_SHORT).show();

			// Repeats the upload done in the valid-session branch of the Facebook button.
			mProgressDialog = ProgressDialog
					.show(mContext,
							getString(R.string.dialog_str_message_PleaseWait),
							getString(R.string.dialog_str_message_UploadingThis)
									+ dialogMessage
									+ " "
									+ getString(R.string.dialog_str_message_ToYourFacebookAccount));

			FacebookHelperClass helper = new FacebookHelperClass(
					ShareAlertDialog.this, fb);
			helper.uploadImage(imageBytes, new ImageUploadListener());

		}

		public void onLoginFail(String reason) {

		}
	}

}
