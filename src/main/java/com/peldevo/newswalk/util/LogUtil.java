/*
 * Thin wrappers around android.util.Log that send each message under the tag held in Analytic and
 * drop it when isShow is false.
 */
package com.peldevo.newswalk.util;

import android.util.Log;

public class LogUtil {

  /**
   * Public, static and mutable, so changing the tag or isShow anywhere affects logging across the
   * whole process.
   */
  public static String Analytic = "fei";
  public static boolean isShow = true;

  public static void d(String content) {
    if (isShow) {
      Log.d(Analytic, content);
    }
  }

  public static void e(String content) {
    if (isShow) {
      Log.e(Analytic, content);
    }
  }

  public static void i(String content) {
    if (isShow) {
      Log.i(Analytic, content);
    }
  }

  public static void v(String content) {
    if (isShow) {
      Log.v(Analytic, content);
    }
  }

  public static void w(String content) {
    if (isShow) {
      Log.w(Analytic, content);
    }
  }
}
