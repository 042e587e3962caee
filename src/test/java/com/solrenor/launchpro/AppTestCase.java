/*
 * Resets GolfUtils' cached context before each test and offers helpers the screen tests share:
 * following a started intent into the next activity, polling for background results, picking
 * spinner items, listing spinner text and checking a shared screenshot.
 */
package com.solrenor.launchpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the screen tests: each Robolectric test gets a fresh Application, so the context that
 * GolfUtils caches from the previous test is dropped first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void forgetCachedContext() throws Exception {
        Field appContext = GolfUtils.class.getDeclaredField("appContext");
        // The field is static, so it is set with null as the target; if it is renamed every test
        // fails here with NoSuchFieldException.
        appContext.setAccessible(true);
        appContext.set(null, null);
    }

    /** Starts, as Android would, the activity that the given one asked for last. */
    static Activity follow(Activity from) throws Exception {
        // Consumes the most recent started intent; with none, start fails on null.
        return AppLauncher.start(shadowOf(from).getNextStartedActivity());
    }

    /** Lets background work and the main looper run until the condition holds (ten seconds at most). */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is tested before sleeping, so one already true returns at once; otherwise
        // the main looper is idled every 20 ms so posted results can land, until 10000 ms pass.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
    }

    /** Picks an item of a spinner as a user would, and lets its listener hear of it. */
    static void pick(Activity activity, int spinnerId, int position) {
        android.widget.Spinner spinner = activity.findViewById(spinnerId);
        spinner.setSelection(position);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Calls the listener directly because setSelection on the already selected position
        // reports no change; the listener may therefore hear a new position twice.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, position);
    }

    static java.util.List<String> spinnerItems(Activity activity, int id) {
        android.widget.Spinner spinner = activity.findViewById(id);
        java.util.List<String> items = new java.util.ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }

    /** The share dialog that the screen opened last was handed a JPEG of the screen. */
    static void assertSharesJpeg(Activity screen, boolean scorecard) {
        Intent share = shadowOf(screen).getNextStartedActivity();
        org.junit.Assert.assertEquals(ShareAlertDialog.class.getName(), share.getComponent().getClassName());
        // Defaulting to the opposite of the expected value makes a missing extra fail.
        org.junit.Assert.assertEquals(scorecard, share.getBooleanExtra("IsScoreCard", !scorecard));
        byte[] jpeg = share.getByteArrayExtra("ScreenBytes");
        // Every JPEG begins with the bytes FF D8, so the first two bytes identify the format
        // without decoding the image.
        org.junit.Assert.assertEquals((byte) 0xFF, jpeg[0]);
        org.junit.Assert.assertEquals((byte) 0xD8, jpeg[1]);
    }
}
