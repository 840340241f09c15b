/*
 * Acts as a static bridge between the Unity game and Android. Most methods forward a result to
 * Unity's "SDKService" object through UnitySendMessage, and others record analytics through Umeng,
 * start Hippo ads or use the stored activity. init must be called with the activity before
 * vibrate, exitGame, logout, onEvent, GetDeviceIdAS or any other method that reads appActivity.
 * When isDebug is true, toPay and the reward-video path skip the SDKs and report success directly.
 */
package com.norlanex.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.norlanex.ad.HippoAdService;
import com.norlanex.quanminheyingxiong.MyApplication;
import com.norlanex.quanminheyingxiong.UnityPlayerActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.utils.UMUtils;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JniService {
    private static UnityPlayerActivity appActivity;
    /**
     * Read by toPay and HippoAdService.showVideo; when true, purchases and reward videos succeed
     * at once.
     */
    public static boolean isDebug = false;

    public static void init(UnityPlayerActivity activity) {
        appActivity = activity;
    }

    public static void paySuccess(int coins) {
        // Coins are sent as decimal text, so 50 becomes "50".
        UnityPlayer.UnitySendMessage("SDKService", "PaySuccess", "" + coins);
    }

    public static void payFail(){
        UnityPlayer.UnitySendMessage("SDKService", "payFail", "");
    }

    public static void shareSuccess() {
        UnityPlayer.UnitySendMessage("SDKService", "ShareSuccess", "");
    }

    public static void shareFail() {
        UnityPlayer.UnitySendMessage("SDKService", "shareFail", "");
    }

    public static void loginSuccess() {
        UnityPlayer.UnitySendMessage("SDKService", "loginSuccess", "");
    }

    public static void loginFail() {
        UnityPlayer.UnitySendMessage("SDKService", "loginFail", "");
    }

    public static void sendFacebookId(String facebookId) {
        UnityPlayer.UnitySendMessage("SDKService", "sendFacebookId", facebookId);
    }
    public static void sendFbFriendsData(String friendList) {
        UnityPlayer.UnitySendMessage("SDKService", "sendFbFriendsData", friendList);
    }

    public static void sendFacebookUserName(String userName) {
        UnityPlayer.UnitySendMessage("SDKService", "SendFacebookUserName", userName);
    }

    public static void sendFacebookUserIcon(String userIcon) {
        UnityPlayer.UnitySendMessage("SDKService", "SendFacebookUserIcon", userIcon);
    }

    public static void sendSkuDetails(String details) {
        UnityPlayer.UnitySendMessage("SDKService", "sendSkuDetails", details);
    }

    public static void onVideoAdReward(int result,int adType, String placeId) {
        // Unity receives the three values joined by '#', e.g. result 1, adType 2 and placeId
        // "shop" give "1#2#shop". HippoAdService passes 1 for a reward and 2 for a failure.
        UnityPlayer.UnitySendMessage("SDKService", "onVideoAdReward", result + "#" + adType +"#" + placeId);
    }

    public static void setAdState(int isAdLoaded) {
        UnityPlayer.UnitySendMessage("SDKService", "SetAdState", "" + isAdLoaded);
    }

    public static void setSound(boolean isMusicOpen, boolean isEffectOpen) {
        UnityPlayer.UnitySendMessage("SDKService", "setSound", "");
    }

    public static void setTest(int score) {
        UnityPlayer.UnitySendMessage("SDKService", "setTest", "");
    }

    public static void resumeSound() {
        UnityPlayer.UnitySendMessage("SDKService", "resumeSound", "");
    }

    public static void playVideoEnd() {
        // Sends the same "resumeSound" message as resumeSound does.
        UnityPlayer.UnitySendMessage("SDKService", "resumeSound", "");
    }

    public static void httpResponseMsg(String message) {
        UnityPlayer.UnitySendMessage("SDKService", "httpResponseMsg", message);
    }

    public static void onConfigurationChanged() {
        UnityPlayer.UnitySendMessage("SDKService", "onConfigurationChanged", "");
    }

    public static String getPropertyByKey(String key) {
        UnityPlayer.UnitySendMessage("SDKService", "getPropertyByKey", key);
        // Returns an empty string every time; the key is only forwarded to Unity.
        return "";
    }

    public static void appActivityOnCreate() {
        UnityPlayer.UnitySendMessage("SDKService", "appActivityOnCreate", "");
    }

    public static void vibrate(int milliseconds) {
        // The Vibrator is reached on the UI thread, and appActivity must already be set by init.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((Vibrator)appActivity.getSystemService(appActivity.VIBRATOR_SERVICE)).vibrate(milliseconds);
            }
        });

    }

    public static void hideLogo() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void openGPLeaderboards() {
    }
    public static void submitScoreToGP(int totalScore, int jumpCount) {
    }

    public static void postScoreByGPSocre(int totalScore, int jumpCount) {
        UnityPlayer.UnitySendMessage("SDKService", "postScoreByGPSocre", "" + totalScore);
    }

    public static void setUserLevelAndroid(int index) {
        UMGameAgent.setPlayerLevel(index);
    }

    public static void sentTeaEventUtilsAndroid(String eventType , String parms) {

        // Params come as "key|value|key|value..."
        String[] params = parms.split("\\|");
        JSONObject jsonObject = new JSONObject();

        try {
           for(int i = 0; i < params.length/2; i++) {
               String key = params[i*2];
               String value = params[i*2 + 1];

               // Values for coin_num, sccore, coin_left, item_num and time must be integer text.
               // Otherwise Integer.parseInt throws NumberFormatException, which the JSONException
               // catch does not handle, so it reaches the caller.
               if (key.equals("coin_num")) {
                   jsonObject.put(key, Integer.parseInt(value));
               } else if (key.equals("sccore") || key.equals("coin_left") || key.equals("item_num")) {
                   jsonObject.put(key, Integer.parseInt(value));
               } else if (key.equals("time")) {
                   jsonObject.put(key, Integer.parseInt(value));
               } else if (key.equals("coin_num")) {
                   jsonObject.put(key, Integer.parseInt(value));
               }else {
                   jsonObject.put(key,value);
               }
           }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static String getChannel() {
        return MyApplication.channel;
    }

    public static void crossEvent(int cross, int isWin) {
        // Maps isWin to Umeng level events: 1 starts the level, 2 finishes it and any other value
        // fails it. For example, cross 5 with isWin 2 calls finishLevel("5").
        if(isWin == 1) {
            UMGameAgent.startLevel(cross+"");
        }else if(isWin == 2) {
            UMGameAgent.finishLevel(cross+"");
        }else {
            UMGameAgent.failLevel(cross+"");
        }
    }

    public static void buy(String itemName, float itemPrice) {
        // Records a purchase of one unit at itemPrice.
        UMGameAgent.buy(itemName, 1, itemPrice);
    }

    public static void bonus(int price, int coins) {
        UMGameAgent.bonus(price, coins);
    }

    public static String getABTestKeyValueAndroid(String key, String value) {
        return "";
    }

    public static void share(final String shareContent, final String imagePath, final String fromType) {

    }

    public static void setPlayerLevel(int index) {
        UMGameAgent.setPlayerLevel(index);
    }

    public static void toPay(int price) {
        // In debug mode the price itself is passed to paySuccess as the coin count.
        if (isDebug) {
            paySuccess(price);
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void pushSuccess() {
        // Reports a push to Unity as a share success.
        shareSuccess();
    }

    public static void exitGame(int state) {
        // finish closes the activity, then System.exit(0) ends the whole process, so nothing after
        // this call runs.
        appActivity.finish();
        System.exit(0);
    }

    public static void logout() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public static void showAD(final int type, final String cpPlaceId) {

        // Posted to the main thread. Only type 2 opens a reward video, and cpPlaceId becomes the
        // scene name that comes back to Unity through onVideoAdReward.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (type == 2) {
                    HippoAdService.getInstance().showVideo("video", cpPlaceId);
                }
            }
        });

    }

    public static void onEvent(int id, String key) {
        // The key is sent as the "value" attribute, and the numeric id becomes its decimal string
        // as the event id.
        Map map = new HashMap();
        map.put("value", key);
        MobclickAgent.onEvent(appActivity, id + "", map);
    }

    public static void onEvent(int id) {
        MobclickAgent.onEvent(appActivity, id + "");
    }

    public static void onEvent(String id) {
        MobclickAgent.onEvent(appActivity, id + "");
    }

    public static void onEvent(String id, String key1, String value1, String key2, String value2) {
        Map map = new HashMap();
        // Only key1 and value1 go into the attribute map. value2 must be integer text and becomes
        // the event's numeric value, e.g. "30" gives 30.
        map.put(key1, value1);
        MobclickAgent.onEventValue(appActivity, id + "", map, Integer.parseInt(value2));

    }

    public static String GetDeviceIdAS() {
        // The device id is read through appActivity, so init must have run first.
        return UMUtils.getUTDID(appActivity);
    }

    public static void hideAdBanner() {
    }

    @Deprecated
    public static boolean getADStatus(int type) {
        return false;
    }
}
