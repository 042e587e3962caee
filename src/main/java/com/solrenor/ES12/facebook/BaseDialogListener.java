/*
 * Gives Facebook dialog callbacks default behaviour, so subclasses override only what they need:
 * completion and cancel do nothing, and both error kinds print their stack trace.
 */
package com.solrenor.ES12.facebook;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public abstract class BaseDialogListener implements Facebook.DialogListener {

    public void onComplete(Bundle values) {
    }

    public void onFacebookError(FacebookError e) {
		e.printStackTrace();
	}

	public void onError(DialogError e) {
	    e.printStackTrace();
	}

	public void onCancel() {      
	}
}
