package com.norlanex.quanminheyingxiong;

import android.app.Application;

import com.norlanex.ad.HippoAdService;
import com.umeng.analytics.game.UMGameAgent;

/**
 * The application: sets the channel that JniService.getChannel reports and starts Umeng game
 * analytics, which JniService's level, buy, bonus and event calls go to.
 */
public class MyApplication extends Application {
    public static String channel;

    @Override
    public void onCreate() {
        super.onCreate();
        channel = BuildConfig.FLAVOR;
        UMGameAgent.init(this);
        HippoAdService.getInstance().initWithApplication(this);
    }
}
