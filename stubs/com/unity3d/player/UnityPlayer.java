/*
 * Stand-in for the Unity engine's UnityPlayer, which is not rebuilt here. It has the one member that
 * JniService calls and writes each message to the Android log, tag "Unity", as
 * "SDKService.onVideoAdReward(1#2#revive)", so that a run and a test can see what reached the game.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
