package com.ks.mmffl;

import com.ec.union.ad.sdk.api.ECAd;
import com.ks.mmffl.cordova.jsbridge.JSBridge;
import com.ks.mmffl.ks.GameMainActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Shared by the tests: the main screen as the app starts it, its plugin, the page's side. */
public final class TestSupport {
    public static ActivityController<GameMainActivity> launchMain() {
        // The show-throttle times are static and outlive an activity: each test starts as a new app.
        ReflectionHelpers.setStaticField(GameMainActivity.class, "mRewardVideoTime", 0L);
        ReflectionHelpers.setStaticField(GameMainActivity.class, "mFullVideoTime", 0L);
        return Robolectric.buildActivity(GameMainActivity.class).setup();
    }

    public static CordovaWebView appView(GameMainActivity activity) {
        return ReflectionHelpers.getField(activity, "appView");
    }

    /** The JSBridge instance that Cordova's plugin manager hands the page. */
    public static JSBridge bridge(GameMainActivity activity) {
        return (JSBridge) appView(activity).getPluginManager().getPlugin("JSBridge");
    }

    public static ECAd ad(GameMainActivity activity, String field) {
        return ReflectionHelpers.getField(activity, field);
    }

    /** What the ad slot was last told by setVisibility. */
    public static boolean visible(GameMainActivity activity, String field) {
        return ReflectionHelpers.getField(ad(activity, field), "visible");
    }

    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /** A page callback that records what the plugin sends back. */
    public static class Page extends CallbackContext {
        public final List<String> messages = new ArrayList<>();

        public Page() {
            super("page", null);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            messages.add(result.getStrMessage());
        }
    }
}
