package com.norlanex;

import android.os.Looper;

import com.norlanex.quanminheyingxiong.UnityPlayerActivity;
import com.norlanex.service.JniService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the Unity engine's part, which is not here. It launches the app from its manifest,
 * calls JniService once each as the game's scripts do, and prints what reached the game. Run it with
 * mvn -B -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        JniService.showAD(2, "revive");
        JniService.setUserLevelAndroid(3);
        JniService.crossEvent(5, 1);
        JniService.buy("sword", 6.0f);
        JniService.bonus(10, 100);
        JniService.onEvent("level_up");
        JniService.vibrate(200);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("getChannel: " + JniService.getChannel());
        System.out.println("GetDeviceIdAS: " + JniService.GetDeviceIdAS());
    }
}
