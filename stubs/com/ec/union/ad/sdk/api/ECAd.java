/*
 * Stand-in for the com.ec.union ad/login/pay SDK, which no registry serves. No ad, sign-in or
 * billing service is reached: this only answers plainly so that the project's code can run.
 */
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

/**
 * One ad slot. An id that is not empty loads at once; a ready interstitial or video shows,
 * rewards (videos only) and is dismissed at once, and must then be loaded again.
 */
public class ECAd {
    private static final String TAG = "ECAd";

    private final IECAdListener listener;
    private final ECAdType type;
    private boolean ready;
    private boolean visible;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.listener = listener;
        this.type = type;
        Log.i(TAG, type + " created for " + activity.getClass().getSimpleName());
    }

    public void loadAd(String id) {
        Log.i(TAG, type + " loadAd " + id);
        if (id.isEmpty()) {
            listener.onAdFailed(new ECAdError(-1, type + ": no ad id"));
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public void showAd(String id) {
        Log.i(TAG, type + " showAd " + id);
        if (id.isEmpty() || !ready || type == ECAdType.BANNER || type == ECAdType.FEED
                || type == ECAdType.INFEED) {
            loadAd(id);
            return;
        }
        listener.onAdShow();
        if (type == ECAdType.REWARDVIDEO || type == ECAdType.FULLVIDEO) {
            listener.onAdReward();
        }
        ready = false;
        listener.onAdDismissed();
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean visible) {
        Log.i(TAG, type + " setVisibility " + visible);
        this.visible = visible;
        if (visible && ready) {
            listener.onAdShow();
        }
    }

    public void onStart() {
        Log.i(TAG, type + " onStart");
    }

    public void onRestart() {
        Log.i(TAG, type + " onRestart");
    }

    public void onResume() {
        Log.i(TAG, type + " onResume");
    }

    public void onPause() {
        Log.i(TAG, type + " onPause");
    }

    public void onStop() {
        Log.i(TAG, type + " onStop");
    }

    public void onDestroy() {
        Log.i(TAG, type + " onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, type + " onNewIntent " + intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, type + " onSaveInstanceState " + outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, type + " onConfigurationChanged " + newConfig);
    }
}
