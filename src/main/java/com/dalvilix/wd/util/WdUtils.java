package com.dalvilix.wd.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WdUtils {

  /** Today as yyyy-MM-dd, the prefix of the per-day show counts. */
  public static String getCurrentDay() {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
  }
}
