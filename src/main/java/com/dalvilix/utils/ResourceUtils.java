/*
 * Each getter maps a resource name of one type to its id through getIdentifier, so callers can
 * find layouts, views, strings and styles by name.
 */
package com.dalvilix.utils;

import android.content.Context;

/** Finds resources by name in the app's own package. */
public class ResourceUtils {

  public static int getLayoutId(Context context, String name) {
    return getId(context, name, "layout");
  }

  public static int getViewId(Context context, String name) {
    return getId(context, name, "id");
  }

  public static int getStringId(Context context, String name) {
    return getId(context, name, "string");
  }

  public static int getStyleId(Context context, String name) {
    return getId(context, name, "style");
  }

  private static int getId(Context context, String name, String type) {
    // getIdentifier returns 0 when nothing matches the name and type, so a misspelt name gives 0
    // rather than an exception here.
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }
}
