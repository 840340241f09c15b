/*
 * Connects the Hippo reward-video SDK to the Unity game and reports every outcome through
 * JniService. init must run first. It stores the activity, starts the SDK and registers this
 * object as the ad listener, and once the SDK reports success it sets the reward placement and
 * preloads a video. showVideo stores the caller's scene name in a static field, then shows a
 * loaded video or reports failure at once. The listener callbacks later send that scene name to
 * Unity as "result#2#scene", where result 1 means a reward and 2 means a failure.
 */
package com.norlanex.ad;

import android.app.Application;
import android.util.Log;

import com.hippo.ads.api.HippoAdSdk;
import com.hippo.ads.listener.IAdsListener;
import com.hippo.ads.listener.IHippoSDKInitListener;
import com.norlanex.quanminheyingxiong.UnityPlayerActivity;
import com.norlanex.service.JniService;

public class HippoAdService implements IAdsListener {
    private static final String TAG = "HippoAdService";
    /**
     * Created on the first getInstance call; later calls return this same object.
     */
    private static HippoAdService hippoAdService = null;

    private UnityPlayerActivity activity;
    private static String REWARD_ID;
    /**
     * Each showVideo call overwrites this, so callbacks report the scene of the latest request.
     */
    private static String sceneId;

    public static HippoAdService getInstance() {
        if (hippoAdService == null) {
            hippoAdService = new HippoAdService();
        }
        return hippoAdService;
    }

    public void initWithApplication(Application application) {
    }

    public void init(UnityPlayerActivity activity) {
        this.activity = activity;
        HippoAdSdk.init(activity, new IHippoSDKInitListener() {
            @Override
            public void onFailure(int code, String message) {
                Log.e(TAG, "Init Hippo AD onFailure");
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "Init Hippo AD onSuccess");

                // REWARD_ID stays null until SDK init succeeds; showVideo checks and shows ads
                // with this same value.
                REWARD_ID = "YOUR_REWARD_AD_ID";
                HippoAdSdk.loadRewardVideoAds(REWARD_ID);

                JniService.sentTeaEventUtilsAndroid("ad_request", "ad_type|" + 2 +"|ad_position|" + "all" + "|ad_reason|" + "be_null");
            }
        });
        // Registered right after HippoAdSdk.init is called, whatever the init result later turns
        // out to be.
        HippoAdSdk.setAdsListener(this);
    }

    public void showVideo(String placementId, String callbackName) {
        sceneId = callbackName;
        // In debug mode the reward is reported as granted (result 1) without touching the SDK.
        if (JniService.isDebug) {
            JniService.onVideoAdReward(1, 2, sceneId);
            return;
        }

        if (HippoAdSdk.isLoaded(REWARD_ID)) {
            HippoAdSdk.showRewardVideoAds(REWARD_ID, activity);
        } else {
            // With no loaded video Unity gets result 2 at once, e.g. "2#2#shop" for callback name
            // shop.
            JniService.onVideoAdReward(2, 2, sceneId);
            JniService.sentTeaEventUtilsAndroid("ad_show", "ad_type|" + 2 +"|ad_position|" + sceneId + "|ad_reason|" + "fail");
        }
    }

    @Override
    public void hippoAdsLoaded(String placementId, String adType) {
        Log.e(TAG, "Hippo AD hippoAdsLoaded");
        JniService.sentTeaEventUtilsAndroid("ad_send", "ad_type|" + 2 +"|ad_position|" + "all" + "|ad_reason|" + "success");
    }

    @Override
    public void hippoAdsShown(String placementId, String adType) {
        Log.e(TAG, "Hippo AD hippoAdsShown");
    }

    @Override
    public void hippoAdsClicked(String placementId, String adType) {
        Log.e(TAG, "Hippo AD hippoAdsClicked");
    }

    @Override
    public void hippoAdsClosed(String placementId, String adType) {
        Log.e(TAG, "Hippo AD hippoAdsClosed");
        // The reward is granted with result 1 when the ad closes, not in hippoAdsVideoComplete.
        JniService.sentTeaEventUtilsAndroid("ad_show", "ad_type|" + 2 +"|ad_position|" + sceneId + "|ad_reason|" + "success");
        JniService.onVideoAdReward(1, 2, sceneId);
    }

    @Override
    public void hippoAdsVideoComplete(String placementId, String adType) {
        Log.e(TAG, "Hippo AD hippoAdsVideoComplete");
    }

    @Override
    public void hippoAdsError(String placementId, String adType, int code, String message) {
        Log.e(TAG, "Hippo AD hippoAdsError");
        // Any SDK error is reported to Unity as result 2 for the scene stored by the last
        // showVideo call.
        JniService.onVideoAdReward(2, 2, sceneId);
    }
}
