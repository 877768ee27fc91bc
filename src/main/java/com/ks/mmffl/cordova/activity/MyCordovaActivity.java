/*
 * Builds the Cordova web view's screen layout. The view gets a fixed id and full-size layout
 * params, then goes either inside the optional myLayout container or in as the whole content view.
 * It then takes any configured background color and requests focus.
 */
package com.ks.mmffl.cordova.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.apache.cordova.CordovaActivity;

public class MyCordovaActivity extends CordovaActivity {
	public RelativeLayout myLayout;		//作为容器去添加view
	@Override
	protected void createViews() {
		appView.getView().setId(100);		//为 cordova 视图设置固定 id
        appView.getView().setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // myLayout has to be assigned before createViews runs for the web view to be placed inside
        // it.
        if (myLayout != null) {		//作为容器去添加
        	Log.i("MyCordovaActivity", "addView");
            this.myLayout.addView(appView.getView());
        } else {
            setContentView(appView.getView());
        }

        if (preferences.contains("BackgroundColor")) {
            try {
                int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
                // Background of activity:
                appView.getView().setBackgroundColor(backgroundColor);
            }
            catch (NumberFormatException e){
                // A malformed color value is only printed, and the view keeps its default
                // background.
                e.printStackTrace();
            }
        }

        appView.getView().requestFocusFromTouch();
	}

}
