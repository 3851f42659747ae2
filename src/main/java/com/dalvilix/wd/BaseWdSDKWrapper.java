/*
 * Holds the state that platform wrappers share. initApplication stores the application context and
 * debug flag, and initActivity keeps the activity weakly and stores the init listener. Each then
 * hands off to the subclass's initSDKApplication or initSDKActivity. Ad calls go through seven
 * maps keyed by the caller's index, one per ad kind. A show call either shows the slot already
 * stored there or asks a factory method for a new one, and the matching destroy call destroys
 * every slot of that kind and empties its map.
 */
package com.dalvilix.wd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.core.SdkApi;
import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.listener.WPayListener;
import com.dalvilix.wd.wrapper.AdWrapper;
import com.dalvilix.wd.wrapper.BannerWrapper;
import com.dalvilix.wd.wrapper.InterstitialWrapper;
import com.dalvilix.wd.wrapper.RewardVideoWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The init steps and the ad slots that every platform shares. Each show call keeps one slot per
 * index: the first call creates (and so loads) the slot, later calls show it.
 */
public abstract class BaseWdSDKWrapper implements SdkApi {

  public static final String BASE_TAG = "BaseWdSDKWrapper";

  /**
   * Set by initApplication, and getChannel reads meta-data through it.
   */
  public Context mContext;
  /**
   * Held weakly, so keeping this wrapper does not keep a finished activity alive. get() may return
   * null once the activity is gone.
   */
  public WeakReference<Activity> mActivity;
  public WInitListener mInitListener;
  public WPayListener mPayListener;
  /**
   * These two flags are only read in this class, by hasInitApplication and hasInitActivity.
   * Nothing here sets them.
   */
  public boolean mHasInitApplication;
  public boolean mHasInitActivity;
  public boolean mIsDebug;

  /**
   * Each ad kind has its own map, so the same index in two kinds names two separate slots.
   */
  public final Map<Integer, BannerWrapper> mBannerMap = new HashMap<>();
  public final Map<Integer, BannerWrapper> mNativeBannerMap = new HashMap<>();
  public final Map<Integer, InterstitialWrapper> mInterstitialMap = new HashMap<>();
  /**
   * Filled by showInterstitialAd2 with the same getInterstitialWrapper factory as
   * mInterstitialMap. It is kept apart, so index N here and index N there are different wrappers.
   */
  public final Map<Integer, InterstitialWrapper> mInterstitial2Map = new HashMap<>();
  public final Map<Integer, InterstitialWrapper> mNativeInterstitialMap = new HashMap<>();
  public final Map<Integer, InterstitialWrapper> mNativeInterstitial2Map = new HashMap<>();
  public final Map<Integer, RewardVideoWrapper> mRewardVideoMap = new HashMap<>();

  public abstract void initSDKApplication(Application application, boolean isDebug);

  public abstract void initSDKActivity();

  @Override public void initApplication(Application application, boolean isDebug) {
    // Stored before initSDKApplication runs, so the subclass can already use mContext.
    mContext = application;
    mIsDebug = isDebug;
    initSDKApplication(application, isDebug);
  }

  @Override public void initActivity(Activity activity, boolean isFullScreen, WInitListener listener) {
    // initSDKActivity takes no arguments, so the activity and listener reach it only through these
    // fields, which is why both are set first. isFullScreen is not stored.
    mActivity = new WeakReference<>(activity);
    mInitListener = listener;
    initSDKActivity();
  }

  @Override public boolean hasInitApplication() {
    return mHasInitApplication;
  }

  @Override public boolean hasInitActivity() {
    return mHasInitActivity;
  }

  @Override public boolean isDebugMode() {
    return mIsDebug;
  }

  @Override public String getChannel() {
    // Gives null when the CHANNEL meta-data entry is absent, as getApplicationMetaData does.
    return AppUtils.getApplicationMetaData(mContext, "CHANNEL");
  }

  @Override public void checkNetwork(Activity activity) {
    ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo is null when no network is active. Both that case and a present but
    // unconnected network show the toast. Nothing is returned to the caller.
    NetworkInfo info = manager.getActiveNetworkInfo();
    if (info == null || !info.isConnected()) {
      Toast.makeText(activity, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
    }
  }

  @Override public void umengEvent(String event, String value) {
    // Only logs the event and its value here.
    LogUtils.e(BASE_TAG, "umengEvent,此平台未接入友盟SDK---event:" + event + ",value:" + value);
  }

  @Override public void tdEvent(String event, String value) {
    LogUtils.e(BASE_TAG, "tdEvent,此平台未接入TalkingData SDK---event:" + event + ",value:" + value);
  }

  public void showBanner(Activity activity, String adId, String openId, int scaleType, int index,
      WBaseListener listener) {
    // The lambda defers the factory call, so getBannerWrapper runs only when the index has no slot
    // yet.
    showSlot(mBannerMap, index, () -> getBannerWrapper(activity, adId, openId, scaleType, index, listener));
  }

  public void closeBanner(int index) {
    // An index that was never shown has no slot and is ignored. A closed slot stays in the map, so
    // the next showBanner for that index shows it again instead of creating a new one.
    if (mBannerMap.containsKey(index)) {
      mBannerMap.get(index).closeBanner();
    }
  }

  public void showNativeBanner(Activity activity, String adId, String openId, int scaleType, int index,
      WBaseListener listener) {
    showSlot(mNativeBannerMap, index, () -> getNativeBannerWrapper(activity, adId, openId, scaleType, index, listener));
  }

  public void closeNativeBanner(int index) {
    if (mNativeBannerMap.containsKey(index)) {
      mNativeBannerMap.get(index).closeBanner();
    }
  }

  public void showInterstitialAd(Activity activity, String adId, String openId, int adCount, int index,
      WBaseListener listener) {
    showSlot(mInterstitialMap, index, () -> getInterstitialWrapper(activity, adId, openId, adCount, index, listener));
  }

  public void showInterstitialAd2(Activity activity, String adId, String openId, int adCount, int index,
      WBaseListener listener) {
    showSlot(mInterstitial2Map, index, () -> getInterstitialWrapper(activity, adId, openId, adCount, index, listener));
  }

  public void showNativeInterstitialAd(Activity activity, String adId, String openId, int adCount, int index,
      WBaseListener listener) {
    showSlot(mNativeInterstitialMap, index, () -> getNativeInterstitialWrapper(activity, adId, openId, adCount, index, listener));
  }

  public void showNativeInterstitialAd2(Activity activity, String adId, String openId, int adCount, int index,
      WBaseListener listener) {
    showSlot(mNativeInterstitial2Map, index, () -> getNativeInterstitialWrapper(activity, adId, openId, adCount, index, listener));
  }

  public void showRewardVideo(Activity activity, String adId, String openId, int reward, int index,
      WBaseListener listener) {
    showSlot(mRewardVideoMap, index, () -> getRewardVideoWrapper(activity, adId, openId, reward, index, listener));
  }

  /** The first call for an index creates (and so loads) its slot; later calls show it. */
  private <W extends AdWrapper> void showSlot(Map<Integer, W> slots, int index, Supplier<W> factory) {
    if (slots.containsKey(index)) {
      // The boolean from showAd is dropped, so a show that checkShow refuses is silent at this
      // level.
      slots.get(index).showAd();
    } else {
      // For index 2, the first call stores the factory's wrapper under 2 and shows nothing from
      // here. The second call runs showAd on that same wrapper.
      slots.put(index, factory.get());
    }
  }

  private void destroySlots(Map<Integer, ? extends AdWrapper> slots) {
    // Every wrapper is destroyed before the map is cleared, so no slot is dropped while it still
    // holds its ad.
    for (AdWrapper wrapper : slots.values()) {
      wrapper.destroyAd();
    }
    // With the map empty, the next show call for any index creates a fresh wrapper.
    slots.clear();
  }

  public void onBannerDestroy(Activity activity) {
    // The activity argument is not used. Every banner slot is destroyed, whatever activity it was
    // built for.
    destroySlots(mBannerMap);
  }

  public void onNativeBannerDestroy(Activity activity) {
    destroySlots(mNativeBannerMap);
  }

  public void onInterstitialAdDestroy(Activity activity) {
    destroySlots(mInterstitialMap);
  }

  public void onInterstitialAd2Destroy(Activity activity) {
    destroySlots(mInterstitial2Map);
  }

  public void onNativeInterstitialAdDestroy(Activity activity) {
    destroySlots(mNativeInterstitialMap);
  }

  public void onNativeInterstitialAd2Destroy(Activity activity) {
    destroySlots(mNativeInterstitial2Map);
  }

  public void onRewardVideoDestroy(Activity activity) {
    destroySlots(mRewardVideoMap);
  }
}
