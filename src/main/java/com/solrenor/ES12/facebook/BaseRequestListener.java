/*
 * Supplies every error callback of the asynchronous request listener by printing the stack trace
 * and ignoring the state object, so subclasses only have to handle the successful response.
 */
package com.solrenor.ES12.facebook;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {

    public void onFacebookError(FacebookError e, Object state) {
        e.printStackTrace();
    }

    public void onFileNotFoundException(FileNotFoundException e, Object state) {
        e.printStackTrace();
    }

    public void onIOException(IOException e, Object state) {
        e.printStackTrace();
    }

    public void onMalformedURLException(MalformedURLException e, Object state) {
        e.printStackTrace();
    }
}
