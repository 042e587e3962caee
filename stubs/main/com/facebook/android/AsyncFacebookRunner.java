/*
 * Stand-in for the Facebook Android SDK's AsyncFacebookRunner (a sign-in service that can't be
 * reached here): logout ends the session, request answers with the id it gave the posted item.
 */
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.concurrent.atomic.AtomicLong;

public class AsyncFacebookRunner {

    private static final AtomicLong sNextItemId = new AtomicLong(1);
    private final Facebook fb;

    public AsyncFacebookRunner(Facebook fb) {
        this.fb = fb;
    }

    public void logout(Context context, RequestListener listener) {
        fb.setAccessToken(null);
        fb.setAccessExpires(0);
        listener.onComplete("true", null);
    }

    /**
     * Ignores path, parameters and method and answers at once on the calling thread; the SDK sends
     * the request from a background thread.
     */
    public void request(String graphPath, Bundle parameters, String httpMethod,
            RequestListener listener, Object state) {
        listener.onComplete("{\"id\":\"" + sNextItemId.getAndIncrement() + "\"}", state);
    }

    public interface RequestListener {
        void onComplete(String response, Object state);

        void onIOException(IOException e, Object state);

        void onFileNotFoundException(FileNotFoundException e, Object state);

        void onMalformedURLException(MalformedURLException e, Object state);

        void onFacebookError(FacebookError e, Object state);
    }
}
