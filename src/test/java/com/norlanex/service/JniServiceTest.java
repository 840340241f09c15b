/*
 * Checks the JniService calls the game makes: which messages reach the game object through the
 * Unity log, which analytics calls reach Umeng, judged by its debug log and preferences, and the
 * device id, vibration and tea-event parsing.
 */
package com.norlanex.service;

import android.app.Application;
import android.os.Looper;
import android.os.Vibrator;

import com.norlanex.quanminheyingxiong.UnityPlayerActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JniServiceTest {
    private Application application;

    @Before
    public void launch() {
        application = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        ShadowLog.clear();
    }

    @After
    public void resetDebug() {
        JniService.isDebug = false;
    }

    /**
     * Idles the main looper first, so that posted work has logged before the messages under the
     * tag are collected in order.
     */
    private static List<String> logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * What Umeng's debug log says, less its offline notices, which its sender thread logs at any time,
     * and its notice of a level finished too soon after its start to time, which depends on the clock.
     */
    private static List<String> analyticsWarnings() {
        List<String> warnings = logs("MobclickAgent");
        // removeAll drops every occurrence of both notices, not only the first.
        warnings.removeAll(Arrays.asList("network is unavailable", "level duration is 0"));
        return warnings;
    }

    @Test
    public void messagesReachTheGameObject() {
        JniService.paySuccess(120);
        JniService.setAdState(1);
        JniService.playVideoEnd();
        JniService.pushSuccess();
        // getPropertyByKey both returns empty here and sends its key to the game, as the expected
        // list shows.
        assertEquals("", JniService.getPropertyByKey("music"));
        // A null placement reaches the game as the text null.
        JniService.onVideoAdReward(2, 2, null);
        // A posted score is no payment: it must not grant coins.
        JniService.postScoreByGPSocre(500, 3);

        assertEquals(Arrays.asList("SDKService.PaySuccess(120)", "SDKService.SetAdState(1)",
                "SDKService.resumeSound()", "SDKService.ShareSuccess()", "SDKService.getPropertyByKey(music)",
                "SDKService.onVideoAdReward(2#2#null)", "SDKService.postScoreByGPSocre(500)"), logs("Unity"));
    }

    @Test
    public void payIsGrantedAtOnceOnlyInDebug() {
        JniService.toPay(60);
        // Outside debug, toPay sends nothing to the game.
        assertEquals(0, logs("Unity").size());

        JniService.isDebug = true;
        JniService.toPay(60);
        assertEquals(Arrays.asList("SDKService.PaySuccess(60)"), logs("Unity"));
    }

    @Test
    public void gameAnalyticsReachUMGameAgent() throws InterruptedException {
        JniService.setUserLevelAndroid(7);
        // The level is kept as a string in Umeng's general preferences under userlevel.
        assertEquals("7", application.getSharedPreferences("umeng_general_config", 0).getString("userlevel", null));

        // Umeng warns, from its own thread, of a level finished or failed that was not started.
        MobclickAgent.setDebugMode(true);
        // Level 11 is opened and then ended, so it draws no start warning; level 12 below is ended
        // with no start and draws the one warning expected.
        JniService.crossEvent(11, 1);
        JniService.crossEvent(11, 2);
        JniService.buy("sword", 6.0f);
        JniService.bonus(10, 1);
        JniService.crossEvent(12, 3);
        String notStarted = "finishLevel(or failLevel) called before startLevel";
        // Polls up to 200 times at 50 ms, about 10 seconds, since Umeng logs from its own thread.
        for (int tries = 0; tries < 200 && !analyticsWarnings().contains(notStarted); tries++) {
            Thread.sleep(50);
        }
        // The warning must be the only one left, so buy and bonus draw none.
        assertEquals(Arrays.asList(notStarted), analyticsWarnings());
    }

    @Test
    public void customEventsReachMobclickAgentWithTheActivity() {
        MobclickAgent.setDebugMode(true);
        JniService.onEvent(3);
        JniService.onEvent(4, "gold");
        JniService.onEvent("stage_clear");
        JniService.onEvent("shop", "item", "sword", "count", "2");
        // An empty id is refused by the SDK, which it only checks once it has a context.
        JniService.onEvent("");
        // Only the empty id is refused; the four calls above pass.
        assertEquals(Arrays.asList("Event id is empty or too long in tracking Event"), analyticsWarnings());

        // Only the last value differs from the call above, so that value is parsed as a number and
        // a word throws.
        assertThrows(NumberFormatException.class, () -> JniService.onEvent("shop", "item", "sword", "count", "two"));
    }

    @Test
    public void deviceIdIsStable() {
        String deviceId = JniService.GetDeviceIdAS();

        assertFalse(deviceId == null || deviceId.isEmpty());
        assertEquals(deviceId, JniService.GetDeviceIdAS());
    }

    @Test
    public void vibrateRunsOnTheUiThread() {
        JniService.vibrate(200);
        // The vibration is posted to the UI thread, so the looper must idle before the vibrator is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Vibrator vibrator = (Vibrator) application.getSystemService(Application.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void teaEventNumbersMustBeNumeric() {
        // The second argument holds pipe-separated key and value pairs.
        JniService.sentTeaEventUtilsAndroid("shop", "coin_num|12|item|sword");

        // A word after coin_num throws, so its value is parsed as a number.
        assertThrows(NumberFormatException.class, () -> JniService.sentTeaEventUtilsAndroid("shop", "coin_num|twelve"));
    }
}
