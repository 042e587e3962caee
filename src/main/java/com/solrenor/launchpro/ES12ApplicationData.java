package com.solrenor.launchpro;

import android.app.Application;
import android.content.Context;

import com.facebook.android.Facebook;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.RequestToken;

/**
 * Application object that holds the social login state for the whole process.
 */
public class ES12ApplicationData extends Application{
	/* Facebook data */
	private Facebook singleTonFacebookObject = null;
	/* Twitter data */
	private Twitter twitterObject = null;
	private RequestToken requestToken = null;
	/**
	 * Set in onCreate; getContext returns null before the Application has been created.
	 */
	private static Context mContext = null;
	
	/**
	 * Get facebook object stored in application data
	 * @return Facebook Object
	 */
	public Facebook getFacebookObject(){
		// Created lazily on first access. Passing null to the setter makes the next get build a
		// fresh instance.
		if(singleTonFacebookObject==null){
			singleTonFacebookObject = new Facebook("YOUR_FACEBOOK_APP_ID");
		}
		return singleTonFacebookObject;
	}
	
	/**
	 * Set facebook object stored in application data
	 * @param mFb - Facebook Object
	 */
	public void setFacebookObject(Facebook mFb){
		singleTonFacebookObject = mFb;
	}
	
	/**
	 * Get Twitter object stored in application data
	 * @return Twitter Object
	 */
	public Twitter getTwitterObject(){
		// Lazily built and given the consumer credentials once. Clearing it through the setter
		// forces a newly configured instance on the next call.
		if(twitterObject==null){
			twitterObject = new TwitterFactory().getInstance();
	        twitterObject.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
		}
		return twitterObject;
	}
	
	/**
	 * Set twitter object stored in application data
	 * @param mTwitter - Twitter Object
	 */
	public void setTwitterObject(Twitter mTwitter){
		twitterObject = mTwitter;
	}
	
	/**
	 * Get request token stored in application data
	 * @return Request Token
	 */
	public RequestToken getRequestToken(){
		// Null until a token is stored, and again after it is cleared.
		return requestToken;
	}
	
	/**
	 * Set request token storing in Application data
	 * @param mRT
	 */
	public void setRequestToken(RequestToken mRT){
		requestToken = mRT;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
	}

	public static Context getContext()
	{
	    return mContext;
	}
}
