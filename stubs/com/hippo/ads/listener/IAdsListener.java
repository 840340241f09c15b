/*
 * Stand-in for the Hippo ad SDK's ad listener, which no package registry serves: only the members
 * HippoAdService overrides. Each callback gets the placement id and the ad type.
 */
package com.hippo.ads.listener;

public interface IAdsListener {
    void hippoAdsLoaded(String placementId, String adType);

    void hippoAdsShown(String placementId, String adType);

    void hippoAdsClicked(String placementId, String adType);

    void hippoAdsClosed(String placementId, String adType);

    void hippoAdsVideoComplete(String placementId, String adType);

    void hippoAdsError(String placementId, String adType, int code, String message);
}
