package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TwitterWebViewActvitiy extends Activity {

	private WebView mWebView;
	private Intent mIntent;
	
	
	boolean temp = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		mWebView = new WebView(this);
		setContentView(mWebView);
		
		mIntent = getIntent();
		String url = mIntent.getStringExtra("URL");
		
		System.out.println(" url : "+url);
		mWebView.setWebViewClient(new WebViewClient() 
		{
			 @Override
			 public boolean shouldOverrideUrlLoading(WebView view, String url) 
			 {
				 // Returning true stops the WebView from loading the URL. Only URLs containing
				 // "authorize" return false and load; every other URL, including the callback, is
				 // blocked.
				 boolean flag = true;
				
				 if(url.startsWith("callback://twitter"))
				 {
					 String outhVerifer = Uri.parse(url).getQueryParameter("oauth_verifier");
					 mIntent.putExtra("oauth_verifier", outhVerifer);
					 setResult(RESULT_OK, mIntent);
					 onBackPressed();
					 flag = true;
				 }
				 else if(url.contains("authorize"))
				 {
					 flag = false;
				 }
			  
				 return flag;
			 }
		});
		mWebView.loadUrl(url);
	}

}
