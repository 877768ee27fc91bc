/*
 * Sends page actions, written as JSON array text, to the JSBridge plugin of a freshly launched
 * main screen, and checks what they do to the ad slots, the logs, the Android UI and the page
 * callback. Ad effects are read back through the stub ECAd: its visible field, isReady and its log
 * lines.
 */
package com.ks.mmffl.cordova.jsbridge;

import static com.ks.mmffl.TestSupport.ad;
import static com.ks.mmffl.TestSupport.bridge;
import static com.ks.mmffl.TestSupport.launchMain;
import static com.ks.mmffl.TestSupport.logged;
import static com.ks.mmffl.TestSupport.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.ks.mmffl.TestSupport.Page;
import com.ks.mmffl.ks.AdConstant;
import com.ks.mmffl.ks.GameMainActivity;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    private GameMainActivity activity;
    private JSBridge bridge;
    private final Page page = new Page();

    @Before
    public void launch() {
        activity = launchMain().get();
        bridge = bridge(activity);
    }

    @Test
    public void showADBannerShowsOnlyFor1() throws JSONException {
        // Only the exact string "1" counts as a show request: "true" is expected to hide the
        // banner.
        assertTrue(bridge.execute("ShowADBanner", "[\"1\"]", page));
        assertTrue(visible(activity, "bannerAd"));
        bridge.execute("ShowADBanner", "[\"true\"]", page);
        assertFalse(visible(activity, "bannerAd"));
    }

    @Test
    public void showADNativeShowsOnlyFor1() throws JSONException {
        assertTrue(bridge.execute("ShowADNative", "[\"1\"]", page));
        assertTrue(visible(activity, "feedAd"));
        bridge.execute("ShowADNative", "[\"0\"]", page);
        assertFalse(visible(activity, "feedAd"));
    }

    @Test
    public void showADVideoRewardsThePage() throws JSONException {
        // The stub ECAd clears ready when it dismisses a shown video, and only loadAd sets it
        // again. So isReady being true means the video was loaded again after the show.
        assertTrue(bridge.execute("ShowADVideo", "[]", page));
        assertEquals("{\"state\":1}", page.messages.get(0));
        assertTrue(ad(activity, "rewardVideoAd").isReady());
    }

    @Test
    public void showADFullVideoRewardsThePage() throws JSONException {
        assertTrue(bridge.execute("ShowADFullVideo", "[]", page));
        assertEquals("{\"state\":1}", page.messages.get(0));
        assertTrue(ad(activity, "fullVideoAd").isReady());
    }

    @Test
    public void showADInterstitialShowsTheNthIdAndReloadsAll() throws JSONException {
        // Cleared so that the loadAd lines counted below come from this call and not from the
        // launch.
        ShadowLog.clear();
        assertTrue(bridge.execute("ShowADInterstitial", "[\"1\"]", page));
        assertEquals("{\"state\":1}", page.messages.get(0));
        // The argument is an index: "1" picks INTERSTITIAL_ID[1], and every id in the array is
        // then expected to be loaded again.
        assertTrue(logged("ECAd", "INTERSTITIAL showAd " + AdConstant.INTERSTITIAL_ID[1]));
        for (String id : AdConstant.INTERSTITIAL_ID) {
            assertTrue(id, logged("ECAd", "INTERSTITIAL loadAd " + id));
        }
    }

    @Test
    public void getCustomDataHandsTheSdkDataToThePage() throws JSONException {
        Bundle metaData = new Bundle();
        metaData.putString("ECU_CUSTOM_DATA", "{\"channel\":\"store\"}");
        // The stub SDK reads ECU_CUSTOM_DATA from the application meta-data, so the value is
        // planted through the shadow package info; the page should get the string unchanged.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        assertTrue(bridge.execute("GetCustomData", "[]", page));
        assertEquals("{\"channel\":\"store\"}", page.messages.get(0));
    }

    @Test
    public void showPrivacyOpensTheSdkDialog() throws JSONException {
        assertTrue(bridge.execute("ShowPrivacy", "[]", page));
        // The stub's showClDialog builds its dialog on the activity it last saw in
        // onMainActivityCreate or onResume, which the launch has set.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void showToastShowsTheText() throws JSONException {
        assertTrue(bridge.execute("ShowToast", "[\"saved\"]", page));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOnlyActionsParseTheirJsonArgument() throws JSONException {
        for (String action : new String[]{"ShowADSplash", "ShowADInterstitialVideo"}) {
            assertTrue(action, bridge.execute(action, "[]", page));
            assertTrue(action, logged("JSBridge", action));
        }
        for (String action : new String[]{"ShowADFeedLarge", "ShowADFeedSmall", "ShowADFeedBanner", "YMEvent"}) {
            // jsonObject is static and outlives each call, so it is reset here to make the check
            // see this action's own parse.
            JSBridge.jsonObject = null;
            // The literal makes the array ["{\"id\":\"ShowADFeedLarge\"}"], whose one element is a
            // JSON object held as a string; getString("id") then gives back the action name.
            assertTrue(action, bridge.execute(action, "[\"{\\\"id\\\":\\\"" + action + "\\\"}\"]", page));
            assertEquals(action, JSBridge.jsonObject.getString("id"));
        }
        // After the loop jsonObject holds YMEvent's object, so null here shows that an empty
        // argument clears it. None of these actions answers the page.
        assertTrue(bridge.execute("YMEvent", "[\"\"]", page));
        assertNull(JSBridge.jsonObject);
        assertTrue(page.messages.isEmpty());
    }

    @Test
    public void missingOrBadArgumentsAndUnknownActionsAreErrors() throws JSONException {
        // An empty array has no index 0, so reading the banner argument throws, and malformed JSON
        // throws too; an unknown action instead returns false.
        assertThrows(JSONException.class, () -> bridge.execute("ShowADBanner", "[]", page));
        assertThrows(JSONException.class, () -> bridge.execute("YMEvent", "[\"{bad\"]", page));
        assertFalse(bridge.execute("Unknown", "[]", page));
    }
}
