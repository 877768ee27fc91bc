/*
 * Serves as the launch splash screen. onCreate registers a listener with the ECSplashMgr
 * singleton, names GameMainActivity as the class to open after the splash, and only then shows the
 * splash slot from AdConstant. Every listener callback only logs, so nothing in this class reacts
 * to a failure or dismissal.
 */
package com.ks.mmffl.ks;

import android.os.Bundle;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

// 联运SDK开屏页
public class GameSplashActivity extends ECSplashActivity {

    private static final String TAG = "GameSplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The listener is set up before showSplash is called, so it is already registered when the
        // splash is requested.
        ECSplashMgr.getInstance().createSplash(new IECAdListener() {

            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError error) {
                Log.i(TAG, "splash onAdFailed: " + error.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });

        //设置开屏结束后进入游戏的入口类名称
        ECSplashMgr.getInstance().setSplashEntryClsNm(GameMainActivity.class.getName());

        // Called last, after both the listener and the entry class are in place.
        showSplash();
    }

    /**
     * 显示开屏
     */
    private void showSplash() {
        ECSplashMgr.getInstance().showSplash(AdConstant.SPLASH_ID);
    }
}
