/*
 * Stand-in for the com.ec.union ad/login/pay SDK, which no registry serves. No ad, sign-in or
 * billing service is reached: this only answers plainly so that the project's code can run.
 */
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/** Base of the splash screen: ECSplashMgr shows the splash on it and then leaves it. */
public class ECSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ECSplashMgr.getInstance().activity = this;
    }
}
