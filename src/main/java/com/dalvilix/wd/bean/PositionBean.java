/*
 * Reads one banner's placement from a JSON object: a Gravity value and four margins, with each
 * missing margin read as 0.
 */
package com.dalvilix.wd.bean;

import android.view.Gravity;

import org.json.JSONObject;

/** Where a banner sits: the "banner_position_N" setting, bottom and centred when it is absent. */
public class PositionBean {

  private final int gravity;
  private final int topMargin;
  private final int bottomMargin;
  private final int leftMargin;
  private final int rightMargin;

  public PositionBean(JSONObject json) {
    // The default combines two Gravity flags, BOTTOM | CENTER_HORIZONTAL. A gravity present in the
    // JSON replaces both flags.
    gravity = json.optInt("gravity", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    topMargin = json.optInt("topMargin");
    bottomMargin = json.optInt("bottomMargin");
    leftMargin = json.optInt("leftMargin");
    rightMargin = json.optInt("rightMargin");
  }

  public int getGravity() {
    return gravity;
  }

  public int getTopMargin() {
    return topMargin;
  }

  public int getBottomMargin() {
    return bottomMargin;
  }

  public int getLeftMargin() {
    return leftMargin;
  }

  public int getRightMargin() {
    return rightMargin;
  }

  /**
   * Gives the logging form. For example, an empty JSON prints gravity=81, topMargin=0,
   * bottomMargin=0, leftMargin=0, rightMargin=0.
   */
  @Override public String toString() {
    return "gravity=" + gravity + ", topMargin=" + topMargin + ", bottomMargin=" + bottomMargin
        + ", leftMargin=" + leftMargin + ", rightMargin=" + rightMargin;
  }
}
