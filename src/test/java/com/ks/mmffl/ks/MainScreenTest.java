package com.ks.mmffl.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ks.mmffl.R;
import com.ks.mmffl.cordova.jsbridge.JSBridge;

import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void onCreatePutsTheWebViewWithTheLaunchUrlIntoTheContainer() {
        GameMainActivity activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();

        ViewGroup container = activity.findViewById(R.id.view_main_layout);
        View webView = container.findViewById(100);
        assertEquals(container, webView.getParent());
        assertEquals("https://localhost/index.html", shadowOf((WebView) webView).getLastLoadedUrl());
        CordovaWebView appView = ReflectionHelpers.getField(activity, "appView");
        assertTrue(appView.getPluginManager().getPlugin("JSBridge") instanceof JSBridge);
    }
}
