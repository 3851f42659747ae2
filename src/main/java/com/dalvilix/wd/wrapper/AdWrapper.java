/*
 * Holds one ad slot's state and decides whether it may show. A background thread fetches the
 * switch JSON for the openId, and the main thread receives the result, stores it and tries an
 * automatic show. Subclasses load and show the real ad and call checkShow first. checkShow reads
 * and writes a per-day counter in the wd_share preferences and reports each refusal to the
 * listener through onAdFailed. A failed fetch only logs, so canShow stays false and every later
 * show is refused.
 */
package com.dalvilix.wd.wrapper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.bean.AdBean;
import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.util.WdUtils;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Base of every ad slot. init keeps the slot's data and fetches its switch data (AdBean) from the
 * WD_SWITCH_URL server; the slot can show only once that has come.
 */
public abstract class AdWrapper {

  public static final String TAG = "AdWrapper";

  /**
   * Held weakly so the slot does not keep the screen alive; once it is collected, get() gives null
   * and checkShow refuses.
   */
  public WeakReference<Activity> mActivity;
  public String mAdId;
  public String mOpenId;
  public int mParam;
  public int mPosition;
  public WBaseListener mListener;
  public AdBean mAdBean;
  public boolean canShow;

  /**
   * Set in init; it starts the blank-time window that checkShow measures against.
   */
  public long mStartTime;
  /**
   * Stays 0 until a show passes the interval check, so a first show passes that check.
   */
  public long mLastShowTime;
  // The auto_ managers show once by themselves when loaded and the switch data has come.
  public boolean mAutoShow;
  public boolean mLoaded;

  public void init(Activity activity, String adId, String openId, int param, int position) {
    mActivity = new WeakReference<>(activity);
    mAdId = adId;
    mOpenId = openId;
    mParam = param;
    mPosition = position;
    mStartTime = System.currentTimeMillis();
    requestSwitchData(AppUtils.getApplicationMetaData(activity, "WD_SWITCH_URL"));
  }

  private void requestSwitchData(String switchUrl) {
    Handler mainHandler = new Handler(Looper.getMainLooper());
    new Thread(() -> {
      try {
        // The openId is URL-encoded into the query; any failure from here to the parse, such as a
        // bad URL, a 5-second timeout or bad JSON, lands in the catch and leaves canShow false.
        URL url = new URL(switchUrl + "?openId=" + URLEncoder.encode(mOpenId, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
          // The \A delimiter makes the whole response body one token, so next() returns all of it.
          AdBean adBean = new AdBean(new JSONObject(scanner.useDelimiter("\\A").next()));
          // mAdBean is set before canShow, both on the main thread, so a main-thread check that
          // sees canShow true also finds mAdBean.
          mainHandler.post(() -> {
            mAdBean = adBean;
            canShow = true;
            autoShow();
          });
        }
      } catch (Exception e) {
        LogUtils.e(TAG, "广告开关数据请求失败---openId:" + mOpenId, e);
      }
    }).start();
  }

  /**
   * Runs after the switch data arrives and needs all three flags. mAutoShow is cleared before
   * showAd, so the slot tries to show itself at most once, even if that show is refused.
   */
  public void autoShow() {
    if (mAutoShow && mLoaded && canShow) {
      mAutoShow = false;
      showAd();
    }
  }

  public void setAdListener(WBaseListener listener) {
    mListener = listener;
  }

  public abstract void initAd();

  public abstract void loadAd();

  public abstract boolean showAd();

  public abstract void destroyAd();

  /** The rules of FloatManager.showAd; the per-day count key is date_name_param. */
  public boolean checkShow(String name) {
    if (mActivity.get() == null) {
      return refuse("9999992,", "activity对象为空，'" + name + "广告'展示失败");
    }
    if (!canShow) {
      return refuse("9999992,", "广告开关数据还未请求到，'" + name + "广告'展示失败");
    }
    int interval = mAdBean.getInterval();
    long nowTime = System.currentTimeMillis();
    // With a blank time of 30, every show in the first 30000 ms after init is refused, whatever
    // the interval.
    if ((nowTime - mStartTime) < mAdBean.getBlankTime() * 1000L) {
      return refuse("9999992,", "空白时间内不允许展示广告");
    }
    if (nowTime - mLastShowTime < interval * 1000L) {
      return refuse("", "间隔时间不够" + interval + "秒，调用过于频繁，此次不调用");
    }
    // Set here, before the switch and limit checks, so a show refused below still restarts the
    // interval.
    mLastShowTime = nowTime;

    // For name reward_video and mParam 10 the key is the date followed by _reward_video_10. A new
    // day gives a new key that starts at 0, and slots with the same name and param share one
    // count.
    String key = WdUtils.getCurrentDay() + "_" + name + "_" + mParam;
    int oldCount = (int) SharedPrefsUtils.get(mActivity.get(), "wd_share", key, 0);
    int limit = mAdBean.getShowLimit();
    LogUtils.e(TAG, "showAd---openId:" + mOpenId + ", limit:" + limit);
    if (mAdBean.isFree()) {
      return refuse("9999992,", "广告开关未打开或使用了错误的广告开关");
    }
    // A limit of -1 means no cap. With limit 3, counts 0, 1 and 2 pass, so the fourth show of the
    // day is refused.
    if (oldCount >= limit && limit != -1) {
      return refuse("9999993,", "展示次数已达上限，'" + name + "广告'展示失败");
    }
    // The count rises only for shows that pass every check.
    SharedPrefsUtils.put(mActivity.get(), "wd_share", key, oldCount + 1);
    return true;
  }

  /**
   * Logs msg and passes code + msg to the listener if one is set; the interval refusal uses an
   * empty code, so its text reaches the listener unprefixed.
   */
  private boolean refuse(String code, String msg) {
    LogUtils.e(TAG, msg);
    if (mListener != null) {
      mListener.onAdFailed(mParam, code + msg);
    }
    return false;
  }
}
