/*
 * Reads package metadata and starts activities through Android system services, always for a given
 * Context. Most methods catch failures and return a fallback value: an empty string, 0, -1, false
 * or null. getTimePkgUsed needs isInstall to succeed before it queries usage statistics. The
 * launchApp overloads and openBrowser add FLAG_ACTIVITY_NEW_TASK so that callers may pass any
 * Context, not only an Activity.
 */
package com.peldevo.newswalk.util;

import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;

public class AppUtil {

  public static String getAppName(Context context) {
    try {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      // labelRes is 0 when the manifest label is a literal string rather than a resource, so
      // getString throws and the catch makes the method return "".
      int labelRes = packageInfo.applicationInfo.labelRes;
      return context.getResources().getString(labelRes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * 根据包名获取到app名
   */
  public static String getAppNameFromPackageName(Context context, String packageName) {
    String name = "";
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

      // getApplicationLabel handles both literal and resource labels, which is why this method can
      // name apps that getAppName cannot.
      name = packageInfo != null ? pm.getApplicationLabel(packageInfo.applicationInfo).toString() : "";

      name = name != null ? name : "";

    } catch (Exception e) {
      e.printStackTrace();
    }
    return name;
  }

  public static int getAppVersionCode(Context context, String packageName) {
    // Stays 0 when the package is not installed, because getPackageInfo throws before the
    // assignment.
    int value = 0;
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo appInfo = pm.getPackageInfo(packageName, 0);
      value = appInfo.versionCode;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return value;
  }

  public static String getAppVersionName(Context context, String packageName) {
    String version = "";
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo appInfo = pm.getPackageInfo(packageName, 0);
      version = appInfo.versionName;
      // A null or empty versionName becomes "", so callers never receive null from this method.
      if (TextUtils.isEmpty(version)) {
        return "";
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return version;
  }

  public static String getPackageName(Context context) {
    String packageName = context.getPackageName();
    return packageName == null ? "" : packageName;
  }

  /**
   * @Method: getPackages
   * @Description: 获取已安装的非系统app包名列表
   * @Return: java.lang.String
   */
  public static String getPackages(Context ctx) {
    try {
      PackageManager manager = ctx.getPackageManager();

      List<PackageInfo> packageInfos = manager.getInstalledPackages(0);

      JSONArray jsonArray = new JSONArray();
      for (int i = 0; i < packageInfos.size(); i++) {
        PackageInfo info = packageInfos.get(i);
        // 只返回非系统app
        if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
          String pName = info.packageName;
          if (StringUtilMy.stringAvalable(pName)) {
            jsonArray.put(pName);
          }
        }
      }
      return jsonArray.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached only after an exception, so a failure gives "" while a device with no user apps
    // gives "[]".
    return "";
  }

  public static String getProcessName(int pid) {
    BufferedReader reader = null;
    try {
      // The file holds the process command line, and its first line is taken as the process name.
      reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
      String processName = reader.readLine();
      if (!TextUtils.isEmpty(processName)) {
        // String.trim strips leading and trailing characters up to U+0020, which includes the NUL
        // bytes that separate command-line arguments.
        processName = processName.trim();
      }
      return processName;
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException exception) {
        exception.printStackTrace();
      }
    }
    // null, not "", signals that the file could not be read, for example when the pid does not
    // exist.
    return null;
  }

  public static int getTimePkgUsed(Context context, String packageName) {
    if (StringUtilMy.stringAvalable(packageName) && isInstall(context, packageName)) { // 已经安装
      UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
      long now = System.currentTimeMillis();
      // The query window is the last hour: 1000 * 60 * 60 = 3,600,000 ms back from now.
      List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - 1000 * 60 * 60, now);
      if (stats != null && stats.size() > 0) {
        String pkgName = "";
        long lastUsedTime = 0;
        long forgroundTime = 0;
        for (int i = 0; i < stats.size(); i++) {
          pkgName = stats.get(i).getPackageName();
          lastUsedTime = stats.get(i).getLastTimeUsed();
          forgroundTime = stats.get(i).getTotalTimeInForeground();
          if (packageName.equals(pkgName)) {
            // Returns the first matching entry only, in whole seconds: 95,400 ms in the foreground
            // gives 95.
            return (int) (forgroundTime / 1000);
          }
        }
      }
    }
    // -1 covers an unusable or uninstalled package name, a null or empty stats list and a package
    // with no entry in the window.
    return -1;
  }

  public static boolean isDataApp(Context context, String packageName) {
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
      if (packageInfo != null) {
        // Applies the same non-system test as getPackages; an uninstalled package falls through to
        // false.
        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Activity是否已销毁
   */
  public static boolean isDestroy(final Activity act) {
    try {
      // The null check must come first so that isFinishing is never called on null.
      if (act == null || act.isFinishing()) {
        return true;
      }

      if (act.isDestroyed()) {
        return true;
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return false;
  }

  public static boolean isInstall(Context context, String packageName) {
    PackageInfo packageInfo = null;

    try {
      // Only NameNotFoundException is caught here; any other exception reaches the caller.
      packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException ignore) {
    }

    return packageInfo != null;
  }

  public static void launchApp(Context context, String packageName) {
    try {
      PackageManager packageManager = context.getPackageManager();
      Intent intent = packageManager.getLaunchIntentForPackage(packageName);
      if (intent != null) {
        // Without NEW_TASK, starting an activity from a non-Activity Context such as an
        // Application throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void launchApp(Context context, String packageName, String className) {
    try {
      if (!StringUtilMy.stringAvalable(packageName)) {
        // Returns when packageName is unusable, before either launch path is tried.
        return;
      }
      if (StringUtilMy.stringAvalable(className)) {
        // Builds an explicit launcher intent for the named class; if that activity does not exist,
        // startActivity throws and the catch swallows the error.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // 设置组件属性
        ComponentName cn = new ComponentName(packageName, className);
        // 修改组件属性
        intent.setComponent(cn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      } else {
        // With no class name, the package's own launch intent is used, and nothing happens if it
        // has none.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 用浏览器打开链接
   */
  public static void openBrowser(Context context, String url) {
    try {
      Intent intent = new Intent();
      // When no installed app handles the URI, startActivity throws and the catch swallows the
      // error, so the call is silently ignored.
      intent.setData(Uri.parse(url));
      intent.setAction(Intent.ACTION_VIEW);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void showAdsplash(Activity activity) {
  }

}
