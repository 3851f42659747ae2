/*
 * Stores and reads single booleans or ints in private preference files. The overloads without a
 * file name use DEFAULT_FILE.
 */
package com.dalvilix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Values are stored and read as booleans or ints, by the type of the given value or default. */
public class SharedPrefsUtils {

  public static final String DEFAULT_FILE = "wd_default_pref_file";

  public static void put(Context context, String key, Object value) {
    put(context, DEFAULT_FILE, key, value);
  }

  public static void put(Context context, String fileName, String key, Object value) {
    SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
    if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else {
      // Any value that is not a Boolean is cast to Integer, so a String or Long here throws
      // ClassCastException.
      editor.putInt(key, (Integer) value);
    }
    // apply() writes to disk asynchronously, but the in-memory value changes at once, so a get
    // right after sees it.
    editor.apply();
  }

  public static Object get(Context context, String key, Object defaultValue) {
    return get(context, DEFAULT_FILE, key, defaultValue);
  }

  public static Object get(Context context, String fileName, String key, Object defaultValue) {
    SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    if (defaultValue instanceof Boolean) {
      return sp.getBoolean(key, (Boolean) defaultValue);
    }
    // As in put, a default that is not a Boolean must be an Integer. getInt also throws
    // ClassCastException if the key holds a value of another type.
    return sp.getInt(key, (Integer) defaultValue);
  }
}
