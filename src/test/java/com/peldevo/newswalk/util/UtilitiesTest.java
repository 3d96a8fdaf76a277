/*
 * Checks the helper classes on the Robolectric application, whose package is own. It covers the
 * text, unit, random and date formatting of StringUtilMy and the defaults and round trips of
 * PreferencesUtils and Preferences. It also covers the package queries, launches, browser intent
 * and foreground-time lookup of AppUtil, with the usage statistics fed through the usage-stats
 * shadow.
 */
package com.peldevo.newswalk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;

import com.peldevo.newswalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.LocalDate;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    Application ctx = RuntimeEnvironment.getApplication();
    String own = "com.peldevo.newswalk";

    @Test
    public void textNumberAndDateRules() {
        // null, blank text and the literal "null" all count as unavailable.
        assertFalse(StringUtilMy.stringAvalable(null));
        assertFalse(StringUtilMy.stringAvalable("  "));
        assertFalse(StringUtilMy.stringAvalable("null"));
        assertTrue(StringUtilMy.stringAvalable("a"));
        // 3000 steps give "1.5". A zero step count or a zero yuan amount gives an empty string.
        assertEquals("1.5", StringUtilMy.getMetre(3000));
        assertEquals("", StringUtilMy.getMetre(0));
        // 1000 steps give "42.0" heat. 25000 gives "2.50", which is divided by 10000 and shown
        // with two decimals.
        assertEquals("42.0", StringUtilMy.getHeat(1000));
        assertEquals("2.50", StringUtilMy.getYuan(25000));
        assertEquals("", StringUtilMy.getYuan(0L));
        // A URL that extends the home URL with a query counts as home. A different host, or a null
        // home, does not.
        assertTrue(StringUtilMy.isHomeWeb("https://a.example/feed?page=2", "https://a.example/feed"));
        assertFalse(StringUtilMy.isHomeWeb("https://b.example/", "https://a.example/feed"));
        assertFalse(StringUtilMy.isHomeWeb("https://b.example/", null));
        // 200 draws are used to check that every result stays within 10..15.
        for (int i = 0; i < 200; i++) {
            int r = StringUtilMy.random_my(10, 15);
            assertTrue(r >= 10 && r <= 15);
        }
        Calendar day = Calendar.getInstance();
        // 23:59 on 5 March still formats as that day in local time, as "0305" and as "2024-03-05".
        day.set(2024, Calendar.MARCH, 5, 23, 59);
        assertEquals("0305", StringUtilMy.getDay(day.getTimeInMillis()));
        assertEquals("2024-03-05", StringUtilMy.getDate(day.getTimeInMillis()));
        LocalDate today = LocalDate.now();
        // weekByDate gives the English day name in capitals, such as "TUESDAY". The index follows
        // Calendar numbering: Monday (1) gives 2, and Sunday (7) gives 7 % 7 + 1 = 1.
        assertEquals(today.getDayOfWeek().name(), StringUtilMy.weekByDate());
        assertEquals(today.getDayOfWeek().getValue() % 7 + 1, StringUtilMy.getWeekDayIndex());
    }

    @Test
    public void preferenceRoundTripsDefaultsAndSingleKeyClear() {
        assertEquals(PreferencesUtils.INVITE_NAV_DEFUALT, PreferencesUtils.getInviteNav(ctx));
        PreferencesUtils.setInviteNav(ctx, "{}");
        assertEquals("{}", PreferencesUtils.getInviteNav(ctx));
        // The splash flag and an unset boolean both read true until something is stored.
        assertTrue(PreferencesUtils.getSplashFirst(ctx, "splash"));
        PreferencesUtils.putSplashFirst(ctx, "splash");
        assertFalse(PreferencesUtils.getSplashFirst(ctx, "splash"));
        assertTrue(PreferencesUtils.getUnBooleanSp(ctx, "unset"));
        PreferencesUtils.putSaveStringSp(ctx, "location_city", "Wuhan");
        assertEquals("Wuhan", Preferences.getLocationCity(ctx));
        // With a null second argument the result is "", not the "def" default passed in.
        assertEquals("", Preferences.getStringFrom("lock", null, "k", "def"));

        PreferencesUtils.putIntToUpdateCount(ctx, 3);
        PreferencesUtils.putLongSp(ctx, "last", 9L);
        // Clearing removes only "last", which then reads 0, while the update count of 3 stored
        // beside it survives.
        PreferencesUtils.clearLongSp(ctx, "last");
        assertEquals(0L, PreferencesUtils.getLongSp(ctx, "last"));
        assertEquals(3, PreferencesUtils.getIntFromUpdateCount(ctx, 0));
    }

    @Test
    public void appInfoLaunchesAndForegroundSeconds() {
        assertEquals("1.0.0", AppUtil.getAppVersionName(ctx, own));
        // An unknown package gives an empty version name and counts as not installed. A null
        // activity counts as destroyed.
        assertEquals("", AppUtil.getAppVersionName(ctx, "no.such.app"));
        assertEquals(1, AppUtil.getAppVersionCode(ctx, own));
        assertEquals(ctx.getString(R.string.app_name), AppUtil.getAppName(ctx));
        assertFalse(AppUtil.isInstall(ctx, "no.such.app"));
        assertTrue(AppUtil.isDestroy(null));

        AppUtil.launchApp(ctx, own, "com.peldevo.newswalk.activity.MainActivity");
        Intent launch = shadowOf(ctx).getNextStartedActivity();
        assertEquals("com.peldevo.newswalk.activity.MainActivity", launch.getComponent().getClassName());
        // The launch comes from an application context, so the intent carries
        // FLAG_ACTIVITY_NEW_TASK. An empty package starts nothing.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        AppUtil.launchApp(ctx, "", "x");
        assertNull(shadowOf(ctx).getNextStartedActivity());
        AppUtil.openBrowser(ctx, "https://a.example/");
        Intent view = shadowOf(ctx).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://a.example/", view.getDataString());

        // 30 days in the foreground, beyond int milliseconds
        UsageStatsManager usm = (UsageStatsManager) ctx.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(own).setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2)
                .setTotalTimeInForeground(30L * 24 * 3600 * 1000).build());
        // 30 days is 2,592,000,000 ms, which is more than Integer.MAX_VALUE (2,147,483,647). The
        // result is in seconds: 2,592,000. An unknown package gives -1.
        assertEquals(30 * 24 * 3600, AppUtil.getTimePkgUsed(ctx, own));
        assertEquals(-1, AppUtil.getTimePkgUsed(ctx, "no.such.app"));
    }
}
