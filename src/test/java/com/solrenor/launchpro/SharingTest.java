/*
 * Drives the sharing screens under Robolectric. The share dialog is started with a JPEG and a
 * scorecard flag, its email, Facebook and Twitter buttons are clicked, and the outcome is read
 * back from started intents, toasts, the session stores and a local Twitter server. Twitter
 * sign-in runs in two steps: the screen asks for the web view activity, authoriseInWebView fetches
 * the authorise page and hands its redirect to the web view client, and the resulting intent goes
 * back through receiveResult. The server is started once for the class and shared by every test.
 */
package com.solrenor.launchpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.facebook.android.Facebook;
import com.solrenor.ES12.facebook.FacebookSessionStore;
import com.solrenor.ES12.twitter.TwitterSessionStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import twitterstub.TwitterServer;

/**
 * Native graphics mode gives real bitmap pixels and real JPEG compression, which jpeg() and the
 * byte-for-byte email check rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharingTest extends AppTestCase {

    /** twitter4j keeps the addresses it first reads, so one stand-in serves every test here. */
    private static TwitterServer twitter;
    /**
     * The same application context the screens use, so the session stores read here see what the
     * screens saved.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startTwitterServer() throws Exception {
        // Port 0 lets the system pick any free port, so addresses are always built from baseUrl()
        // rather than a fixed number.
        twitter = new TwitterServer(0);
        // Runs before any test touches twitter4j, so every request in the class reaches this
        // server.
        twitter.pointTwitter4jHere();
    }

    @AfterClass
    public static void stopTwitterServer() {
        twitter.stop();
    }

    /**
     * A small solid green picture compressed at quality 90; the tests compare its exact bytes with
     * what the screens write or post.
     */
    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * The picture bytes and the scorecard flag are passed as extras; setup() takes the dialog
     * through create, start and resume so its buttons are ready to click.
     */
    private Activity shareDialog(byte[] picture, boolean scorecard) {
        Intent share = new Intent(context, ShareAlertDialog.class)
                .putExtra("ScreenBytes", picture).putExtra("IsScoreCard", scorecard);
        return Robolectric.buildActivity(ShareAlertDialog.class, share).setup().get();
    }

    /** Plays the authorisation web page: loads it as the web view would and follows it to the callback. */
    private static Intent authoriseInWebView(ShadowActivity.IntentForResult opened) throws Exception {
        // The share or account screen must have asked for the Twitter web view activity with the
        // page address in the "URL" extra.
        assertEquals(TwitterWebViewActvitiy.class.getName(), opened.intent.getComponent().getClassName());
        String page = opened.intent.getStringExtra("URL");
        assertTrue(page, page.startsWith(twitter.baseUrl() + "oauth/authorize?oauth_token="));
        Activity web = Robolectric.buildActivity(TwitterWebViewActvitiy.class, opened.intent).setup().get();
        // The web view is taken as the first child of the content view, so the activity must set
        // it as its whole layout.
        WebView webView = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // The shadowed web view only records the URL it was given, so the test fetches the
        // authorise page itself to get the server's answer.
        HttpURLConnection signIn = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are turned off so the 302 and its Location header stay visible instead of
        // being followed.
        signIn.setInstanceFollowRedirects(false);
        assertEquals(302, signIn.getResponseCode());
        // Handing the callback address to the activity's own web view client is what makes it
        // finish with RESULT_OK and a result intent.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, signIn.getHeaderField("Location"));
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        return shadowOf(web).getResultIntent();
    }

    /**
     * Reads a text view's current text as a String, for comparing with the expected messages.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens settings and clicks the given row as a user would; follow then gives the screen that
     * click opened, which the tests treat as the account screen.
     */
    private Activity accountFromSettings(int row) throws Exception {
        Activity settings = Robolectric.setupActivity(SettingsActivity.class);
        ListView list = settings.findViewById(android.R.id.list);
        // The row number is used as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return follow(settings);
    }

    @Test
    public void twitterIsAuthorisedFromSettingsAndLogsOut() throws Exception {
        Activity account = accountFromSettings(3);
        ShadowActivity.IntentForResult opened = shadowOf(account).getNextStartedActivityForResult();
        // The account screen asks for the sign-in result with request code 200.
        assertEquals(200, opened.requestCode);
        Intent result = authoriseInWebView(opened);
        // Feeding the web view's result back to the account screen lets it swap the request token
        // for an access token.
        shadowOf(account).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertEquals("Logged in to Twitter", text(account, R.id.tvLoggedIn));
        // The saved token must be one the server issued as an access token, not the earlier
        // request token.
        assertTrue(twitter.isAccessToken(TwitterSessionStore.restore(context).getToken()));

        account.findViewById(R.id.btnFacebookTwitterLogout).performClick();
        // Logout removes the saved Twitter session entirely, so restore gives null.
        assertNull(TwitterSessionStore.restore(context));
        assertEquals("Logged out of Twitter", text(account, R.id.tvLoggedIn));
    }

    @Test
    public void facebookLogsInFromSettingsAndLogsOut() throws Exception {
        Activity account = accountFromSettings(4);
        assertEquals("Logged in to Facebook", text(account, R.id.tvLoggedIn));
        assertTrue(FacebookSessionStore.restore(new Facebook("app"), context));

        account.findViewById(R.id.btnFacebookTwitterLogout).performClick();
        assertEquals("Logged out of Facebook", text(account, R.id.tvLoggedIn));
        assertFalse(FacebookSessionStore.restore(new Facebook("app"), context));
        // Logout clears both the saved session and the Facebook object held by the application.
        assertFalse(((ES12ApplicationData) account.getApplication()).getFacebookObject().isSessionValid());
    }

    @Test
    public void emailSendsThePictureThroughAChooser() throws Exception {
        byte[] picture = jpeg();
        Activity share = shareDialog(picture, true);
        share.findViewById(R.id.btnShareEmail).performClick();
        // The dialog writes the picture to this fixed name on external storage, and the bytes must
        // match the input exactly, so it is not re-encoded.
        File written = new File(Environment.getExternalStorageDirectory(), "es12_temp.jpeg");
        assertArrayEquals(picture, Files.readAllBytes(written.toPath()));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser; subject and text are the scorecard ones
        // because the dialog was opened with the flag set.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ES12 Scorecard", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("My golf scorecard", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(written), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void facebookLogsInThenUploads() throws Exception {
        Activity share = shareDialog(jpeg(), false);
        share.findViewById(R.id.btnShareFacebook).performClick();
        // Opened with the flag cleared, the dialog reports an analysis upload and closes itself.
        assertEquals("Analysis uploaded successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
        assertTrue(FacebookSessionStore.restore(new Facebook("app"), context));
    }

    @Test
    public void twitterAuthorisesFirstThenPostsThePicture() throws Exception {
        byte[] picture = jpeg();
        Activity share = shareDialog(picture, true);
        share.findViewById(R.id.btnShareTwitter).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(share).getNextStartedActivityForResult();
        assertNotNull(opened);
        shadowOf(share).receiveResult(opened.intent, Activity.RESULT_OK, authoriseInWebView(opened));
        assertNotNull(TwitterSessionStore.restore(context));
        // The first click only authorises; nothing is posted until the button is pressed again.
        assertEquals(0, twitter.getPosts().size());

        share.findViewById(R.id.btnShareTwitter).performClick();
        // Posting runs in the background, so the test waits for the toast before checking the
        // server.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Scorecard uploaded successfully", ShadowToast.getTextOfLatestToast());
        // The latest post is read so the check does not depend on the server's post count.
        TwitterServer.Post post = twitter.getPosts().get(twitter.getPosts().size() - 1);
        assertEquals("My golf scorecard", post.text);
        assertArrayEquals(picture, post.image);
    }
}
