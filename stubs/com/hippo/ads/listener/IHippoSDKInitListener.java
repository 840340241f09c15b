/*
 * Stand-in for the Hippo ad SDK's init listener, which no package registry serves: only the members
 * HippoAdService overrides.
 */
package com.hippo.ads.listener;

public interface IHippoSDKInitListener {
    void onFailure(int code, String message);

    void onSuccess();
}
