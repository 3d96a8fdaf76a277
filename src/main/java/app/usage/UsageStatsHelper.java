/*
 * Reads the system usage statistics for one package. It reports how long the package has been in
 * the foreground and whether any stats exist for it at all. Both answers are aggregated from a
 * fixed start time up to now. Callers reach it through a lazily created shared instance.
 */
package app.usage;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.view.util.CommonUtils;

public class UsageStatsHelper {
    public static UsageStatsHelper instance;

    public static UsageStatsHelper getInstance() {
        if (instance == null) {
            instance = new UsageStatsHelper();
        }

        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public long getForegroundTime(final Context context, final String packageName) {
        final UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        final long endTime = System.currentTimeMillis();
        // The range starts at a fixed moment parsed by CommonUtils and ends now, so the total
        // covers all recorded use since that moment.
        final long beginTime = CommonUtils.parseDate("2020-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
        // The service reference is null when it cannot be obtained; zero time is reported then,
        // with no failure.
        if (usageStatsManager == null) {
            return 0;
        }

        // The aggregated stats are keyed by package name. A package with no recorded use has no
        // entry, so the result is 0.
        final UsageStats appUsageStat = usageStatsManager.queryAndAggregateUsageStats(beginTime, endTime).get(packageName);
        return appUsageStat != null ? appUsageStat.getTotalTimeInForeground() : 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public boolean hasUsageStats(final Context context, final String packageName) {
        // Unlike getForegroundTime, this method catches any exception from the lookup, prints it
        // and returns false.
        try {
            final UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            final long endTime = System.currentTimeMillis();
            final long beginTime = CommonUtils.parseDate("2020-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
            if (usageStatsManager == null) {
                return false;
            }

            final UsageStats appUsageStat = usageStatsManager.queryAndAggregateUsageStats(beginTime, endTime).get(packageName);
            // True only when the aggregated map holds an entry for the package; the amount of
            // foreground time is not checked.
            return appUsageStat != null;
        } catch (final Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }
}
