/*
 * Declares getNativePatchWrapper, a factory that returns a PatchWrapper such as
 * NativePatchManager.
 */
package com.dalvilix.wd.core.ad;

import android.app.Activity;

import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.wrapper.PatchWrapper;

public interface NativeAdApi {
  PatchWrapper getNativePatchWrapper(Activity activity, String adId, String openId, int action, int index,
      WBaseListener adListener);
}
