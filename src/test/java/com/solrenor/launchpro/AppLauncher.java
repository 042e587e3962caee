/*
 * Resolves the package's launcher activity through startFromLaunchIntent and builds it with start,
 * which the screen tests also reuse to follow started intents; launch then renders the resulting
 * window into a PNG named after the activity class.
 */
package com.solrenor.launchpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a launcher would: asks the package manager for the app's
 * launch intent, starts that activity and writes a picture of its window to target/screens/.
 * Not a test: surefire's default names leave it out; run it with
 * mvn -q test -Dtest=AppLauncher (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** Starts the activity of the app's launch intent, as a launcher does. */
    static Activity startFromLaunchIntent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, and start then fails on the null
        // intent.
        Intent launch = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        return start(launch);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    @Test
    public void launch() throws Exception {
        Activity activity = startFromLaunchIntent();
        // Runs work posted during startup so the window is drawn in its settled state.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Native graphics mode makes draw render real pixels; a decor view with zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Relative to the working directory; a later run for the same activity overwrites its
        // file.
        File file = new File(dir, activity.getClass().getName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
