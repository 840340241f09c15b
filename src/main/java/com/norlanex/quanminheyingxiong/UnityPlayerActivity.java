package com.norlanex.quanminheyingxiong;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.norlanex.ad.HippoAdService;
import com.norlanex.service.JniService;

/**
 * The game's launcher activity. It binds JniService and the reward-video SDK to itself and tells the
 * game that it was created. The engine's view is not part of this project.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JniService.init(this);
        HippoAdService.getInstance().init(this);
        JniService.appActivityOnCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JniService.onConfigurationChanged();
    }
}
