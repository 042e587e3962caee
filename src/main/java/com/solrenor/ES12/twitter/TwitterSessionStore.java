/*
 * Saves a Twitter access token and its secret in private shared preferences and rebuilds the token
 * from them, so a session outlasts the process. All three methods use one preferences file, named
 * by the TWITTER_EXPIRES constant. restore gives a token only after save has stored both parts,
 * and clear undoes that.
 */
package com.solrenor.ES12.twitter;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.auth.AccessToken;

public class TwitterSessionStore {

    public final static String TWITTER_TOKEN = "twitter_access_token";
    public final static String TWITTER_EXPIRES = "twiiter_expires_in";
    public final static String TWITTER_TOKEN_SECRET_KEY="twitter_access_token_secret";

    public static boolean save(AccessToken session, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(TWITTER_EXPIRES,Context.MODE_PRIVATE).edit();
        editor.putString(TWITTER_TOKEN, session.getToken());
        editor.putString(TWITTER_TOKEN_SECRET_KEY, session.getTokenSecret());
        // commit writes synchronously and reports whether it succeeded, and save passes that
        // result on.
        return editor.commit();
    }

    public static AccessToken restore(Context context) {
    	AccessToken savedSession = null;
        SharedPreferences savedSession_pref;

        savedSession_pref = context.getSharedPreferences(TWITTER_EXPIRES,Context.MODE_PRIVATE);
        String token = savedSession_pref.getString(TWITTER_TOKEN, null);
        String token_secretkey=savedSession_pref.getString(TWITTER_TOKEN_SECRET_KEY, null);

        // A usable token needs both parts, so if either is missing, as after clear, null is
        // returned.
        if (token != null && token_secretkey!=null) {
        	savedSession = new AccessToken(token, token_secretkey);
        }
        return savedSession;
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(TWITTER_EXPIRES,Context.MODE_PRIVATE).edit();
        // Putting null removes the key in SharedPreferences, so a later restore finds nothing and
        // returns null.
        editor.putString(TWITTER_TOKEN, null);
        editor.putString(TWITTER_TOKEN_SECRET_KEY, null);
        editor.commit();
    }
}
