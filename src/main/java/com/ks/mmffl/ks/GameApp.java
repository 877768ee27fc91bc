/*
 * Forwards each Application lifecycle callback to ECUnionSDK right after the matching super call.
 * The SDK thus sees base-context attachment, creation, configuration changes, low memory and
 * termination.
 */
package com.ks.mmffl.ks;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ec.union.ecu.pub.ECUnionSDK;

//将application生命周期转发给联运平台SDK
public class GameApp extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        // super runs first so the base context is attached before the SDK receives this
        // application.
        super.attachBaseContext(base);
//联运平台-------联合调用接入方式
        ECUnionSDK.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //联运平台SDK初始化
        ECUnionSDK.onApplicationCreate(this);//联运平台SDK-----onCreate
    }

    //程序配置更改时
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
//联运平台-------联合调用接入方式
        ECUnionSDK.onApplicationConfigurationChanged(this, newConfig);
    }

    //程序内存不足时
    @Override
    public void onLowMemory() {
        super.onLowMemory();
//联运平台-------联合调用接入方式
        ECUnionSDK.onApplicationLowMemory(this);
    }

    //程序结束时
    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, never on production devices, so
        // this forwarding rarely runs.
        super.onTerminate();
//联运平台-------联合调用接入方式
        ECUnionSDK.onApplicationTerminate(this);
    }
}
