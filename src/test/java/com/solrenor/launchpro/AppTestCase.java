package com.solrenor.launchpro;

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
        appContext.setAccessible(true);
        appContext.set(null, null);
    }
}
