/*
 * Static helpers for the task pages. They check whether a package is installed, optionally also
 * requiring usage-stats data. They can launch an app or open a URL in the browser, copy text to
 * the clipboard, and start the system installer for an APK file. Every launch adds
 * FLAG_ACTIVITY_NEW_TASK so that a non-activity context can start it.
 */
package app.usage.install;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.usage.UsageStatsHelper;

/**
 * Installed apps, the browser, the clipboard and APK installs for the task pages.
 */
public class AppInstallHelper {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        // The intent is null when the package is missing or has no launcher activity, and in that
        // case nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void openBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * Installed, and the usage stats hold the app.
     */
    public static boolean checkWithUsage(Context context, String packageName) {
        // The && means the usage stats are only consulted for an installed package.
        return isAppInstalled(context, packageName) && UsageStatsHelper.getInstance().hasUsageStats(context, packageName);
    }

    public static boolean checkWithoutUsage(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static void installApk(Context context, File apk) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".moku.fileprovider", apk)
                : Uri.fromFile(apk);
        // The read-permission grant lets the installer open the content URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
