/*
 * Stand-in for the Hippo ad SDK, which no package registry serves: only the members HippoAdService
 * calls. It fetches and shows no ad. Init succeeds, a load fills its placement with one reward video,
 * and a show plays that video through the listener and loads the next one, as the SDK refills a
 * placement. Like the SDK, it answers later on the main looper.
 */
package com.hippo.ads.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hippo.ads.listener.IAdsListener;
import com.hippo.ads.listener.IHippoSDKInitListener;

import java.util.HashSet;
import java.util.Set;

public class HippoAdSdk {
    private static final String AD_TYPE = "reward_video";
    private static final Set<String> loadedIds = new HashSet<>();
    private static IAdsListener adsListener;

    public static void init(Activity activity, final IHippoSDKInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public static void setAdsListener(IAdsListener listener) {
        adsListener = listener;
    }

    public static void loadRewardVideoAds(final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadedIds.add(placementId);
                if (adsListener != null) {
                    adsListener.hippoAdsLoaded(placementId, AD_TYPE);
                }
            }
        });
    }

    public static boolean isLoaded(String placementId) {
        return loadedIds.contains(placementId);
    }

    public static void showRewardVideoAds(String placementId, Activity activity) {
        if (!loadedIds.remove(placementId)) {
            return;
        }
        if (adsListener != null) {
            adsListener.hippoAdsShown(placementId, AD_TYPE);
            adsListener.hippoAdsVideoComplete(placementId, AD_TYPE);
            adsListener.hippoAdsClosed(placementId, AD_TYPE);
        }
        loadRewardVideoAds(placementId);
    }
}
