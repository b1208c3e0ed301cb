/*
 * Cordova plugin that lets the game's JavaScript show banner, feed, interstitial, full-screen and
 * reward video ads, vibrate the device, open a privacy dialog, read the app's SHA1 signature and
 * load server-side configuration. execute maps each action name to a handler, and most handlers
 * post their work to the main-thread handler created in pluginInitialize. Results go back through
 * the CallbackContext, usually as an empty success or error string. requestCustomData fills the
 * static tuning fields, and eventValue10 later sets the reward video delay. The reward video
 * result arrives asynchronously through the static callbackRewardVideoToJS, which answers the
 * context saved by execute.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.minovan.app.game_ks.AppInfoUtils;
import com.minovan.app.game_ks.GameMainActivity;

import java.util.Random;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridgePlugin extends CordovaPlugin {
    private static final String TAG = JSBridgePlugin.class.getSimpleName();
    private static final boolean isRelease = true;
    private static CallbackContext mCallbackContext;
    /**
     * Kept static so callbackRewardVideoToJS can reach it from outside the plugin instance; it
     * holds one pending request at a time, and it is cleared after one answer.
     */
    private static CallbackContext rewardVideoCallbackContext;
    private Activity mActivity;
    /**
     * Bound to the main looper, so the ad, banner and signature work posted through it runs on the
     * UI thread rather than on the thread that called execute.
     */
    private Handler mHandler;
    public static boolean eventSwitch10;
    /**
     * Delay in seconds before a reward video is shown; requestCustomData overwrites it from the
     * AD_10 entry and falls back to 0.3 when that value is empty.
     */
    public static double eventValue10 = 0.3;
    public static boolean eventSwitch;
    public static int eventValue = 90;
    public static boolean eventSwitch5;
    public static int eventValue6 = 10;
    public static String eventSwitchKey = "AD_5";
    public static int eventFullValue = 5;
    public static String eventFullKey = "AD_6";
    public static long Cumulativetime_cp = 60;
    /**
     * Set by requestCustomData from the AD_8 entry; it is true when that value is empty, or with
     * roughly that value as a percentage chance otherwise.
     */
    public static boolean allAdSwitch;
    public static String allAdSwitchKey = "AD_8";
    public static long cooltime_cp = 15;
    public static String eventVideoKey = "AD_7";
    public static int eventVideoValue = 5;

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        this.mActivity = cordova.getActivity();
        // This must run before execute, because every posted handler uses mHandler.
        this.mHandler = new Handler(Looper.getMainLooper());
        Log.d(TAG, "========================================");
        Log.d(TAG, "🔥  Cordova 插件 JSBridgePlugin 已加载  🔥");
        Log.d(TAG, "========================================");
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws
            JSONException {
        Log.d(TAG, "========================================");
        Log.d(TAG, "🔥  收到 JS 调用：" + action);
        Log.d(TAG, "========================================");
        // Returning true tells Cordova the action was handled; the false at the end reports an
        // unknown action name.
        if ("getFor".equals(action)) {
            Log.d(TAG, "java getFor.....");
            getFor("sha1", callbackContext);
            return true;
        } else if ("fetchRewardVideoAd".equals(action)) {
            // Saving the context before the fetch lets callbackRewardVideoToJS answer this call
            // later; a second request made before the answer replaces the first context.
            rewardVideoCallbackContext = callbackContext;
            fetchRewardVideoAd();
            return true;
        } else if ("fetchBannerAd".equals(action)) {
            fetchBannerAd(args.getString(0), callbackContext);
            return true;
        } else if ("fetchFeedAd".equals(action)) {
            fetchFeedAd(args.getString(0), callbackContext);
            return true;
        } else if ("fetchFullVideoAd".equals(action)) {
            fetchFullVideoAd(callbackContext);
            return true;
        } else if ("fetchInterstitialAd".equals(action)) {
            fetchInterstitialAd(args.getString(0), callbackContext);
            return true;
        } else if ("openPrivacy".equals(action)) {
            openPrivacy(callbackContext);
            return true;
        } else if ("getVibrate".equals(action)) {
            getVibrate(callbackContext);
            return true;
        } else if ("requestCustomData".equals(action)) {
            requestCustomData(callbackContext);
            return true;
        } else if ("showToast".equals(action)) {
            Log.d(TAG, "execute: " + args);
            final String text = args.getString(0);
            this.mHandler.post(() -> showToast(text));
            return true;
        }
        return false;
    }

    public void getFor(String str, final CallbackContext callbackContext) {
        Log.d(TAG, "getFor: .......");
        // On any exception while reading the signature, the JavaScript side receives an empty
        // error string.
        this.mHandler.post(() ->
                {
                    try {
                        String signInfo = AppInfoUtils.getInstance().getSignInfo(this.mActivity.getApplicationContext(),
                                this.mActivity.getPackageName()
                                , "SHA1");
                        Log.d(TAG, "签名: " + signInfo);
                        callbackContext.success(signInfo);
                    } catch (Exception e) {
                        callbackContext.error("");
                    }
                }
        );
    }

    /**
     * 激励视频广告
     */
    private void fetchRewardVideoAd() {
        Log.d(TAG, "fetchRewardVideoAd: ..............");
        // With the default eventValue10 of 0.3, the delay is (long)(0.3 * 1000) = 300 ms; a server
        // value of 1.5 gives 1500 ms.
        this.mHandler.postDelayed(() ->
                GameMainActivity.showRewardVideoAd()
                , (long) (JSBridgePlugin.eventValue10 * 1000));
    }

    /**
     * banner 广告
     */
    private void fetchBannerAd(String params, CallbackContext callbackContext) {
        this.mHandler.post(() -> {
            try {
                // params is JSON text such as {"isShow":true,"index":0}, and a missing or mistyped
                // key throws, which ends in callbackContext.error.
                JSONObject callObj = new JSONObject(params);
                boolean isShow = callObj.getBoolean("isShow");
                int index = callObj.getInt("index");
                // Only index 0 or 1 changes a banner; any other index changes nothing but still
                // reports success.
                if (index == 0) {
                    GameMainActivity.setBannerShow(isShow);
                } else if (index == 1) {
                    GameMainActivity.setBannerShow2(isShow);
                }
                if (callbackContext != null) {
                    callbackContext.success("");
                }
            } catch (Exception e) {
                if (callbackContext != null) {
                    callbackContext.error("");
                }
            }
        });
    }

    /**
     * feed 广告
     */
    private void fetchFeedAd(String params, CallbackContext callbackContext) {
        this.mHandler.post(() -> {
            try {
                JSONObject callObj = new JSONObject(params);
                boolean isShow = callObj.getBoolean("isShow");
                int index = callObj.getInt("index");
                // Indexes 0 to 2 pick the feed slot, while other values only report success.
                if (index == 0) {
                    GameMainActivity.setFeedShow(isShow);
                } else if (index == 1) {
                    GameMainActivity.setFeedShow2(isShow);
                } else if (index == 2) {
                    GameMainActivity.setFeedShowIcon(isShow);
                }
                if (callbackContext != null) {
                    callbackContext.success("");
                }
            } catch (Exception e) {
                if (callbackContext != null) {
                    callbackContext.error("");
                }
            }
        });
    }

    /**
     * 全屏视频广告
     */
    private void fetchFullVideoAd(CallbackContext callbackContext) {
        this.mHandler.postDelayed(() -> {
            GameMainActivity.showFullVideoAd();
            // Success is sent as soon as showFullVideoAd returns, after the 500 ms delay, not when
            // the ad is closed.
            if (callbackContext != null) {
                callbackContext.success("");
            }
        }, 500);
    }

    /**
     * 插屏广告
     */
    private void fetchInterstitialAd(String params, CallbackContext callbackContext) {
        this.mHandler.postDelayed(() -> {
            try {
                JSONObject callObj = new JSONObject(params);
                int index = callObj.getInt("index");
                // Indexes 0 to 2 pick one of three interstitial calls; other indexes show nothing
                // and still succeed.
                if (index == 0) {
                    GameMainActivity.showInterstitialAd();
                } else if (index == 1) {
                    GameMainActivity.showInterstitialAd2();
                } else if (index == 2) {
                    GameMainActivity.showInterstitialAd3();
                }
                if (callbackContext != null) {
                    callbackContext.success("");
                }
            } catch (Exception e) {
                if (callbackContext != null) {
                    callbackContext.error("");
                }
            }
        }, 500);
    }

    /**
     * 展示隐私弹窗
     */
    private void openPrivacy(CallbackContext callbackContext) {
        // Unlike the ad handlers, this call is made directly on the calling thread instead of
        // being posted to mHandler.
        HNCUnionSDK.showClDialog();
        if (callbackContext != null) {
            callbackContext.success("");
        }
    }

    /**
     * 调起手机震动
     */
    private void getVibrate(CallbackContext callbackContext) {
        try {
            Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // The device vibrates for 50 ms, and when no vibrator service is returned the call
                // still reports success.
                vibrator.vibrate(50);
            }
            if (callbackContext != null) {
                callbackContext.success("");
            }
        } catch (Exception e) {
            if (callbackContext != null) {
                callbackContext.error(e.getMessage());
            }
        }
    }

    private void showToast(String text) {
        boolean isLongShow = true;
        // The isLongShow value of true gives CustomToast's long duration and 3500 ms timing.
        CustomToast.show(cordova.getActivity(), text, isLongShow);
    }

    /**
     * 服务端配置
     */
    private void requestCustomData(CallbackContext callbackContext) {
        // The listener is called later, and exactly one of onSuccess or onFail decides how the
        // JavaScript promise ends.
        HNCUnionSDK.requestCustomData(mActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String customdata) {
                try {
                    //json数组
                    JSONObject object = new JSONObject(customdata);
                    JSONArray array = object.getJSONArray("customEvents");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        String eventId = item.getString("eventId");
                        if (eventId.equals("AD_10")) {
                            eventSwitch10 = item.getBoolean("eventSwitch");
                            // An empty value falls back to the same default as the field's
                            // initializer, so an entry with a blank value acts like an absent one.
                            eventValue10 = TextUtils.isEmpty(item.getString("eventValue")) ? 0.3 :
                                    Double.parseDouble(item.getString("eventValue"));
                        }
                        // eventSwitchKey is AD_5, so this entry sets eventSwitch5 and eventValue6
                        // (default 10); AD_6 and AD_7 below set eventFullValue and eventVideoValue
                        // (default 5).
                        if (eventId.equals(eventSwitchKey)) {
                            eventSwitch5 = item.getBoolean("eventSwitch");
                            eventValue6 =
                                    TextUtils.isEmpty(item.getString("eventValue")) ? 10 :
                                            Integer.parseInt(item.getString("eventValue"));
                        }
                        if (eventId.equals(eventFullKey)) {
                            eventFullValue =
                                    TextUtils.isEmpty(item.getString("eventValue")) ? 5 :
                                            Integer.parseInt(item.getString("eventValue"));
                        }
                        if (eventId.equals(eventVideoKey)) {
                            eventVideoValue =
                                    TextUtils.isEmpty(item.getString("eventValue")) ? 5 :
                                            Integer.parseInt(item.getString("eventValue"));
                        }
                        if (eventId.equals(allAdSwitchKey)) {
                            if (TextUtils.isEmpty(item.getString("eventValue"))) {
                                allAdSwitch = true;
                            } else {
                                // rand is uniform in 1..100, so the switch is on when rand <=
                                // value: with "30" it is on about 30% of the time, with "0" never,
                                // and with "100" always.
                                int rand = (new Random().nextInt(100)) + 1;
                                if (rand > Integer.parseInt(item.getString("eventValue"))) {
                                    allAdSwitch = false;
                                } else {
                                    allAdSwitch = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // The parse loop stops at the first bad entry, such as a missing key or a
                // non-numeric value; fields set before that entry keep their new values, and
                // success is still attempted here.
                try {
                    if (callbackContext != null) {
                        // The reply wraps the payload as {"value":{...}}; if customdata is not
                        // valid JSON, the callback ends in an error.
                        callbackContext.success("{\"value\":" + new JSONObject(customdata).toString() + "}");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.error("");
                }
            }

            @Override
            public void onFail(String message) {
                //获取失败
                if (callbackContext != null) {
                    callbackContext.error("");
                }
            }
        });
    }

    /**
     * 设置当前的JS回调
     */
    public static void setCurrentCallback(CallbackContext callbackContext) {
        mCallbackContext = callbackContext;
    }

    /**
     * 回调给JS
     */
    public static void callbackRewardVideoToJS(String code) {
        try {
            if (rewardVideoCallbackContext != null) {
                Log.d(TAG, "回调激励视频 callbackRewardVideoToJS: " + code);
                // The code is sent as the string {"value":"<code>"}; the context is then cleared,
                // so later codes are dropped until another fetchRewardVideoAd call stores a new
                // one.
                rewardVideoCallbackContext.success("{\"value\":" + "\"" + code + "\"" + "}");
                rewardVideoCallbackContext = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
