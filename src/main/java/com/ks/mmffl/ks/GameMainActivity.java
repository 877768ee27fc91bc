/*
 * Hosts the game's web page in a full-screen activity and connects it to an ad, login, payment and
 * analytics SDK. onCreate stores the instance in a static field, creates six ECAd slots and starts
 * login, whose callbacks load the launch URL on both success and failure. The static methods act
 * on that stored instance and report ad outcomes through the callback fields held by JSBridge,
 * sending 1 when an ad is shown or rewarded and 0 when it fails. Lifecycle callbacks go to
 * ECUnionSDK and to each non-null ad slot; onSaveInstanceState goes only to the slots, and
 * activity and permission results go only to the SDK.
 */
package com.ks.mmffl.ks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.platform.IECCustomListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.EPSubscriptionInfo;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;
import com.ks.mmffl.R;
import com.ks.mmffl.cordova.activity.MyCordovaActivity;
import com.ks.mmffl.cordova.jsbridge.JSBridge;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameMainActivity extends MyCordovaActivity
{
    private static final String TAG = GameMainActivity.class.getSimpleName();

    /**
     * Time in milliseconds of the last request that showFullVideoAd accepted. A value of 0 means
     * no request has been accepted yet, which lets the first call through.
     */
    private static long mFullVideoTime;
    /**
     * Same role as mFullVideoTime, but for showRewardVideoAd. Keeping a separate timestamp means a
     * full video request never throttles a reward video request.
     */
    private static long mRewardVideoTime;
    /**
     * Assigned in onCreate before initAd and login run. Every static method dereferences it, so
     * calling any of them before onCreate throws NullPointerException.
     */
    public static GameMainActivity mGameMainActivity;

    /**
     * Desired visibility for the banner, feed and infeed slots. The matching setXShow method sets
     * it, the slot's onAdReady reapplies it and onAdDismissed resets it to false. This lets a show
     * request made before the ad has loaded take effect once the ad is ready.
     */
    private boolean mBannerIsShow = false;
    private boolean mFeedIsShow = false;
    private boolean mInfeedIsShow = false;

    /**
     * One ECAd per slot type. initAd creates each slot only while its field is null, and no code
     * in this class assigns null again.
     */
    private ECAd bannerAd,interstitialAd,
                rewardVideoAd,fullVideoAd,
                feedAd,infeedAd;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must be assigned before initAd and login, because login and the ad helpers reach the
        // activity only through this static field.
        mGameMainActivity = GameMainActivity.this;

        setContentView(R.layout.main_acitvity);
        myLayout = findViewById(R.id.view_main_layout);

        // Immersive sticky mode hides the status and navigation bars. The LAYOUT flags size the
        // content as if the bars were hidden, so the layout does not shift when a swipe briefly
        // reveals them.
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // From API 28, the window may draw into the display cutout along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // The SDK receives the activity before the custom-data, ad and login calls that follow.
        ECUnionSDK.onMainActivityCreate(this);

        // This result is only logged. GetCustomData repeats the request and passes the string on
        // to JSBridge.
        requestCustomData(this,new IECCustomListener() {
            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "custom data str : " + s);
            }

            @Override
            public void onFail(String s) {
                Log.i(TAG, s);
            }
        });

        //广告初始化
        initAd();

        //登录完成后加载url
        login();
    }

    /**
     * 获取服务端自定义数据
     *
     * @param activity 必传参数，调用接口传入当前activity即可
     * @param listener 获取自定义数据接口回调
     */
    public static void requestCustomData(Activity activity, IECCustomListener listener) {
        ECUnionSDK.requestCustomData(activity, listener);
    }

    /**
     * A slot is created only while its field is null, so calling this again does not add listeners
     * or repeat preloads for existing slots. Interstitial, reward video and full video slots start
     * loading right away. Banner, feed and infeed slots load only when their show method is
     * called.
     */
    public void initAd(){
        /*初始化BANNER广告位*/
        if (bannerAd == null){
            bannerAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "banner onAdFailed: " + ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Reapplies the last requested visibility now that the banner has loaded. If
                    // setBannerShow(true) was called before the banner was ready, this is the
                    // point where it becomes visible.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // A dismissed banner counts as hidden, so a later onAdReady will not show it
                    // again unless setBannerShow(true) is called.
                    mBannerIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, ECAdType.BANNER);
        }

        /*初始化INTERSTITIAL广告位*/
        if (interstitialAd == null){
            // Reports to callbackADInterstitial with 1 when the ad is displayed and 0 when it
            // fails. After dismissal, every configured ID is reloaded so the next
            // showInterstitialAd finds a ready ad.
            interstitialAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    if(JSBridge.callbackADInterstitial !=null){
                        JSBridge.callbackADInterstitial.success(JSBridge.buildRespond(1));
                    }
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + ecAdError.toString());
                    if(JSBridge.callbackADInterstitial !=null){
                        JSBridge.callbackADInterstitial.success(JSBridge.buildRespond(0));
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    /*预加载一次插屏广告*/
                    if (interstitialAd != null){
                        for (String id : AdConstant.INTERSTITIAL_ID) {
                            interstitialAd.loadAd(id);
                        }
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
            /*预加载一次插屏广告*/
            for (String id : AdConstant.INTERSTITIAL_ID) {
                // Initial preload for each interstitial ID, in array order.
                interstitialAd.loadAd(id);
            }
        }

        /*初始化REWARDVIDEO广告位*/
        if (rewardVideoAd == null){
            // Only onAdFailed (0) and onAdReward (1) report through callbackADVideo. A video that
            // closes without granting a reward sends no response.
            rewardVideoAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + ecAdError.toString());
                    if(JSBridge.callbackADVideo !=null){
                        JSBridge.callbackADVideo.success(JSBridge.buildRespond(0));
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    // Preloads the next video after each dismissal, so the following show does not
                    // have to wait for a load.
                    if (rewardVideoAd != null){
                        /*预加载一次激励视频*/
                        rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    //发放奖励
                    if(JSBridge.callbackADVideo !=null){
                        JSBridge.callbackADVideo.success(JSBridge.buildRespond(1));
                    }
                }
            }, ECAdType.REWARDVIDEO);
            /*预加载一次激励视频*/
            loadRewardVideoAd();
        }

        /*初始化FULLVIDEO广告位*/
        if (fullVideoAd == null){
            // Follows the reward slot's pattern on callbackADFullVideo: 0 on failure, 1 on reward.
            // FULLVIDEO_ID is reloaded after dismissal.
            fullVideoAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "fullVideo onAdFailed: " + ecAdError.toString());
                    if(JSBridge.callbackADFullVideo !=null){
                        JSBridge.callbackADFullVideo.success(JSBridge.buildRespond(0));
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    if (fullVideoAd != null){
                        /*预加载一次全屏视频*/
                        fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    if(JSBridge.callbackADFullVideo !=null){
                        JSBridge.callbackADFullVideo.success(JSBridge.buildRespond(1));
                    }
                }
            }, ECAdType.FULLVIDEO);
            /*预加载一次全屏视频*/
            fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }

        /*初始化FEED广告位*/
        if (feedAd == null){
            feedAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "feed onAdFailed: " + ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Uses the same deferred-show handling as the banner. The stored mFeedIsShow
                    // flag decides whether the newly loaded feed ad becomes visible.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, ECAdType.FEED);
        }

        /*初始化INFEED广告位*/
        if (infeedAd == null){
            infeedAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError ecAdError) {
                    Log.i(TAG, "infeed onAdFailed: " + ecAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady");
                    // Uses the same deferred-show handling as the banner, driven by mInfeedIsShow.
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
            }, ECAdType.INFEED);
        }
    }

    //获取服务端自定义数据并回传给JS
    public static void GetCustomData(){
        // Unlike the request in onCreate, this passes the returned string unchanged to
        // callbackGetCustomData. Failures are only logged, and no callback response is sent for
        // them.
        requestCustomData(mGameMainActivity,new IECCustomListener() {
            @Override
            public void onSuccess(String s) {
                Log.i("GetCustomData", s);
                if(JSBridge.callbackGetCustomData !=null){
                    JSBridge.callbackGetCustomData.success(s);
                }
            }

            @Override
            public void onFail(String s) {
                Log.i("GetCustomData", s);
            }
        });
    }

    //加载feed广告
    public static void loadFeedAd(){
        Log.i(TAG, "加载feed广告---->");
        // Calls showAd rather than loadAd. setFeedShow takes this path when the feed is not ready,
        // and the onAdReady listener then applies the stored flag.
        if(mGameMainActivity.feedAd != null)
            mGameMainActivity.feedAd.showAd(AdConstant.FEED_ID);
    }

    //设置feed广告显示开关
    public static void setFeedShow(boolean isShow){
        // The flag is stored before the null check, so the requested state is kept for the
        // onAdReady listener to reapply.
        mGameMainActivity.mFeedIsShow = isShow;
        if(mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            if (isShow) {
                // Example: setFeedShow(true) while the ad is not ready stores true and calls
                // loadFeedAd. When onAdReady fires, it calls setFeedShow(true) again; isReady is
                // now true, so the ad becomes visible.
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

    //加载全屏广告
    public static void loadFullVideoAd(){
        if(mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }
    }

    //显示全屏广告
    public static void showFullVideoAd(){
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - mFullVideoTime;
        // Accepts at most one request per 3000 ms. The first call passes because the stored time
        // is 0. A call 2000 ms later is ignored, and a call 3001 ms later passes. The time is
        // recorded even when the ad is not ready, so the reload path also waits out the interval.
        if (0 == mFullVideoTime || timeInterval > 3000) {// 限制展示频率
            mFullVideoTime = currentTime;
            if(mGameMainActivity.fullVideoAd != null) {
                if (mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd.showAd(AdConstant.FULLVIDEO_ID);
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    // When the ad is not ready, nothing is shown now and a load starts instead. A
                    // call after the interval can show the loaded ad. A failed load reports 0
                    // through onAdFailed.
                    mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                }
            }
        }
    }

    //加载激励视频广告
    public static void loadRewardVideoAd(){
        if(mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
        }
    }

    //显示激励视频广告
    public static void showRewardVideoAd(){
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - mRewardVideoTime;
        // Uses the same 3000 ms window as showFullVideoAd, tracked with its own timestamp.
        if (0 == mRewardVideoTime || timeInterval > 3000) {// 限制展示频率
            mRewardVideoTime = currentTime;
            if(mGameMainActivity.rewardVideoAd != null) {
                if (mGameMainActivity.rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd.showAd(AdConstant.REWARDVIDEO_ID);
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                }
            }
        }
    }

    //显示插屏广告
    public static void showInterstitialAd(int index){
        // index must lie within AdConstant.INTERSTITIAL_ID, or an ArrayIndexOutOfBoundsException
        // is thrown. isReady is asked of the slot as a whole, not of the chosen ID. No time
        // throttle applies here.
        if(mGameMainActivity.interstitialAd != null) {
            if (mGameMainActivity.interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd.showAd(AdConstant.INTERSTITIAL_ID[index]);
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd.loadAd(AdConstant.INTERSTITIAL_ID[index]);
            }
        }
    }

    //展示接口
    public static void loadBanner(){
        // Requests display through showAd. setBannerShow and the onAdReady listener then control
        // visibility.
        if(mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd(AdConstant.BANNER_ID);
        }
    }

    //显示/隐藏接口
    public static void setBannerShow(boolean isShow){
        mGameMainActivity.mBannerIsShow = isShow;
        if(mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            if (isShow) {
                // Shows the banner directly if it is ready. Otherwise loadBanner starts it, and
                // onAdReady reapplies the stored true flag once it loads.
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

    //加载贴片广告
    public static void loadInfeedAd(){
        if(mGameMainActivity.infeedAd != null){
            Log.i(TAG, "展示贴片广告---->");
            // Requests display through showAd. setInfeedShow and the onAdReady listener control
            // whether the ad stays visible.
            mGameMainActivity.infeedAd.showAd(AdConstant.INFEED_ID);
        }
    }

    //显示/隐藏接口
    public static void setInfeedShow(boolean isShow){
        mGameMainActivity.mInfeedIsShow = isShow;
        if(mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "设置infeed广告Visibility：" + isShow);
            if (isShow) {
                // Works the same way as the feed example: a show request made before the ad is
                // ready completes when onAdReady calls back into this method.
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
     * 发起支付
     */
    public static void pay()
    {
        // Each call gets a fresh order ID from getOrderIdByTime, while the pay code is fixed.
        // Success and failure are only logged and cancel does nothing, so no result reaches
        // JSBridge.
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(getOrderIdByTime());
        payInfo.setPayCode("test1");
        ECUnionSDK.pay(mGameMainActivity, payInfo, new IECEPayResultListener() { // 成功，失败和取消三种状态回调
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, "pay onFailure errMsg=" + s);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 订单的唯一ID
     * <p>
     *     生成规则: 时间(精确到毫秒) + 5位随机数
     * </p>
     */
    public static String getOrderIdByTime() {
        // A new formatter is built on each call. SimpleDateFormat instances are not thread-safe,
        // so sharing one would need synchronization. The pattern produces a 17-digit timestamp
        // down to the millisecond.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        SecureRandom secureRandom = new SecureRandom();

        // nextInt() can be negative, so the remainder lies in -99999..99999 and is negated below
        // into 0..99999. Integer.MIN_VALUE % 100000 is -83648, so the negation cannot overflow.
        int rnd = secureRandom.nextInt() % 100000;

        if (rnd < 0) {
            rnd = -rnd;
        }

        // %05d pads to five digits; for example, rnd 42 becomes 00042, giving a 22-character ID.
        // Two calls in the same millisecond differ only in the random suffix.
        return String.format("%s%05d", simpleDateFormat.format(new Date()), rnd);
    }

    /**
     * 检测并补偿丢单
     */
    public static void checkMissingOrders() {
        // Both success and failure are only logged.
        ECUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + s);
            }
        });
    }

    /**
     * 登录，成功或失败后都加载页面
     */
    public static void login()
    {
        // The page is loaded from both onSuccess and onFailure, so the game starts whether or not
        // login succeeds. onCreate calls this after initAd, so the ad preloads start before the
        // page loads.
        ECUnionSDK.login(mGameMainActivity, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                // userInfo can be null even on success, and the page still loads in that case.
                if(userInfo != null){
                    Log.i(TAG, userInfo.toString());

                    String uid = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        uid = userInfo.getUserId();
                    }

                    String username = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        username = userInfo.getUserName();
                    }
                }

                mGameMainActivity.loadUrl(mGameMainActivity.launchUrl);

            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG,"login onFailure errMsg=" + s);

                mGameMainActivity.loadUrl(mGameMainActivity.launchUrl);
            }
        });
    }

    /**
     * 跳转专区
     */
    public static void jumpSpecialArea()
    {
        ECUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * 游戏上报角色数据，例如角色等级，战斗力等
     */
    public static void reportUserGameInfoData(){
        // Sends the fixed set of eight role keys, each with an empty string value.
        Map data = new HashMap();
        data.put("roleId", "");//角色ID
        data.put("roleName", "");//角色名称
        data.put("roleLevel", "");//角色等级
        data.put("areaId", "");//区服ID
        data.put("areaName", "");//区服名称
        data.put("chapter", "");//章节
        data.put("combatValue", "");//战斗力
        data.put("pointValue", "");//角色点券数量

        ECUnionSDK.reportUserGameInfoData(mGameMainActivity, data);
    }

    /**
     * 游戏埋点上报，统计关键事件条目
     */
    public static void onEvent(String eventId){
        ECUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    /**
     * 游戏埋点上报，统计事件属性
     */
    public static void onEventObject(String eventId){
        Map keyValues = new HashMap();
        // Every event is sent with the single fixed attribute ss=1.
        keyValues.put("ss", "1");
        ECUnionSDK.onEventObject(mGameMainActivity, eventId, keyValues);
    }

    /**
     * 游戏埋点上报 统计事件次数
     */
    public static void onEventValue(String eventId, int du){
        HashMap keyValues = new HashMap();
        // Sends an empty attribute map together with the count du.
        ECUnionSDK.onEventValue(mGameMainActivity, eventId, keyValues, du);
    }

    /**
     * 查询当前有效的订阅商品信息
     */
    public static void querySubscriptionStatus(){
        ECUnionSDK.querySubscriptionStatus(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                // A null list is skipped, and a failure message is only logged.
                if (list != null) {
                    EPSubscriptionInfo ePSubscriptionInfo;
                    for (int i = 0; i < list.size(); i++) {
                        ePSubscriptionInfo = list.get(i);
                        String payCode = ePSubscriptionInfo.getPayCode();
                        boolean isSubsValid = ePSubscriptionInfo.isSubsValid();
                        String purchaseTime = ePSubscriptionInfo.getPurchaseTime();
                        String expirationDate = ePSubscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, s);
            }
        });
    }

    /**
     * 查询所有订阅商品信息
     */
    public static void querySubscriptionRecords(){
        ECUnionSDK.querySubscriptionRecords(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                // A null list is skipped here too.
                if (list != null) {
                    EPSubscriptionInfo ePSubscriptionInfo;
                    for (int i = 0; i < list.size(); i++) {
                        ePSubscriptionInfo = list.get(i);
                        String payCode = ePSubscriptionInfo.getPayCode();
                        String purchaseTime = ePSubscriptionInfo.getPurchaseTime();
                        String expirationDate = ePSubscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, s);
            }
        });
    }

    //返回键交给渠道退出接口处理
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only the back key's ACTION_DOWN is intercepted, so each press makes one ECUnionSDK.quit
        // call. The matching ACTION_UP and all other keys go to super.
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK
                && event.getAction()==KeyEvent.ACTION_DOWN)//在此加上事件按下才触发
        {
            Log.i(TAG, "调用退出接口---->");

            //退出渠道
            ECUnionSDK.quit(this, new IECQuitResultListener() {
            @Override
            public void onQuit() {
                //游戏退出处理，杀掉进程
                GameMainActivity.this.finish();
                // On confirmation, the activity is finished and then the whole process is ended.
                // onCancel does nothing, so the game keeps running.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onCancel() {

            }
        });


            // Returning true consumes the back press whether or not the user confirms quitting, so
            // the default back handling never runs for it.
            return true;  //return true为不在执行此事件，false为关闭应用事件
        }
        return super.dispatchKeyEvent(event);
    }



    @Override
    protected void onStart()
    {
        super.onStart();
        // The SDK is notified first, then each slot in the same fixed order used by the other
        // lifecycle methods. The null checks keep this working for any slot initAd has not
        // created.
        ECUnionSDK.onStart(this);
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
        if (infeedAd != null) {
            infeedAd.onStart();
        }
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        ECUnionSDK.onRestart(this);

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
        if (infeedAd != null) {
            infeedAd.onRestart();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        ECUnionSDK.onResume(this);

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
        if (infeedAd != null) {
            infeedAd.onResume();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ECUnionSDK.onPause(this);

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
        if (infeedAd != null) {
            infeedAd.onPause();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        ECUnionSDK.onStop(this);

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
        if (infeedAd != null) {
            infeedAd.onStop();
        }
    }

    @Override
    public void onDestroy()
    {
        // Here the SDK and the slots are released before super.onDestroy. The other callbacks in
        // this class call super first.
        ECUnionSDK.onDestroy(this);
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
        if (infeedAd != null) {
            infeedAd.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The new intent goes to the SDK and then to each existing slot.
        ECUnionSDK.onNewIntent(this, intent);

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
        if (infeedAd != null) {
            infeedAd.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each existing slot writes its state into the same outState bundle.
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
        if (infeedAd != null) {
            infeedAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The SDK is told about the new configuration before the slots, matching the order used by
        // the other callbacks.
        ECUnionSDK.onConfigurationChanged(this,newConfig);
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
        if (infeedAd != null) {
            infeedAd.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results and permission results go only to ECUnionSDK, not to the ad slots.
        ECUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ECUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    /**
     * Reads a manifest meta-data value as a string. It returns an empty string, not defaultValue,
     * when context is null, when key is empty, or when any exception occurs while reading.
     * Otherwise it returns String.valueOf of the stored value, or defaultValue if the value is
     * absent or is an empty String. Example: an integer entry 5 yields "5"; a missing key with
     * default "x" yields "x".
     */
    public static String getMetaDataFromApplication(Context context, String key, String defaultValue) {
        String result = "";
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    Object obj = appInfo.metaData.get(key);
                    // Non-String values such as numbers or booleans always count as present. Only
                    // a String value must also be non-empty.
                    if (obj != null && (!(obj instanceof String) || !((String) obj).isEmpty())) {
                        defaultValue = String.valueOf(obj);
                    }
                } else {
                    // If no ApplicationInfo is returned, the result is an empty string whatever
                    // defaultValue was.
                    defaultValue = "";
                }
                result = defaultValue;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
