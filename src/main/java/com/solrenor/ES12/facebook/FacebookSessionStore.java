/*
 * Persists a session's access token and expiry in a private preferences file and loads them back
 * into a session; save must run before restore finds anything, and clear wipes the whole file.
 */
package com.solrenor.ES12.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

public class FacebookSessionStore {

    public final static String FACEBOOK_TOKEN = "facebook_access_token";
    public final static String FACEBOOK_EXPIRES = "facebook_expires_in";
    public final static String FACEBOOK_KEY = "facebook_session";

    public static boolean save(Facebook session, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FACEBOOK_KEY,Context.MODE_PRIVATE).edit();
        editor.putString(FACEBOOK_TOKEN, session.getAccessToken());
        editor.putLong(FACEBOOK_EXPIRES, session.getAccessExpires());
        // Returns whether the write reached storage; false means nothing was persisted.
        return editor.commit();
    }

    public static boolean restore(Facebook session, Context context) {
        SharedPreferences savedSession = context.getSharedPreferences(FACEBOOK_KEY,Context.MODE_PRIVATE);
        session.setAccessToken(savedSession.getString(FACEBOOK_TOKEN, null));
        // With nothing stored, the token is set to null and the expiry to 0, and the result is the
        // session's own validity check on those values.
        session.setAccessExpires(savedSession.getLong(FACEBOOK_EXPIRES, 0));
        return session.isSessionValid();
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FACEBOOK_KEY,Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }
}
