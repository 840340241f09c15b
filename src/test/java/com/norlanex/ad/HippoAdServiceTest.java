/*
 * Tests the reward-video path: after launch loads a stub video, each test makes ad calls and reads
 * the reward messages sent to the game, of the form result#type#placement, where 1 is expected for
 * a granted reward and 2 for a failure.
 */
package com.norlanex.ad;

import android.os.Looper;

import com.norlanex.quanminheyingxiong.UnityPlayerActivity;
import com.norlanex.service.JniService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HippoAdServiceTest {
    @Before
    public void launch() {
        // Setup runs the posted SDK init and first load, so a video is ready.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        ShadowLog.clear();
    }

    @After
    public void resetDebug() {
        // isDebug is static; resetting it keeps it off for later tests.
        JniService.isDebug = false;
    }

    private static List<String> rewardsToGame() {
        // Idles the main looper so that posted SDK callbacks have run before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rewards = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            rewards.add(item.msg);
        }
        return rewards;
    }

    @Test
    public void rewardIsGrantedWhenTheLoadedAdCloses() {
        JniService.showAD(2, "revive");

        assertEquals(Arrays.asList("SDKService.onVideoAdReward(1#2#revive)"), rewardsToGame());
    }

    @Test
    public void secondShowBeforeTheNextAdLoadsFails() {
        JniService.showAD(2, "revive");
        // The stub only posts its refill after a show, and nothing idles the looper in between, so
        // this show finds no video and fails.
        JniService.showAD(2, "double_coins");

        assertEquals(Arrays.asList("SDKService.onVideoAdReward(1#2#revive)",
                "SDKService.onVideoAdReward(2#2#double_coins)"), rewardsToGame());
    }

    @Test
    public void debugGrantsTheRewardWithoutTheSdk() {
        JniService.isDebug = true;
        JniService.showAD(2, "revive");

        assertEquals(Arrays.asList("SDKService.onVideoAdReward(1#2#revive)"), rewardsToGame());
        // Debug skips the SDK, so HippoAdService logs nothing.
        assertEquals(0, ShadowLog.getLogsForTag("HippoAdService").size());
    }

    @Test
    public void otherAdTypesReachNothing() {
        JniService.showAD(1, "banner");

        assertEquals(0, rewardsToGame().size());
    }

    @Test
    public void sdkErrorFailsTheLastPlacement() {
        HippoAdService.getInstance().showVideo("video", "revive");
        ShadowLog.clear();
        // The failure names revive, the placement last shown, not the id that the error carries.
        HippoAdService.getInstance().hippoAdsError("YOUR_REWARD_AD_ID", "reward_video", 3, "no fill");

        assertEquals(Arrays.asList("SDKService.onVideoAdReward(2#2#revive)"), rewardsToGame());
    }
}
