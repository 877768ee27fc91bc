/*
 * Holds the ad slot ids passed to the union SDK ad calls, such as SPLASH_ID used by
 * GameSplashActivity.
 */
package com.ks.mmffl.ks;

public class AdConstant {

    // 联运SDK专用广告ID
    public static final String BANNER_ID = "1000002253";                // banner
    public static final String FULLVIDEO_ID = "1000002251";             // 全屏视频
    public static final String SPLASH_ID = "1000002254";                // 开屏
    public static final String REWARDVIDEO_ID = "1000002256";           // 激励视频
    public static final String FEED_ID = "1000002252";                  // 信息流
    /**
     * A zero-based index into this array can only run from 0 to 2; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] INTERSTITIAL_ID = {"1000002257", "1000002258", "1000002259"};   //插屏ID  1,2,3形态的ID
    public static final String INFEED_ID = "";                          //原生ID(暂不填写)

}
