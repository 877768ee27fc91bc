/*
 * Routes calls from the page's JavaScript to native ad and platform actions. execute matches the
 * action name, stores the given CallbackContext in the static slot for that ad kind, reads any
 * argument, and calls a small method that mostly forwards to static GameMainActivity methods or
 * ECUnionSDK. The fields are static and shared by every instance, so each new call of an action
 * replaces the callback kept from the last one. The three feed actions share one callback slot and
 * the parsed jsonObject.
 */
package com.ks.mmffl.cordova.jsbridge;

import android.util.Log;
import android.widget.Toast;

import com.ec.union.ecu.pub.ECUnionSDK;
import com.ks.mmffl.ks.GameMainActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge extends CordovaPlugin {
    //存放 js 传入的 CallbackContext，供异步回调使用

    //banner
    public static CallbackContext callbackADBanner;

    //全屏视屏
    public static CallbackContext callbackADFullVideo;

    //视屏
    public static CallbackContext callbackADVideo;

    //插屏
    public static CallbackContext callbackADInterstitial;

    //开屏
    public static CallbackContext callbackADSplash;

    //插屏视频
    public static CallbackContext callbackADInterstitialVideo;

    //信息流
    public static CallbackContext callbackAdFeed;

    //原生
    public static CallbackContext callbackADNative;

    //联运隐私 回调
    public static CallbackContext callbackPrivacy;

    /**
     * Holds the last JSON payload parsed by loadJson, or null when that string was empty; each
     * feed or YMEvent call overwrites it.
     */
    public static JSONObject jsonObject;

    //获取渠道自定义信息
    public static CallbackContext callbackGetCustomData;

    /**
     * Returning true tells Cordova the action was handled; no callback is answered here, they are
     * only saved for later replies.
     */
    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        Log.i("JSBridge Tag", action);
        if ("ShowADBanner".equals(action)) {   //banner显示隐藏
            callbackADBanner = callbackContext;
            String cmdSwitch = args.getString(0);
            ShowADBanner(cmdSwitch);
            return true;
        }else if ("ShowADVideo".equals(action)) {     //视屏广告
            callbackADVideo = callbackContext;
            ShowADVideo();
            return true;
        }else if ("ShowADNative".equals(action)) {      //原生广告
            callbackADNative = callbackContext;
            String cmdSwitch = args.getString(0);
            ShowADNative(cmdSwitch);
            return true;
        }else if ("ShowADInterstitial".equals(action)) {   //插屏广告
            callbackADInterstitial = callbackContext;
            String cmdCount = args.getString(0);
            ShowADInterstitial(cmdCount);
            return true;
        }else if ("ShowADSplash".equals(action)) {      //开屏广告
            callbackADSplash = callbackContext;
            ShowADSplash();
            return true;
        }else if ("ShowADInterstitialVideo".equals(action)) {      //插屏视频广告
            callbackADInterstitialVideo = callbackContext;
            ShowADInterstitialVideo();
            return true;
        }else if ("ShowADFeedLarge".equals(action)) {      //信息流-大图广告
            // The large, small and banner feed actions all write callbackAdFeed, so only the
            // latest feed request can still be answered.
            callbackAdFeed = callbackContext;
            loadJson(args);
            ShowADFeedLarge();
            return true;
        }else if ("ShowADFeedSmall".equals(action)) {      //信息流-小图广告
            callbackAdFeed = callbackContext;
            loadJson(args);
            ShowADFeedSmall();
            return true;
        }else if ("ShowADFeedBanner".equals(action)) {      //信息流-banner广告
            callbackAdFeed = callbackContext;
            loadJson(args);
            ShowADFeedBanner();
            return true;
        }else if ("ShowADFullVideo".equals(action)) {      //全屏视屏
            callbackADFullVideo = callbackContext;
            ShowADFullVideo();
            return true;
        }
        else if ("ShowPrivacy".equals(action)) {      //隐私
            callbackPrivacy = callbackContext;
            ShowPrivacy();
            return true;
        }else if ("ShowToast".equals(action)) {             //吐司
            // ShowToast keeps no callback, so the script gets no reply.
            String cmdString = args.getString(0);
            ShowToast(cmdString);
            return true;
        }else if ("YMEvent".equals(action)) {
            loadJson(args);
            YMEvent();
            return true;
        }else if ("GetCustomData".equals(action)) {             //获取渠道自定义信息
            callbackGetCustomData = callbackContext;
            GetCustomData();
            return true;
        }
        // An unknown action returns false, which Cordova reports back to the script as an invalid
        // action error.
        return false;
    }

    //把js传过来的字符串转为json
    void loadJson(CordovaArgs args) throws JSONException {
        // The field is cleared first, so an empty or failed parse never leaves the previous call's
        // payload behind.
        jsonObject = null;
        String cmdjson = args.getString(0);
        Log.i("JSBridge loadJson", cmdjson);
        if(cmdjson.length()>0)
            jsonObject = new JSONObject(cmdjson);          //把字符串转为json对象
    }
    //给js回消息
    public static String buildRespond(int state) {
        JSONObject json = new JSONObject();
        try {
            json.put("state", state);
        } catch (Exception e) {
        }
        return json.toString();
    }

    public void ShowADBanner(String cmdSwitch){
        Log.i("JSBridge", "ShowADBanner");
        // Only the exact string "1" shows the banner; any other value, such as "0", hides it.
        GameMainActivity.setBannerShow(cmdSwitch.equals("1"));
    }

    public void ShowADVideo(){
        Log.i("JSBridge", "ShowADVideo");
        GameMainActivity.showRewardVideoAd();
    }

    public void ShowADNative(String cmdSwitch){
        Log.i("JSBridge", "ShowADNative");
        // Uses the same switch rule as the banner: "1" shows the feed ad and anything else hides
        // it.
        GameMainActivity.setFeedShow(cmdSwitch.equals("1"));
    }

    public void ShowADInterstitial(String cmdCount){
        Log.i("JSBridge", "ShowADInterstitial");
        // The argument is parsed as an int, so a non-numeric string throws NumberFormatException
        // out of execute.
        GameMainActivity.showInterstitialAd(Integer.parseInt(cmdCount));
    }

    /**
     * Splash, interstitial-video and the three feed shows only log; the splash ad is shown by
     * GameSplashActivity.
     */
    public void ShowADSplash(){
        Log.i("JSBridge", "ShowADSplash");
    }

    public void ShowADInterstitialVideo(){
        Log.i("JSBridge", "ShowADInterstitialVideo");
    }

    public void ShowADFeedLarge(){
        Log.i("JSBridge", "ShowADFeedLarge");
    }

    public void ShowADFeedSmall(){
        Log.i("JSBridge", "ShowADFeedSmall");
    }

    public void ShowADFeedBanner(){
        Log.i("JSBridge", "ShowADFeedBanner");
    }

    public void ShowADFullVideo(){
        Log.i("JSBridge", "ShowADFullVideo");
        GameMainActivity.showFullVideoAd();
    }

    public void GetCustomData(){
        Log.i("JSBridge", "GetCustomData");
        GameMainActivity.GetCustomData();
    }

    public void ShowToast(String msg){
        // Cordova runs execute off the UI thread, so the toast is posted to it with runOnUiThread.
        cordova.getActivity().runOnUiThread(() -> Toast.makeText(cordova.getActivity(), msg, Toast.LENGTH_SHORT).show());
    }

    public void ShowPrivacy(){
        ECUnionSDK.showClDialog();
    }
    /**
     * Only logs; the payload stored by loadJson is not read here.
     */
    public void YMEvent(){
        Log.i("JSBridge", "YMEvent");
    }
}
