/*
 * Gathers the lifecycle, ad-format, account, share, game and pay contracts it extends into one
 * interface. It adds calls for initialization, event reporting and configuration lookups, so one
 * implementing object can serve all of those roles for callers.
 */
package com.dalvilix.wd.core;

import android.app.Activity;
import android.app.Application;

import com.dalvilix.wd.core.ad.BannerAdApi;
import com.dalvilix.wd.core.ad.DrawAdApi;
import com.dalvilix.wd.core.ad.FeedAdApi;
import com.dalvilix.wd.core.ad.FloatAdApi;
import com.dalvilix.wd.core.ad.FullVideoAdApi;
import com.dalvilix.wd.core.ad.IconAdApi;
import com.dalvilix.wd.core.ad.InterstitialAdApi;
import com.dalvilix.wd.core.ad.NativeAdApi;
import com.dalvilix.wd.core.ad.NativeBannerAdApi;
import com.dalvilix.wd.core.ad.NativeInterstitialAdApi;
import com.dalvilix.wd.core.ad.RewardAdApi;
import com.dalvilix.wd.core.ad.SplashAdApi;
import com.dalvilix.wd.core.ad.TemplateAdApi;
import com.dalvilix.wd.core.ad.VideoAdApi;
import com.dalvilix.wd.core.base.LifecycleApi;
import com.dalvilix.wd.listener.WInitListener;

public interface SdkApi extends LifecycleApi,
        FullVideoAdApi,
        BannerAdApi,
        NativeAdApi,
        VideoAdApi,
        TemplateAdApi,
        IconAdApi,
        DrawAdApi,
        RewardAdApi,
        FeedAdApi,
        NativeBannerAdApi,
        FloatAdApi,
        InterstitialAdApi,
        SplashAdApi,
        NativeInterstitialAdApi,
        AccountApi,
        ShareApi,
        GameApi,
        PayApi {

    void initApplication(Application application, boolean isDebug);

    void initUnion(Activity activity, boolean isFullScreen, WInitListener listener);

    /**
     * SplashAdActivity calls this first and calls initAdvertise only from its listener's onInit,
     * so on that path advertising setup follows activity setup.
     */
    void initActivity(Activity activity, boolean isFullScreen, WInitListener listener);

    void initAdvertise(Activity activity, boolean isFullScreen, WInitListener listener);

    void checkNetwork(Activity activity);

    void reportEvent(String adType,String openId,String event);

    /**
     * The firebase, umeng and td event methods each take an event name plus one or two string
     * values, while reportEvent ties an event to an ad type and an openId.
     */
    void firebaseEvent(String event,String key,String value);

    void umengEvent(String event,String value);

    void tdEvent(String event,String value);

    String getChannel();

    //获取debug/release模式，true--debug模式，false--release模式
    boolean isDebugMode();

    //获取SDK版本号
    String getSdkVersion();

    String getWaterFallSetting(int sPid, String key);

    boolean hasInitActivity();

    boolean hasInitApplication();


}
