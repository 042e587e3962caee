/*
 * Stand-in for the Facebook Android SDK's Facebook class (a sign-in service that can't be reached
 * here). It holds only the members the app calls: authorize logs in at once with a made-up token.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class Facebook {

    public static final int FORCE_DIALOG_AUTH = -1;
    /** Lifetime of a session token handed out by authorize. */
    private static final long SESSION_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private final String mAppId;
    private String mAccessToken = null;
    private long mAccessExpires = 0;

    public Facebook(String appId) {
        mAppId = appId;
    }

    /**
     * Answers the listener at once with a fresh token and ignores the other arguments; the SDK
     * first shows a sign-in dialog or app.
     */
    public void authorize(Activity activity, String[] permissions, int activityCode,
            DialogListener listener) {
        setAccessToken(mAppId + "-" + UUID.randomUUID());
        setAccessExpires(System.currentTimeMillis() + SESSION_LIFETIME_MILLIS);
        Bundle values = new Bundle();
        values.putString("access_token", mAccessToken);
        listener.onComplete(values);
    }

    /**
     * Empty here; in the SDK it finishes single sign-on.
     */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    public boolean isSessionValid() {
        return mAccessToken != null
                && (mAccessExpires == 0 || System.currentTimeMillis() < mAccessExpires);
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String token) {
        mAccessToken = token;
    }

    public long getAccessExpires() {
        return mAccessExpires;
    }

    public void setAccessExpires(long time) {
        mAccessExpires = time;
    }

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }
}
