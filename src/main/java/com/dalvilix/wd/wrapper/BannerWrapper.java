/*
 * Adds banner placement: it reads a JSON position from the app's meta-data under a key built from
 * mParam and turns it into wrap-content FrameLayout params with gravity and margins. A missing or
 * malformed entry becomes an empty setting instead of an error. Subclasses remove the banner
 * through closeBanner.
 */
package com.dalvilix.wd.wrapper;

import android.content.Context;
import android.widget.FrameLayout;

import com.dalvilix.utils.AppUtils;
import com.dalvilix.utils.LogUtils;
import com.dalvilix.wd.bean.PositionBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BannerWrapper extends AdWrapper {

  public PositionBean mPositionBean;

  /** Reads the JSON position setting under key, e.g. {"gravity":81,"bottomMargin":20}. */
  public PositionBean initPosition(Context context, String key) {
    String position = AppUtils.getApplicationMetaData(context, key);
    try {
      // A missing entry parses as {}, the same object the bad-JSON branch builds, so both cases
      // give PositionBean no keys.
      return new PositionBean(new JSONObject(position == null ? "{}" : position));
    } catch (JSONException e) {
      LogUtils.e(TAG, "Banner位置配置有误:" + key, e);
      return new PositionBean(new JSONObject());
    }
  }

  public FrameLayout.LayoutParams getPositionParams() {
    // The key carries mParam, so param 1 reads banner_position_1; it is read again on every call,
    // so a changed meta-data value applies on the next call.
    mPositionBean = initPosition(mActivity.get(), "banner_position_" + mParam);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = mPositionBean.getGravity();
    params.setMargins(mPositionBean.getLeftMargin(), mPositionBean.getTopMargin(),
        mPositionBean.getRightMargin(), mPositionBean.getBottomMargin());
    return params;
  }

  public abstract void closeBanner();
}
