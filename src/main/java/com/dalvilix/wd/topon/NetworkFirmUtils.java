package com.dalvilix.wd.topon;

public class NetworkFirmUtils {

  /** The name of a TopOn network firm id, for the logs. */
  public static String getNetworkName(int networkFirmId) {
    switch (networkFirmId) {
      case 1:
        return "Facebook";
      case 2:
        return "Admob";
      case 15:
        return "Pangle";
      default:
        return "unknown(" + networkFirmId + ")";
    }
  }
}
