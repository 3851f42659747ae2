/*
 * Builds a dialog from the PrivacyDialog style and the dialog_privacy_statement layout, both found
 * by name. Its agree_button and refuse_button map to the two PrivacyListener calls.
 */
package com.dalvilix.wd.topon;

import android.app.Dialog;
import android.content.Context;

import com.dalvilix.utils.ResourceUtils;

/** The consent dialog of the launch screen; each button dismisses it and tells the listener. */
public class PrivacyDialog extends Dialog {

  public PrivacyListener mListener;

  public PrivacyDialog(Context context) {
    super(context, ResourceUtils.getStyleId(context, "PrivacyDialog"));
    setContentView(ResourceUtils.getLayoutId(context, "dialog_privacy_statement"));
    findViewById(ResourceUtils.getViewId(context, "agree_button")).setOnClickListener(v -> {
      // dismiss() runs before the listener, so the dialog is already closing when the listener
      // acts. setListener must be called before either button is pressed.
      dismiss();
      mListener.onAgreeClicked();
    });
    findViewById(ResourceUtils.getViewId(context, "refuse_button")).setOnClickListener(v -> {
      dismiss();
      mListener.onRefuseClicked();
    });
  }

  public void setListener(PrivacyListener listener) {
    mListener = listener;
  }
}
