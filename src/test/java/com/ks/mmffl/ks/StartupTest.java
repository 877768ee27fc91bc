/*
 * Checks the two startup classes other than the main screen, the Application subclass and the
 * splash screen, through the stub SDK's log lines. attachBaseContext and onApplicationCreate are
 * logged when Robolectric creates the app before the test; the test makes the other three calls
 * itself.
 */
package com.ks.mmffl.ks;

import static com.ks.mmffl.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void gameAppForwardsItsLifecycleToTheSdk() {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        app.onConfigurationChanged(new Configuration());
        app.onLowMemory();
        app.onTerminate();
        for (String call : new String[]{"attachBaseContext", "onApplicationCreate",
                "onApplicationConfigurationChanged", "onApplicationLowMemory", "onApplicationTerminate"}) {
            assertTrue(call, logged("ECUnionSDK", call + " [" + app));
        }
    }

    @Test
    public void splashShowsItsAdThenOpensTheMainScreen() {
        // With a non-empty id, the stub ECSplashMgr shows and dismisses the splash at once, then
        // starts the entry class and finishes the splash, all within setup.
        Activity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();

        assertTrue(logged("ECSplashMgr", "showSplash " + AdConstant.SPLASH_ID));
        assertTrue(logged("GameSplashActivity", "splash onAdDismissed"));
        // The entry class that the splash hands to the stub must be the main screen.
        assertEquals(GameMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
