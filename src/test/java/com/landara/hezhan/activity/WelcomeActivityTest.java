/*
 * Checks that the app's launcher intent names WelcomeActivity and that the splash starts
 * MainActivity and finishes, both on the first start and on a later one.
 */
package com.landara.hezhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Builds the splash from the launcher intent only after asserting that it names
     * WelcomeActivity, so a launcher change fails here first.
     */
    private WelcomeActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherIntentRunsTheSplashIntoMainActivity() {
        WelcomeActivity splash = launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The very first start goes through toGuide(), which also leaves the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartsFinishTheSplash() {
        // The first launch uses up the first start, so the second launch exercises the path of
        // later starts.
        launch();
        WelcomeActivity second = launch();
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
