/*
 * Holds one Facebook session and the activity it was built with, so callers can log in, log out or
 * upload a photo and get results through their own listeners.
 */
package com.solrenor.ES12.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

public class FacebookHelperClass {
	private Activity mActivity;
	private Facebook mFb;
	/**
	 * The list stays empty, so login asks for no extra permissions and always forces the dialog.
	 */
	private String[] mPermissions = new String[] {};
	

	public FacebookHelperClass(Activity act, Facebook fb){
		this.mActivity = act;
		this.mFb = fb;
	}

	public void login(Facebook.DialogListener dialogListener) {
	    mFb.authorize(mActivity, mPermissions, Facebook.FORCE_DIALOG_AUTH, dialogListener);
	}
	
	public void logout(BaseRequestListener logoutRequestListener){
		// Logout and upload each build a new asynchronous runner over the same session, so results
		// arrive only through the listener and never as return values.
		AsyncFacebookRunner mAfbRunner = new AsyncFacebookRunner(mFb);
		mAfbRunner.logout(mActivity.getApplicationContext(), logoutRequestListener);
	}
	
	public void uploadImage(byte[] data, BaseRequestListener imageRequestListener) {
		AsyncFacebookRunner imageUploadRunner = new AsyncFacebookRunner(mFb);
		Bundle params = new Bundle();
		params.putString("method", "photos.upload");
		params.putByteArray("picture", data);
		imageUploadRunner.request(null, params, "POST", imageRequestListener, null);
	}
}
