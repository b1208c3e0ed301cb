/*
 * Hosts the game in an Activity that connects the union SDK (login, payment, events,
 * subscriptions, quit) with a set of HNAd ad slots that the game drives through static methods.
 * onCreate stores the instance in mGameMainActivity, builds the reward-video, feed, icon-feed,
 * infeed, banner, interstitial, full-video and exit-video ads, then logs in; the static helpers
 * reach the ads and the SDK through that field. The
 * visibility setters record the wanted state before acting, and each ad's onAdReady replays it, so
 * a show request made while an ad is still loading takes effect once the ad arrives. Reward-video
 * outcomes go back to the JS side through JSBridgePlugin, and lifecycle callbacks are relayed to
 * the SDK and the ads.
 */
package com.minovan.app.game_ks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.minovan.app.MainActivity;
import com.minovan.app.game_ks.screen_utils.ScreenAdapterUtil;
import com.minovan.app.game_ks.utils.SharedPreferencesUtil;

import demo.JSBridgePlugin;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameMainActivity extends MainActivity {
    /**
     * Log tag; the listener classes in this package log under it too.
     */
    static final String TAG = GameMainActivity.class.getSimpleName();
    /**
     * Single live instance, assigned in onCreate; the static helpers dereference it, so calling
     * one of them before onCreate throws a NullPointerException.
     */
    public static GameMainActivity mGameMainActivity = null;
    /**
     * True while the reward video is on screen: set in its onAdShow, cleared in its onAdDismissed.
     */
    public static boolean rewardVideoVisibility = false;
    /**
     * Set when a reward is granted, by the reward-video listener here or by
     * RewardVideoExitAdListener; the reward-video onAdDismissed reads it to decide whether to
     * report an early close, then resets it.
     */
    public static boolean giveReward = false;
    /**
     * Screen-state flags for the two full videos and the three interstitials, each set true in its
     * listener's onAdShow and false in its onAdDismissed.
     */
    public static boolean fullVideoVisibility = false;
    public static boolean fullVideoVisibility2 = false;
    public static boolean interstitialVisibility1 = false;
    public static boolean interstitialVisibility2 = false;
    public static boolean interstitialVisibility3 = false;
    /**
     * Wall-clock milliseconds of the latest close of the reward video, interstitial 2 or either
     * full video; 0 until one of them closes.
     */
    public static long mCloseAdTime = 0;
    /**
     * Millisecond time of the last accepted show request for a throttled method; 0 means none yet,
     * which lets the first call through.
     */
    private static long mRewardVideoTime = 0;
    private static long mRewardVideoTime_Exit = 0;
    /**
     * Shared by showFullVideoAd and showFullVideoAd2, so both draw on one 3 s window.
     */
    private static long mFullVideoTime = 0;
    private HNAd bannerAd, bannerAd2, rewardVideoAd;
    /**
     * These package-private ad fields are read directly by the listener classes in this package,
     * which reload them after dismissal.
     */
    HNAd interstitialAd, interstitialAd2, interstitialAd3, rewardVideoAd_Exit, fullVideoAd, fullVideoAd2;

    private HNAd feedAd, feedAd2, feedAdIcon;
    private HNAd infeedAd;
    /**
     * Desired visibility per ad, written first by each set*Show method so the ad's onAdReady can
     * reapply it; dismissal resets it to false.
     */
    private boolean mBannerIsShow2 = false;
    boolean mBannerIsShow = false;
    private boolean mInfeedIsShow = false;
    private boolean mFeedIsShow = false;
    private boolean mFeedIsShow2 = false;
    private boolean mFeedIsShowIcon = false;

    /**
     * Idle clock in whole seconds since the epoch, reset when startTimer runs and whenever a
     * reward video, interstitial or full video is dismissed.
     */
    public long mLastActionTime = 0;
    /**
     * Keeps intoGameShowInterstitialAd from showing interstitial 2 more than once per activity
     * instance.
     */
    private boolean intoGameShow = false;
    private Timer timer;
    private MyTimerTask timerTask;

    /**
     * Readiness and quit-after-ad flags: the isReady* values are written by the ad listeners, and
     * the exitShow* values are recomputed on each back press and read by the exit listeners on
     * dismissal.
     */
    boolean isReadyRewardVideoAdExit = false;
    boolean exitShowRewardVideo = false;
    private boolean isReadyRewardVideoAd = false;
    boolean exitShowFullVideo = false;
    boolean isReadyFullVideoAd = false;
    boolean isReadyFullVideoAd2 = false;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread creating the
     * activity; BannerAdListener uses it for its 30 s retries.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate; it runs before the screen helpers adjust the window.
        super.onCreate(savedInstanceState);
        ScreenAdapterUtil.hideStatusAndVirKey(this);
        ScreenAdapterUtil.screenAdapter(this);
        // Must be assigned before login() below, which passes mGameMainActivity to the SDK;
        // assigning it later would hand the SDK null.
        mGameMainActivity = this;

        // Registers the activity with the SDK before the custom-data and login requests that
        // follow.
        HNCUnionSDK.onMainActivityCreate(this);
        // The custom data is only logged; nothing here keeps it.
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "custom data str : " + result);
            }

            @Override
            public void onFail(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
        // initAd builds the ads and starts the reward-video load; login() then uses the instance
        // assigned above.
        initAd();
        login();
    }

    /**
     * Runs MyTimerTask on a new Timer at once and then every 1000 ms, with the idle clock reset to
     * the current second so the first ticks measure from this moment.
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new MyTimerTask();
        mLastActionTime = System.currentTimeMillis() / 1000;
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Each second: once the player has been idle for Cumulativetime_cp seconds and the last ad
     * closed at least cooltime_cp seconds ago, interstitial 1 is shown and the idle clock restarts.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            if (now / 1000 - mLastActionTime >= JSBridgePlugin.Cumulativetime_cp
                    && (now - mCloseAdTime) / 1000 >= JSBridgePlugin.cooltime_cp) {
                handler.post(() -> showInterstitialAd());
                mLastActionTime = now / 1000;
            }
        }
    }

    private void intoGameShowInterstitialAd() { // 非首次进入游戏时展示插屏2
        boolean player = (boolean) SharedPreferencesUtil.get(GameMainActivity.this, "player", false);
        Log.d("TAG", "initAd: " + player);
        // The persisted "player" flag reads false until written: on the first run it is stored as
        // true and nothing shows; on later runs interstitial 2 is requested once per activity, as
        // intoGameShow then blocks this branch. Example: fresh install → flag stored; next launch
        // → showInterstitialAd2, which shows if ready or otherwise only starts a load.
        if (player && !intoGameShow) {
            showInterstitialAd2();
            intoGameShow = true;
        } else {
            SharedPreferencesUtil.put(GameMainActivity.this, "player", true);
        }
    }

    /**
     * 请求客户端配置的自定义数据
     */
    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        HNCUnionSDK.requestCustomData(activity, listener);
    }

    /**
     * Creates each ad only while its field is null, so a repeat call keeps the existing objects
     * and listeners. Only the reward video starts loading here; the other ads are first requested
     * when the game asks to show them through their set*Show and show* methods.
     */
    public void initAd() {
        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                    rewardVideoVisibility = true;
                }

                @Override
                public void onAdFailed(HNAdError adError) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + adError.toString());
                    // Marks the ad unusable and sends onVideoAdFailed to the JS side so the game
                    // stops waiting for a result.
                    isReadyRewardVideoAd = false;
                    JSBridgePlugin.callbackRewardVideoToJS("onVideoAdFailed");
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                    // Only records readiness; showRewardVideoAd asks the ad itself through
                    // isReady().
                    isReadyRewardVideoAd = true;
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    rewardVideoVisibility = false;
                    // Close time is kept in milliseconds and the idle clock in seconds, e.g.
                    // 12345678 ms becomes 12345 s.
                    mCloseAdTime = System.currentTimeMillis();
                    mLastActionTime = System.currentTimeMillis() / 1000;
                    // When the reward was earned, onAdReward has already set giveReward; if not,
                    // the JS side gets onAdDismissed so it can treat the video as skipped.
                    // Resetting giveReward afterwards stops one reward from hiding the next early
                    // close.
                    if (!giveReward) {
                        Log.d(TAG, "onAdDismissed: ..............");
                        JSBridgePlugin.callbackRewardVideoToJS("onAdDismissed");
                    }
                    giveReward = false;
                    // Loads the next reward video 3000 ms after the close, on the main looper, so
                    // a following showRewardVideoAd can find it ready.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(rewardVideoAd != null){
                                rewardVideoAd.loadAd("YOUR_REWARD_VIDEO_AD_ID"); // 重新加载广告
                            }
                        }
                    },3000);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // The JS side hears about the reward at once; giveReward then suppresses the
                    // onAdDismissed report the close would otherwise send.
                    JSBridgePlugin.callbackRewardVideoToJS("onVideoAdReward");
                    giveReward = true;
                }
            }, HNAdType.REWARDVIDEO);
            // Static helper that reaches this ad through mGameMainActivity, already set in
            // onCreate.
            loadRewardVideoAd();
        }

        if (feedAd == null) {
            feedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError adError) {
                    Log.i(TAG, "feed onAdFailed: " + adError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Replays the visibility last requested through setFeedShow: if the game asked
                    // to hide while the ad was loading it stays hidden; if it asked to show,
                    // setFeedShow now finds the ad ready and makes it visible.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    // Clears the desired state so a later onAdReady does not bring the closed feed
                    // back.
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }

        if (feedAd2 == null) {
            feedAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError adError) {
                    Log.i(TAG, "feed2 onAdFailed: " + adError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed2 onAdReady");
                    // Same replay as the first feed, driven by mFeedIsShow2.
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed2 onAdDismissed");
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed2 onAdReward");
                }
            }, HNAdType.FEED);
        }

        if (feedAdIcon == null) {
            feedAdIcon = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feedAdIcon onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError adError) {
                    Log.i(TAG, "feedAdIcon onAdFailed: " + adError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feedAdIcon onAdReady");
                    setFeedShowIcon(mFeedIsShowIcon);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feedAdIcon onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feedAdIcon onAdDismissed");
                    // The icon feed is marked closed, then asked for again 45000 ms later;
                    // setFeedShowIcon(true) shows it if ready or requests it, and its onAdReady
                    // completes the show.
                    mFeedIsShowIcon = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setFeedShowIcon(true);
                        }
                    }, 45000);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feedAdIcon onAdReward");
                }
            }, HNAdType.FEED);
        }

        if (infeedAd == null) {
            infeedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError adError) {
                    Log.i(TAG, "infeed onAdFailed: " + adError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady");
                    // Replays mInfeedIsShow, as the feed ads do.
                    setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                    mInfeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, HNAdType.INFEED);
        }

        if (bannerAd == null) {
            bannerAd = new HNAd(this, new BannerAdListener(this), HNAdType.BANNER);
        }

        if (bannerAd2 == null) {
            bannerAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError adError) {
                    Log.i(TAG, "banner2 onAdFailed: " + adError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner2 onAdReady");
                    setBannerShow2(mBannerIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner2 onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner2 onAdReward");
                }
            }, HNAdType.BANNER);
        }

        if (interstitialAd == null) {
            interstitialAd = new HNAd(this, new InterstitialAdListener(this), HNAdType.INTERSTITIAL);
        }
        if (interstitialAd2 == null) {
            interstitialAd2 = new HNAd(this, new Interstitial2AdListener(this), HNAdType.INTERSTITIAL);
        }
        if (interstitialAd3 == null) {
            interstitialAd3 = new HNAd(this, new Interstitial3AdListener(this), HNAdType.INTERSTITIAL);
        }
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(this, new FullVideoAdListener(this), HNAdType.FULLVIDEO);
        }
        if (fullVideoAd2 == null) {
            fullVideoAd2 = new HNAd(this, new FullVideo2AdListener(this), HNAdType.FULLVIDEO);
        }
        if (rewardVideoAd_Exit == null) {
            rewardVideoAd_Exit = new HNAd(this, new RewardVideoExitAdListener(this), HNAdType.REWARDVIDEO);
        }
    }

    /**
     * Named as a load but calls showAd with an empty ID; setFeedShow uses it when the ad is not
     * ready, and the resulting onAdReady calls setFeedShow again with mFeedIsShow.
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd("");//广告展示
        }
    }

    public static void loadFeedAd2() {
        Log.i(TAG, "加载feed2广告---->");
        if (mGameMainActivity.feedAd2 != null) {
            mGameMainActivity.feedAd2.showAd("");//广告展示
        }
    }

    public static void loadFeedAdIcon() {
        Log.i(TAG, "加载feedAdIcon广告---->");
        if (mGameMainActivity.feedAdIcon != null) {
            mGameMainActivity.feedAdIcon.showAd("");//广告展示
        }
    }

    /**
     * Stores the request before touching the ad so onAdReady can replay it. Trace:
     * setFeedShow(true) on an unready ad → loadFeedAd → later onAdReady → setFeedShow(true) →
     * isReady() is true → visible. Hiding only hides and starts no load; with a null feedAd only
     * the flag is stored.
     */
    public static void setFeedShow(boolean isShow) {
        mGameMainActivity.mFeedIsShow = isShow;
        if (mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            //未加载广告且需要显示时才加载
            if (isShow) {
                if (mGameMainActivity.feedAd.isReady()) {
                    mGameMainActivity.feedAd.setVisibility(true);
                } else {
                    loadFeedAd();
                }
            } else {
                mGameMainActivity.feedAd.setVisibility(false);
            }
        }
    }

    /**
     * Same pattern as setFeedShow, for the second feed ad and mFeedIsShow2.
     */
    public static void setFeedShow2(boolean isShow) {
        mGameMainActivity.mFeedIsShow2 = isShow;
        if (mGameMainActivity.feedAd2 != null) {
            Log.i(TAG, "设置feed2广告Visibility：" + isShow);
            //未加载广告且需要显示时才加载
            if (isShow) {
                if (mGameMainActivity.feedAd2.isReady()) {
                    mGameMainActivity.feedAd2.setVisibility(true);
                } else {
                    loadFeedAd2();
                }
            } else {
                mGameMainActivity.feedAd2.setVisibility(false);
            }
        }
    }

    /**
     * Same pattern for the icon feed; its dismissal handler calls this with true after 45 s.
     */
    public static void setFeedShowIcon(boolean isShow) {
        mGameMainActivity.mFeedIsShowIcon = isShow;
        if (mGameMainActivity.feedAdIcon != null) {
            Log.i(TAG, "设置feed3广告Visibility：" + isShow);
            //未加载广告且需要显示时才加载
            if (isShow) {
                if (mGameMainActivity.feedAdIcon.isReady()) {
                    mGameMainActivity.feedAdIcon.setVisibility(true);
                } else {
                    loadFeedAdIcon();
                }
            } else {
                mGameMainActivity.feedAdIcon.setVisibility(false);
            }
        }
    }


    /**
     * Starts a full-video load with an empty ID when the ad exists; nothing is shown.
     */
    public static void loadFullVideoAd() {
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("");//广告加载
        }
    }

    /**
     * One accepted call per 3000 ms, boundary included: after an accepted call at 10000 ms, a call
     * at 12500 (gap 2500) is dropped silently without moving the stamp, while one at 13001 is
     * accepted. The stamp moves on acceptance even when the ad is missing or not ready, in which
     * case a load starts instead of a show.
     */
    public static void showFullVideoAd() {
        long currentTime = System.currentTimeMillis();
        if (0 != mFullVideoTime && currentTime - mFullVideoTime <= 3000) {
            // 请求过于频繁时不处理
        } else {
            mFullVideoTime = currentTime;

            if (mGameMainActivity.fullVideoAd != null) {
                if (mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd.showAd("");//广告展示
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    //补充加载广告
                    mGameMainActivity.fullVideoAd.loadAd("");
                }
            }
        }
    }

    /**
     * Shares mFullVideoTime with showFullVideoAd, so an accepted call to either one blocks both
     * for 3 s.
     */
    public static void showFullVideoAd2() {
        long currentTime = System.currentTimeMillis();
        if (0 != mFullVideoTime && currentTime - mFullVideoTime <= 3000) {
            // 请求过于频繁时不处理
        } else {
            mFullVideoTime = currentTime;

            if (mGameMainActivity.fullVideoAd2 != null) {
                if (mGameMainActivity.fullVideoAd2.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd2.showAd("");//广告展示
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    //补充加载广告
                    mGameMainActivity.fullVideoAd2.loadAd("");
                }
            }
        }
    }


    /**
     * Uses the same ad ID string as the show and reload calls for this slot.
     */
    public static void loadRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("YOUR_REWARD_VIDEO_AD_ID");
        }
    }

    public static void loadRewardVideoAdExit() {
        if (mGameMainActivity.rewardVideoAd_Exit != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd_Exit.loadAd("");
        }
    }

    /**
     * Unlike the full-video methods, each outcome reaches the JS side: a throttled call (within
     * 3000 ms of the last accepted one) gets onVideoAdFailed and leaves the stamp unchanged; a
     * missing or unready ad gets onVideoAdNotReady, and an unready one also starts a load. A shown
     * ad reports later through its listener.
     */
    public static void showRewardVideoAd() {
        long currentTime = System.currentTimeMillis();
        if (0 != mRewardVideoTime && currentTime - mRewardVideoTime <= 3000) {
            Log.i(TAG, "reward video ad request too frequently");
            JSBridgePlugin.callbackRewardVideoToJS("onVideoAdFailed");
            return;
        }
        // The stamp is taken before the ad is checked, so a not-ready attempt still blocks another
        // try for 3 s.
        mRewardVideoTime = currentTime;

        if (mGameMainActivity.rewardVideoAd != null) {
            if (mGameMainActivity.rewardVideoAd.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                mGameMainActivity.rewardVideoAd.showAd("YOUR_REWARD_VIDEO_AD_ID");
            } else {
                Log.i(TAG, "reward video ad is not ready");
                JSBridgePlugin.callbackRewardVideoToJS("onVideoAdNotReady");
                //补充加载广告
                mGameMainActivity.rewardVideoAd.loadAd("YOUR_REWARD_VIDEO_AD_ID");
            }
        } else {
            Log.i(TAG, "reward video ad is null");
            JSBridgePlugin.callbackRewardVideoToJS("onVideoAdNotReady");
        }
    }

    /**
     * Throttled on its own stamp, independent of showRewardVideoAd; dropped calls give no
     * callback.
     */
    public static void showRewardVideoAdExit() {
        long currentTime = System.currentTimeMillis();
        if (0 != mRewardVideoTime_Exit && currentTime - mRewardVideoTime_Exit <= 3000) {
            // 请求过于频繁时不处理
        } else {
            mRewardVideoTime_Exit = currentTime;

            if (mGameMainActivity.rewardVideoAd_Exit != null) {
                if (mGameMainActivity.rewardVideoAd_Exit.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd_Exit.showAd("");
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    //补充加载广告
                    mGameMainActivity.rewardVideoAd_Exit.loadAd("");
                }
            }
        }
    }

    /**
     * Shows the interstitial when ready, otherwise only starts a load, so the game has to call
     * again after loading to see it; no callback reaches the JS side.
     */
    public static void showInterstitialAd() {
        if (mGameMainActivity.interstitialAd != null) {
            if (mGameMainActivity.interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd.showAd("");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd.loadAd("");
            }
        }
    }

    /**
     * Same as showInterstitialAd for interstitial 2, which intoGameShowInterstitialAd and
     * onRestart call.
     */
    public static void showInterstitialAd2() {
        if (mGameMainActivity.interstitialAd2 != null) {
            if (mGameMainActivity.interstitialAd2.isReady()) {
                Log.i(TAG, "展示插屏2---->");
                mGameMainActivity.interstitialAd2.showAd("");
            } else {
                Log.i(TAG, "加载插屏2---->");
                mGameMainActivity.interstitialAd2.loadAd("");
            }
        }
    }

    public static void showInterstitialAd3() {
        if (mGameMainActivity.interstitialAd3 != null) {
            if (mGameMainActivity.interstitialAd3.isReady()) {
                Log.i(TAG, "展示插屏3---->");
                mGameMainActivity.interstitialAd3.showAd("");
            } else {
                Log.i(TAG, "加载插屏3---->");
                mGameMainActivity.interstitialAd3.loadAd("");
            }
        }
    }

    /**
     * Requests the banner through showAd; setBannerShow uses it when the banner is not ready.
     */
    public static void loadBanner() {
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("");
        }
    }

    public static void loadBanner2() {
        if (mGameMainActivity.bannerAd2 != null) {
            Log.i(TAG, "展示banner2---->");
            mGameMainActivity.bannerAd2.showAd("");
        }
    }

    /**
     * Same record-then-act pattern as setFeedShow; BannerAdListener replays mBannerIsShow on ready
     * and calls this with true 30 s after a failure or a dismissal.
     */
    public static void setBannerShow(boolean isShow) {
        mGameMainActivity.mBannerIsShow = isShow;

        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            // 未加载广告且需要显示时才加载
            if (isShow) {
                if (mGameMainActivity.bannerAd.isReady()) {
                    mGameMainActivity.bannerAd.setVisibility(true);
                } else {
                    loadBanner();
                }
            } else {
                mGameMainActivity.bannerAd.setVisibility(false);
            }
        }
    }

    /**
     * Second banner, same pattern, tracking mBannerIsShow2.
     */
    public static void setBannerShow2(boolean isShow) {
        mGameMainActivity.mBannerIsShow2 = isShow;
        if (mGameMainActivity.bannerAd2 != null) {
            Log.i(TAG, "设置banner2广告Visibility：" + isShow);
            // 未加载广告且需要显示时才加载
            if (isShow) {
                if (mGameMainActivity.bannerAd2.isReady()) {
                    mGameMainActivity.bannerAd2.setVisibility(true);
                } else {
                    loadBanner2();
                }
            } else {
                mGameMainActivity.bannerAd2.setVisibility(false);
            }
        }
    }

    public static void loadInfeedAd() {
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "展示贴片广告---->");
            mGameMainActivity.infeedAd.showAd("");
        }
    }

    /**
     * Same pattern as setFeedShow for the infeed ad and mInfeedIsShow.
     */
    public static void setInfeedShow(boolean isShow) {
        mGameMainActivity.mInfeedIsShow = isShow;
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "设置infeed广告Visibility：" + isShow);
            //未加载广告且需要显示时才加载
            if (isShow) {
                if (mGameMainActivity.infeedAd.isReady()) {
                    mGameMainActivity.infeedAd.setVisibility(true);
                } else {
                    loadInfeedAd();
                }
            } else {
                mGameMainActivity.infeedAd.setVisibility(false);
            }
        }
    }

    /**
     * Starts an SDK purchase for the fixed pay code test1 with a fresh time-based order ID;
     * results are only logged and a cancel is ignored.
     */
    public static void pay() {
        //支付信息
        PayInfo payInfo = new PayInfo();
        // 按时间生成的订单id
        payInfo.setCpOrderId(GameMainActivity.getOrderIdByTime());
        //计费点
        payInfo.setPayCode("test1");
        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo result) {
                Log.i(TAG, "pay onSuccess " + result.toString());
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "pay onFailure errMsg=" + msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Builds a 22-character ID: 17 digits of formatted local time (year down to milliseconds)
     * followed by a zero-padded 5-digit random suffix, so two calls in the same millisecond differ
     * only when their suffixes do.
     */
    public static String getOrderIdByTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        SecureRandom r = new SecureRandom();
        // nextInt() % 100000 lies in -99999..99999, and flipping the sign gives 0..99999;
        // Integer.MIN_VALUE yields -83648, so the negation cannot overflow. Example: -4217 becomes
        // 4217 and prints as 04217.
        int num = r.nextInt() % 100000;
        if (num < 0) {
            num = -num;
        }
        return String.format("%s%05d", sdf.format(new Date()), num);
    }

    /**
     * Runs the SDK's missing-order check; each result is only logged.
     */
    public static void checkMissingOrders() {
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo result) {
                Log.i(TAG, "checkMissingOrders onSuccess " + result.toString());
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + msg);
            }
        });
    }

    // 登录接口
    public static void login() {
        // Logs in with the stored activity instance; on success the user ID and name are read into
        // locals only, and a null result is skipped.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo result) {
                Log.i(TAG, "login onSuccess ");
                if (result != null) {
                    Log.i(TAG, result.toString());
                    //用户编号
                    if (!TextUtils.isEmpty(result.getUserId())) {
                        String userId = result.getUserId();
                    }
                    //用户账号
                    if (!TextUtils.isEmpty(result.getUserId())) {
                        String userName = result.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, "login onFailure errMsg=" + msg);
            }
        });
    }

    public static void jumpSpecialArea() {
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * 角色等级信息上报接口
     */
    public static void reportUserGameInfoData() {

        // All eight role fields are sent as empty strings.
        Map<String, String> params = new HashMap<String, String>();
        // 此处为游戏角色id
        params.put("roleId", "");
        // 此处为游戏角色名称
        params.put("roleName", "");
        // 此处为游戏内角色等级
        params.put("roleLevel", "");
        // 此处为区服id
        params.put("areaId", "");
        // 此处为区服名
        params.put("areaName", "");
        // 此处为当前章节
        params.put("chapter", "");
        // 此处为战斗力
        params.put("combatValue", "");
        // 此处为积分
        params.put("pointValue", "");
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, params);
    }

    public static void onEvent(String eventId) {
        HNCUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    /**
     * Always attaches the single pair ss=1 to the event.
     */
    public static void onEventObject(String eventId) {

        Map<String, String> param = new HashMap<String, String>();
        param.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, eventId, param);
    }

    /**
     * Sends an empty parameter map along with the numeric value.
     */
    public static void onEventValue(String eventId, int value) {
        Map<String, String> param = new HashMap<String, String>();
        HNCUnionSDK.onEventValue(mGameMainActivity, eventId, param, value);
    }

    public static void querySubscriptionStatus() {

        // A null list is skipped; each entry's pay code, validity, purchase time and expiry time
        // are read into locals only, and failures are logged.
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {

                if (list != null) {

                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo info = list.get(i);
                        String payCode = info.getPayCode();

                        //是否在订阅期内：
                        // 在订阅期内 [true] 过期 [false]
                        boolean isValid = info.isSubsValid();

                        //订阅时间
                        String purchaseTime = info.getPurchaseTime();
                        //失效时间
                        String expirationDate = info.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    public static void querySubscriptionRecords() {
        // Same as querySubscriptionStatus without the validity check.
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {

                if (list != null) {

                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo info = list.get(i);
                        String payCode = info.getPayCode();

                        //订阅时间
                        String purchaseTime = info.getPurchaseTime();
                        //失效时间
                        String expirationDate = info.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(TAG, msg);
            }
        });
    }

    /**
     * Constant false, so dispatchKeyEvent always records exitShowFullVideo as false.
     */
    private boolean exitShowFullVideo() {
        return false;
    }

    /**
     * Constant false, so dispatchKeyEvent always records exitShowRewardVideo as false.
     */
    private boolean exitShowRewardVideo() {
        return false;
    }

    /**
     * Constant false, so onRestart does not show interstitial 2.
     */
    public static boolean autoInsert3Show() {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's ACTION_DOWN is consumed and starts the quit flow; its ACTION_UP and
        // all other keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Recomputed on each press; RewardVideoExitAdListener and FullVideoAdListener read
                // these on dismissal to decide whether to quit 500 ms later.
                exitShowRewardVideo = exitShowRewardVideo();
                exitShowFullVideo = exitShowFullVideo();
                Log.d(TAG, "退出视频" + " 条件: " + exitShowRewardVideo + "\t 视频是否准备好：" + isReadyRewardVideoAdExit);
                Log.d(TAG, "退出视频 直接退出");
                quitApp();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 退出游戏
     */
    final void quitApp() {
        Log.i(TAG, "调用退出接口---->");
        // The SDK decides whether to quit: onQuit finishes the activity, kills the process and
        // exits the VM, so nothing after it runs; onCancel leaves the game as it was.
        // Package-private so the quit tasks can call it after an exit video.
        HNCUnionSDK.quit(this, new IHNQuitResultListener() {

            @Override
            public void onQuit() {
                GameMainActivity.this.finish();
                Process.killProcess(Process.myPid());
                System.exit(0);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Relays to super, then the SDK, then each existing ad among bannerAd, interstitialAd,
     * rewardVideoAd, fullVideoAd, the three feeds and infeedAd; the later lifecycle relays use the
     * same order and set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        HNCUnionSDK.onStart(this);
        if (bannerAd != null) {
            bannerAd.onStart();
        }
        if (interstitialAd != null) {
            interstitialAd.onStart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
        if (feedAd != null) {
            feedAd.onStart();
        }
        if (feedAd2 != null) {
            feedAd2.onStart();
        }
        if (feedAdIcon != null) {
            feedAdIcon.onStart();
        }
        if (infeedAd != null) {
            infeedAd.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HNCUnionSDK.onRestart(this);
        if (autoInsert3Show()) {
            showInterstitialAd2();
        }
        // Hides the status bar and virtual keys again on return, as onCreate did.
        ScreenAdapterUtil.hideStatusAndVirKey(this);
        if (bannerAd != null) {
            bannerAd.onRestart();
        }
        if (interstitialAd != null) {
            interstitialAd.onRestart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
        if (feedAd != null) {
            feedAd.onRestart();
        }
        if (feedAd2 != null) {
            feedAd2.onRestart();
        }
        if (feedAdIcon != null) {
            feedAdIcon.onRestart();
        }
        if (infeedAd != null) {
            infeedAd.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HNCUnionSDK.onResume(this);
        if (bannerAd != null) {
            bannerAd.onResume();
        }
        if (interstitialAd != null) {
            interstitialAd.onResume();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }
        if (feedAd != null) {
            feedAd.onResume();
        }
        if (feedAd2 != null) {
            feedAd2.onResume();
        }
        if (feedAdIcon != null) {
            feedAdIcon.onResume();
        }
        if (infeedAd != null) {
            infeedAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HNCUnionSDK.onPause(this);
        if (bannerAd != null) {
            bannerAd.onPause();
        }
        if (interstitialAd != null) {
            interstitialAd.onPause();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }
        if (feedAd != null) {
            feedAd.onPause();
        }
        if (feedAd2 != null) {
            feedAd2.onPause();
        }
        if (feedAdIcon != null) {
            feedAdIcon.onPause();
        }
        if (infeedAd != null) {
            infeedAd.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        HNCUnionSDK.onStop(this);
        if (bannerAd != null) {
            bannerAd.onStop();
        }
        if (interstitialAd != null) {
            interstitialAd.onStop();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
        if (feedAd != null) {
            feedAd.onStop();
        }
        if (feedAd2 != null) {
            feedAd2.onStop();
        }
        if (feedAdIcon != null) {
            feedAdIcon.onStop();
        }
        if (infeedAd != null) {
            infeedAd.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HNCUnionSDK.onDestroy(this);
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
        if (feedAd != null) {
            feedAd.onDestroy();
        }
        if (feedAd2 != null) {
            feedAd2.onDestroy();
        }
        if (feedAdIcon != null) {
            feedAdIcon.onDestroy();
        }
        if (infeedAd != null) {
            infeedAd.onDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNCUnionSDK.onNewIntent(this, intent);
        if (bannerAd != null) {
            bannerAd.onNewIntent(intent);
        }
        if (interstitialAd != null) {
            interstitialAd.onNewIntent(intent);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }
        if (feedAd != null) {
            feedAd.onNewIntent(intent);
        }
        if (feedAd2 != null) {
            feedAd2.onNewIntent(intent);
        }
        if (feedAdIcon != null) {
            feedAdIcon.onNewIntent(intent);
        }
        if (infeedAd != null) {
            infeedAd.onNewIntent(intent);
        }
    }

    /**
     * Only the ads get the saved state; the SDK is not called here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (bannerAd != null) {
            bannerAd.onSaveInstanceState(outState);
        }
        if (interstitialAd != null) {
            interstitialAd.onSaveInstanceState(outState);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }
        if (feedAd != null) {
            feedAd.onSaveInstanceState(outState);
        }
        if (feedAd2 != null) {
            feedAd2.onSaveInstanceState(outState);
        }
        if (feedAdIcon != null) {
            feedAdIcon.onSaveInstanceState(outState);
        }
        if (infeedAd != null) {
            infeedAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
        if (bannerAd != null) {
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd != null) {
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }
        if (feedAd2 != null) {
            feedAd2.onConfigurationChanged(newConfig);
        }
        if (feedAdIcon != null) {
            feedAdIcon.onConfigurationChanged(newConfig);
        }
        if (infeedAd != null) {
            infeedAd.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Results go only to the SDK, not to the ads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Returns "" for a null context or an empty name, defaultValue when the key is absent or maps
     * to an empty string, and otherwise String.valueOf of the value, so an integer 5 comes back as
     * "5". Any exception, including a missing package or a null metaData bundle when the manifest
     * declares none, is printed and yields "".
     */
    public static String getMetaDataFromApplication(Context context, String metaDataName, String defaultValue) {
        String result = "";
        if (context == null || TextUtils.isEmpty(metaDataName)) {
            return result;
        }

        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo != null) {
                Object value = appInfo.metaData.get(metaDataName);
                if (value == null || ((value instanceof String) && ((String) value).isEmpty())) {
                    return defaultValue;
                }
                result = String.valueOf(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Inclusive at both ends: min 3, max 7 → nextInt(5) gives 0..4, plus 3 → 3..7. Equal or
     * reversed bounds throw IllegalArgumentException.
     */
    private static int getRandomNumberInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }
}
