/*
 * Launches the main screen under Robolectric and checks its layout, its static entry points, its
 * back-key prompt and how it passes lifecycle calls to the SDK and to every ad slot. The SDK and
 * the ad slots are the stubs, which log each call, so most checks search ShadowLog under the tags
 * GameMainActivity, ECUnionSDK and ECAd. launchMain zeroes the static reward and full-video show
 * times first, so a show in an earlier test cannot throttle this one. The stub answers fix the
 * outcomes: pay fails as unpaid, missing orders fail, and subscription queries succeed with empty
 * lists.
 */
package com.ks.mmffl.ks;

import static com.ks.mmffl.TestSupport.ad;
import static com.ks.mmffl.TestSupport.appView;
import static com.ks.mmffl.TestSupport.launchMain;
import static com.ks.mmffl.TestSupport.logged;
import static com.ks.mmffl.TestSupport.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ec.union.ad.sdk.api.ECAdType;
import com.ks.mmffl.R;
import com.ks.mmffl.cordova.jsbridge.JSBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    @Test
    public void onCreatePutsTheWebViewWithTheLaunchUrlIntoTheContainer() {
        GameMainActivity activity = launchMain().get();

        ViewGroup container = activity.findViewById(R.id.view_main_layout);
        // The web view is found by id 100 and must be a direct child of the container, not nested
        // deeper.
        View webView = container.findViewById(100);
        assertEquals(container, webView.getParent());
        assertEquals("https://localhost/index.html", shadowOf((WebView) webView).getLastLoadedUrl());
        assertTrue(appView(activity).getPluginManager().getPlugin("JSBridge") instanceof JSBridge);
        // The stub ECAd logs "<TYPE> created" in its constructor, so this shows the launch built
        // one slot of every ad type.
        for (ECAdType type : ECAdType.values()) {
            assertTrue(type.name(), logged("ECAd", type + " created"));
        }
    }

    @Test
    public void rewardAndFullVideoAreThrottledFor3Seconds() {
        launchMain();
        // Each show is requested twice at once. Exactly one onAdShow per kind is expected, because
        // the repeat falls inside the throttle window that starts from the zeroed last-show times.
        GameMainActivity.showRewardVideoAd();
        GameMainActivity.showRewardVideoAd();
        GameMainActivity.showFullVideoAd();
        GameMainActivity.showFullVideoAd();
        assertEquals(1, ShadowLog.getLogsForTag("GameMainActivity").stream()
                .filter(item -> item.msg.equals("rewardVideo onAdShow")).count());
        assertEquals(1, ShadowLog.getLogsForTag("GameMainActivity").stream()
                .filter(item -> item.msg.equals("fullVideo onAdShow")).count());
    }

    @Test
    public void bannerAndFeedApplyTheLastRequestWhenReady() {
        GameMainActivity activity = launchMain().get();
        // Visibility is requested before the banner loads; loadAd then fires onAdReady, and the
        // slot must stay hidden, so the stored request is what gets applied on ready.
        GameMainActivity.setBannerShow(false);
        ad(activity, "bannerAd").loadAd(AdConstant.BANNER_ID);
        assertFalse(visible(activity, "bannerAd"));

        // The launch has not loaded the feed, yet a show request is expected to reach
        // setVisibility(true) at once.
        assertFalse(ad(activity, "feedAd").isReady());
        GameMainActivity.setFeedShow(true);
        assertTrue(visible(activity, "feedAd"));
    }

    @Test
    public void infeedHasNoIdSoItsLoadFails() {
        launchMain();
        // The stub ECAd fails a load only for an empty id, so the logged onAdFailed shows the
        // infeed slot is loaded with an empty id.
        GameMainActivity.setInfeedShow(true);
        assertTrue(logged("GameMainActivity", "infeed onAdFailed"));
    }

    @Test
    public void payIsAnsweredUnpaidWithANewOrderIdEachTime() {
        launchMain();
        // The stub pay always calls onFailure with a message ending in cpOrderId=<id>; the regex
        // strips everything up to that key, which leaves the id.
        GameMainActivity.pay();
        GameMainActivity.pay();
        List<String> orderIds = ShadowLog.getLogsForTag("GameMainActivity").stream()
                .filter(item -> item.msg.startsWith("pay onFailure"))
                .map(item -> item.msg.replaceAll(".*cpOrderId=", "")).collect(Collectors.toList());
        assertEquals(2, orderIds.size());
        // The first 17 digits are the yyyyMMddHHmmssSSS time and 5 more follow; two ids made back
        // to back must still differ.
        assertTrue(orderIds.get(0).matches("\\d{22}"));
        assertNotEquals(orderIds.get(0), orderIds.get(1));
    }

    @Test
    public void orderIdStartsWithTheTimeOnThe24HourClock() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Instant.now().atZone(ZoneOffset.UTC).getHour();
        // Picks a zone whose local hour is 15. With UTC hour 9 the offset is (15 - 9) * 3600000,
        // or 6 hours; with UTC hour 20 it is -5 hours. At 15 o'clock a 12-hour field would print
        // 03 and parse to a time 12 hours earlier, outside the before/after window.
        TimeZone.setDefault(new SimpleTimeZone((15 - utcHour) * 3600000, "afternoon"));
        try {
            long before = System.currentTimeMillis();
            String id = GameMainActivity.getOrderIdByTime();
            long after = System.currentTimeMillis();
            // The format is built after setDefault, so it parses in the zone just set.
            long time = new SimpleDateFormat("yyyyMMddHHmmssSSS").parse(id.substring(0, 17)).getTime();
            assertEquals(22, id.length());
            assertTrue(before <= time && time <= after);
        } finally {
            // Restored so that the changed default zone does not leak into later tests in the same
            // JVM.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void missingOrdersAndSubscriptionQueriesReachTheSdk() {
        launchMain();
        // The stub answers checkMissingOrders with onFailure and both subscription queries with
        // onSuccess and an empty list, and it logs each call.
        GameMainActivity.checkMissingOrders();
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        assertTrue(logged("GameMainActivity", "checkMissingOrders onFailure"));
        assertTrue(logged("ECUnionSDK", "querySubscriptionStatus"));
        assertTrue(logged("ECUnionSDK", "querySubscriptionRecords"));
    }

    @Test
    public void analyticsReachTheSdkWithTheirIdsAndValues() {
        launchMain();
        // The stub logs arguments through Arrays.deepToString. A line ending "level_start]" shows
        // that onEvent gets only the id; "level_end, {ss=1}]" shows the map onEventObject sends;
        // "coins, {}, 7]" shows an empty map with the value. The user data map must hold a
        // roleLevel key.
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("level_start");
        GameMainActivity.onEventObject("level_end");
        GameMainActivity.onEventValue("coins", 7);
        GameMainActivity.jumpSpecialArea();
        assertTrue(logged("ECUnionSDK", "reportUserGameInfoData"));
        assertTrue(logged("ECUnionSDK", "roleLevel="));
        assertTrue(logged("ECUnionSDK", "level_start]"));
        assertTrue(logged("ECUnionSDK", "level_end, {ss=1}]"));
        assertTrue(logged("ECUnionSDK", "coins, {}, 7]"));
        assertTrue(logged("ECUnionSDK", "jumpSpecialArea"));
    }

    @Test
    public void backKeyDownOpensTheQuitPromptAndCancelKeepsTheGame() {
        GameMainActivity activity = launchMain().get();
        // The key-down alone is expected to be consumed and to open the stub's quit dialog.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());

        // The negative button is the stub's Cancel, which calls the listener's onCancel.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog's button dismisses it through a posted message, so the main looper is idled
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeyUpAloneOpensNoPrompt() {
        GameMainActivity activity = launchMain().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Robolectric resets the latest dialog between tests, so null means no dialog was shown in
        // this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lifecycleReachesTheSdkAndEveryAd() {
        ActivityController<GameMainActivity> controller = launchMain();
        GameMainActivity activity = controller.get();
        // Cleared so that the onStart and onResume lines from the launch cannot satisfy the checks
        // below.
        ShadowLog.clear();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Runs every lifecycle step the activity forwards. saveInstanceState is not in calls
        // because only the ad slots are checked for it.
        controller.pause().stop().restart().start().resume().newIntent(new Intent())
                .saveInstanceState(new Bundle()).configurationChange(landscape);
        activity.onRequestPermissionsResult(1, new String[]{"p"}, new int[]{0});
        // onActivityResult is protected, so it is reached by reflection, with requestCode 2,
        // resultCode 0 and no data.
        ReflectionHelpers.callInstanceMethod(activity, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, 2),
                ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(Intent.class, null));
        controller.pause().stop().destroy();

        String[] calls = {"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onConfigurationChanged"};
        for (String call : calls) {
            // The stub logs a call as its name, a space and the deepToString of its arguments,
            // which opens with "[" and the activity, so this prefix ties the call to this
            // activity.
            assertTrue(call, logged("ECUnionSDK", call + " [" + activity));
        }
        // deepToString prints the nested arrays as [p] and [0].
        assertTrue(logged("ECUnionSDK", "onRequestPermissionsResult [" + activity + ", 1, [p], [0]]"));
        assertTrue(logged("ECUnionSDK", "onActivityResult [" + activity + ", 2, 0, null]"));
        for (ECAdType type : ECAdType.values()) {
            for (String call : calls) {
                assertTrue(type + " " + call, logged("ECAd", type + " " + call));
            }
            assertTrue(logged("ECAd", type + " onSaveInstanceState"));
        }
    }

    @Test
    public void metaDataIsReadFromTheManifestWithItsFallbacks() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("channel", "store");
        metaData.putString("empty", "");
        metaData.putInt("number", 0);
        // PackageManager answers from this shadow package info, so the meta-data set here is what
        // the method reads.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;

        assertEquals("store", GameMainActivity.getMetaDataFromApplication(context, "channel", "d"));
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(context, "absent", "d"));
        // An empty value falls back to the default just like an absent key, but an int 0 must come
        // back as the string "0", not the default.
        assertEquals("d", GameMainActivity.getMetaDataFromApplication(context, "empty", "d"));
        assertEquals("0", GameMainActivity.getMetaDataFromApplication(context, "number", "d"));
        // A null context, or an empty key, gives "" rather than the default.
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "channel", "d"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(context, "", "d"));
    }
}
