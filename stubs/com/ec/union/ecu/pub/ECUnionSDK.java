/*
 * Stand-in for the com.ec.union ad/login/pay SDK, which no registry serves. No ad, sign-in or
 * billing service is reached: this only answers plainly so that the project's code can run.
 */
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.ec.union.ad.sdk.platform.IECCustomListener;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.PayInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Logs every call with its arguments. Sign-in fails and billing answers unpaid, as no service is
 * here; custom data comes from the app's manifest meta-data ECU_CUSTOM_DATA.
 */
public class ECUnionSDK {
    private static final String TAG = "ECUnionSDK";

    /** The activity last passed to onMainActivityCreate or onResume, for showClDialog. */
    private static Activity currentActivity;

    private static void log(String call, Object... args) {
        Log.i(TAG, call + " " + Arrays.deepToString(args));
    }

    public static void attachBaseContext(Application application) {
        log("attachBaseContext", application);
    }

    public static void onApplicationCreate(Application application) {
        log("onApplicationCreate", application);
    }

    public static void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        log("onApplicationConfigurationChanged", application, newConfig);
    }

    public static void onApplicationLowMemory(Application application) {
        log("onApplicationLowMemory", application);
    }

    public static void onApplicationTerminate(Application application) {
        log("onApplicationTerminate", application);
    }

    public static void onMainActivityCreate(Activity activity) {
        log("onMainActivityCreate", activity);
        currentActivity = activity;
    }

    public static void onStart(Activity activity) {
        log("onStart", activity);
    }

    public static void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
        currentActivity = activity;
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void onStop(Activity activity) {
        log("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", activity, intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged", activity, newConfig);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        log("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
    }

    public static void requestCustomData(Activity activity, IECCustomListener listener) {
        log("requestCustomData", activity);
        String data = null;
        try {
            Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            data = metaData == null ? null : metaData.getString("ECU_CUSTOM_DATA");
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, e);
        }
        if (data != null) {
            listener.onSuccess(data);
        } else {
            listener.onFail("no custom data configured (meta-data ECU_CUSTOM_DATA)");
        }
    }

    public static void login(Activity activity, IECELoginResultListener listener) {
        log("login", activity);
        listener.onFailure("no sign-in service in this stand-in");
    }

    public static void pay(Activity activity, PayInfo payInfo, IECEPayResultListener listener) {
        log("pay", activity, payInfo.getPayCode(), payInfo.getCpOrderId());
        listener.onFailure("unpaid: no billing service for payCode=" + payInfo.getPayCode()
                + " cpOrderId=" + payInfo.getCpOrderId());
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        log("checkMissingOrders", activity);
        listener.onFailure("no paid orders");
    }

    public static void querySubscriptionStatus(Activity activity, IECQuerySubsResultListener listener) {
        log("querySubscriptionStatus", activity);
        listener.onSuccess(new ArrayList<>());
    }

    public static void querySubscriptionRecords(Activity activity, IECQuerySubsResultListener listener) {
        log("querySubscriptionRecords", activity);
        listener.onSuccess(new ArrayList<>());
    }

    public static void jumpSpecialArea(Activity activity) {
        log("jumpSpecialArea", activity);
    }

    public static void reportUserGameInfoData(Activity activity, Map data) {
        log("reportUserGameInfoData", activity, data);
    }

    public static void onEvent(Activity activity, String eventId) {
        log("onEvent", activity, eventId);
    }

    public static void onEventObject(Activity activity, String eventId, Map keyValues) {
        log("onEventObject", activity, eventId, keyValues);
    }

    public static void onEventValue(Activity activity, String eventId, Map keyValues, int value) {
        log("onEventValue", activity, eventId, keyValues, value);
    }

    public static void quit(Activity activity, IECQuitResultListener listener) {
        log("quit", activity);
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void showClDialog() {
        log("showClDialog", currentActivity);
        new AlertDialog.Builder(currentActivity)
                .setTitle("Privacy")
                .setMessage("This game shows ads and may ask for payments through its platform.")
                .setPositiveButton("OK", null)
                .show();
    }
}
