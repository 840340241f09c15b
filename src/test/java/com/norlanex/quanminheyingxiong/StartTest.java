/*
 * Checks the launch from the test manifest: the application class and the package, and that
 * starting the activity inits the ad SDK, loads a reward video and tells the game it was created.
 */
package com.norlanex.quanminheyingxiong;

import android.app.Application;

import com.norlanex.service.JniService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * True if any log line under the tag matches the message exactly.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launchLoadsARewardVideoAndTellsTheGameItWasCreated() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MyApplication);
        assertEquals("com.norlanex.quanminheyingxiong", application.getPackageName());

        Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        assertTrue(logged("HippoAdService", "Init Hippo AD onSuccess"));
        assertTrue(logged("HippoAdService", "Hippo AD hippoAdsLoaded"));
        assertTrue(logged("Unity", "SDKService.appActivityOnCreate()"));
    }

    @Test
    public void channelIsTheBuildFlavor() {
        // MyApplication sets the channel from BuildConfig.FLAVOR when Robolectric creates the
        // application, so no activity is needed; this build's flavor is TAP.
        assertEquals("TAP", JniService.getChannel());
    }
}
