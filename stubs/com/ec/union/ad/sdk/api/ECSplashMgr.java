/*
 * Stand-in for the com.ec.union ad/login/pay SDK, which no registry serves. No ad, sign-in or
 * billing service is reached: this only answers plainly so that the project's code can run.
 */
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

/**
 * Shows the splash at once (an empty id fails), then starts the entry class and finishes the
 * splash activity.
 */
public class ECSplashMgr {
    private static final String TAG = "ECSplashMgr";
    private static final ECSplashMgr INSTANCE = new ECSplashMgr();

    Activity activity;
    private IECAdListener listener;
    private String entryClassName;

    public static ECSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IECAdListener listener) {
        Log.i(TAG, "createSplash");
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String entryClassName) {
        Log.i(TAG, "setSplashEntryClsNm " + entryClassName);
        this.entryClassName = entryClassName;
    }

    public void showSplash(String id) {
        Log.i(TAG, "showSplash " + id);
        if (id.isEmpty()) {
            listener.onAdFailed(new ECAdError(-1, "splash: no ad id"));
        } else {
            listener.onAdShow();
            listener.onAdDismissed();
        }
        activity.startActivity(new Intent().setClassName(activity, entryClassName));
        activity.finish();
    }
}
