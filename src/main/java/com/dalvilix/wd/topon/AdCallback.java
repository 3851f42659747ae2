/*
 * Each ad event reaches the wrapper's mListener only when one is set. A load sets mLoaded and then
 * calls the wrapper's autoShow. Failures to load or show are logged and passed on as text. For
 * native slots it inflates a layout into the activity's content view, gives the ad container to
 * AdHelper.showNative, and removes the view again in closeNative.
 */
package com.dalvilix.wd.topon;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvilix.utils.LogUtils;
import com.dalvilix.utils.ResourceUtils;
import com.dalvilix.wd.wrapper.AdWrapper;
import com.transsion.gamead.AdHelper;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdRewardShowListener;

/**
 * Forwards the AdHelper callbacks of one slot to its mListener with mParam, and loads the next ad
 * when one closes. Native slots also show their layout through it.
 */
public class AdCallback implements GameAdLoadListener, GameAdRewardShowListener {

  public static final String TAG = "AdCallback";

  /**
   * The slot this callback reports for. Its fields are read at each event, so changes to mListener
   * or mParam take effect at once.
   */
  public final AdWrapper mWrapper;
  /**
   * The inflated native layout while it is on screen, and null otherwise. closeNative uses it to
   * tell whether anything is shown.
   */
  public View mNativeView;

  public AdCallback(AdWrapper wrapper) {
    mWrapper = wrapper;
  }

  @Override public void onAdLoaded() {
    LogUtils.e(TAG, "onAdLoaded---adId:" + mWrapper.mAdId);
    // mLoaded is set before onAdReady and autoShow, so both see the ad as loaded.
    mWrapper.mLoaded = true;
    if (mWrapper.mListener != null) {
      mWrapper.mListener.onAdReady(mWrapper.mParam);
    }
    mWrapper.autoShow();
  }

  @Override public void onAdFailedToLoad(int errorCode, String errorMsg) {
    LogUtils.e(TAG, "onAdFailedToLoad,errorCode:" + errorCode + ",errorMsg:" + errorMsg);
    if (mWrapper.mListener != null) {
      mWrapper.mListener.onAdFailed(mWrapper.mParam, "errorCode:" + errorCode + ",errorMsg:" + errorMsg);
    }
  }

  @Override public void onShow() {
    if (mWrapper.mListener != null) {
      mWrapper.mListener.onAdShow(mWrapper.mParam);
    }
  }

  @Override public void onAdImpression() {
    // impressions are only counted by the SDK
  }

  @Override public void onClose() {
    if (mWrapper.mListener != null) {
      mWrapper.mListener.onAdClose(mWrapper.mParam);
    }
    // Loading right after a close gives the same wrapper a fresh ad before its next showAd.
    mWrapper.loadAd();
  }

  @Override public void onClick() {
    if (mWrapper.mListener != null) {
      mWrapper.mListener.onAdClick(mWrapper.mParam);
    }
  }

  @Override public void onShowFailed(int errorCode, String errorReason) {
    LogUtils.e(TAG, "onShowFailed:" + errorCode + "," + errorReason);
    if (mWrapper.mListener != null) {
      mWrapper.mListener.onAdFailed(mWrapper.mParam, errorCode + "," + errorReason);
    }
  }

  @Override public void onUserEarnedReward() {
    if (mWrapper.mListener != null) {
      mWrapper.mListener.onAdReward(mWrapper.mParam);
    }
  }

  /** Puts the layout over the game, the native ad in its container; its close view closes it. */
  public void showNative(String layout, String container, String close, FrameLayout.LayoutParams params) {
    Activity activity = mWrapper.mActivity.get();
    // Inflated with a null parent, so the layout root's own layout params are dropped and the
    // params passed in below apply instead.
    mNativeView = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, layout), null);
    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mNativeView, params);
    // The close view is found by name in the inflated layout, so each native layout must contain a
    // view with that id.
    mNativeView.findViewById(ResourceUtils.getViewId(activity, close)).setOnClickListener(v -> closeNative());
    // The container found by name goes to AdHelper.showNative, with this callback as the listener
    // for its events.
    AdHelper.showNative(activity, (ViewGroup) mNativeView.findViewById(ResourceUtils.getViewId(activity, container)), this);
  }

  public void closeNative() {
    if (mNativeView != null) {
      ((ViewGroup) mNativeView.getParent()).removeView(mNativeView);
      mNativeView = null;
      AdHelper.close(this);
    }
  }
}
