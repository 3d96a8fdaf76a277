/*
 * Static helpers over SharedPreferences that read, write, remove and clear values, either in a
 * named private file or in the default preferences file. Writes use apply, which updates the
 * in-memory copy at once and saves to disk in the background. Only some methods guard against a
 * null Context. Those guards return "" or false, or simply do nothing, instead of the caller's
 * default.
 */
package com.peldevo.newswalk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.text.StringHelper;

public class Preferences {
  public static void clearString(String spName, Context context) {
    // Clears every key in the named file, not only string values.
    SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sp.edit();
    edit.clear();
    edit.apply();
  }


  public static boolean getBooleanFrom(String spName, Context context, String fieldName, boolean defaultbool) {
    if (context == null) {
      // Returns false, not defaultbool, when context is null.
      return false;
    }
    SharedPreferences pre = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    return pre.getBoolean(fieldName, defaultbool);
  }

  public static int getIntFrom(String spName, Context context, String fieldName, int defaultint) {
    // No null guard: context must be non-null here, as in getLongFrom and the put, remove and
    // int/long/boolean methods.
    SharedPreferences pre = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    return pre.getInt(fieldName, defaultint);
  }

  public static String getLocationCity(Context context) {
    if (context == null) {
      return "";
    }
    // The city is stored under key location_city in the file named long_name, with "" as the
    // default.
    return Preferences.getStringFrom("long_name", context, "location_city", "");
  }

  public static long getLongFrom(String spName, Context context, String fieldName, long defaultlong) {
    SharedPreferences pre = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    return pre.getLong(fieldName, defaultlong);
  }

  public static String getStringFrom(String spName, Context context, String fieldName, String defaultString) {
    if (context == null) {
      // Returns "" rather than defaultString when context is null.
      return "";
    }
    SharedPreferences pre = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    return pre.getString(fieldName, defaultString);
  }

  public static String getStringFromDefault(Context context, String fieldName, String defaultString) {
    // Reads the default preferences file, a different store from any named file, so keys written
    // by putStringTo are not visible here.
    SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
    return pre.getString(fieldName, defaultString);
  }

  public static String getUserIDSp(Context context) {
    if (context == null) {
      return "";
    }
    // Shares its file name and the user_id key with putUserIDSp; the value is "" until one is
    // stored.
    SharedPreferences sp = context.getSharedPreferences("updatencstxfz", Context.MODE_PRIVATE);
    return sp.getString("user_id", "");
  }

  public static void putBooleanTo(String spName, Context context, String fieldName, boolean value) {
    SharedPreferences pre = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = pre.edit();
    edit.putBoolean(fieldName, value).apply();
  }

  public static void putIntTo(String spName, Context context, String fieldName, int value) {
    SharedPreferences pre = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = pre.edit();
    edit.putInt(fieldName, value).apply();
  }

  public static void putLongTo(String spName, Context context, String fieldName, long value) {
    SharedPreferences pre = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = pre.edit();
    edit.putLong(fieldName, value).apply();
  }

  public static void putStringTo(String spName, Context context, String fieldName, String value) {
    if (context == null) {
      return;
    }

    // Passes the file name, private mode, key and value on to StringHelper rather than using an
    // editor directly.
    StringHelper.putSharedPreference(context, spName, Context.MODE_PRIVATE, fieldName, value);
  }

  public static void putStringToDefault(Context context, String fieldName, String value) {
    SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = pre.edit();
    edit.putString(fieldName, value).apply();
  }

  public static void putUserIDSp(Context context, String uid) {
    if (context == null) {
      return;
    }
    SharedPreferences sp = context.getSharedPreferences("updatencstxfz", Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sp.edit();
    edit.putString("user_id", uid);
    edit.apply();
  }

  public static void removeBoolean(String spName, Context context, String fieldName) {
    // Remove works on a key whatever its type, so these four remove methods behave the same apart
    // from the null check in removeString.
    SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sp.edit();
    edit.remove(fieldName);
    edit.apply();
  }

  public static void removeInt(String spName, Context context, String fieldName) {
    SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sp.edit();
    edit.remove(fieldName);
    edit.apply();
  }

  public static void removeLong(String spName, Context context, String fieldName) {
    SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sp.edit();
    edit.remove(fieldName);
    edit.apply();
  }

  public static void removeString(String spName, Context context, String fieldName) {
    if (context == null) {
      return;
    }

    SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sp.edit();
    edit.remove(fieldName);
    edit.apply();
  }

  public void clearData(Context context, String s, String fieldName) {
    // Clears every key in the default preferences file, which leaves named files untouched.
    SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = pre.edit();
    edit.clear().apply();
  }
}
