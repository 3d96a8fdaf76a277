/*
 * Checks the day-scoped step count of StoreStepNumUtil, including how it catches up on time the
 * app was not running, as well as its date helpers. It also checks that the sign flags of the
 * challenge and early-rise stores hold only for the day they were stored. Each rule is reached by
 * writing the stores' SharedPreferences entries directly.
 */
package com.peldevo.newswalk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StoredRulesTest {
    Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void stepsAddUpWithinADayRestartOnANewOneAndGrowWithOfflineTime() {
        // This is the same preferences file StoreStepNumUtil uses, so the puts below change its
        // stored day and last-update time.
        SharedPreferences sp = ctx.getSharedPreferences(StoreStepNumUtil.storeTimeXml, 0);
        StoreStepNumUtil.addStep(ctx, 50);
        StoreStepNumUtil.addStep(ctx, 20);
        assertEquals(70, StoreStepNumUtil.getCurentStep(ctx));

        sp.edit().putString(StoreStepNumUtil.dateKey, "2000-01-01").commit();
        // An old stored day makes today's count 0. The next addStep then starts from 0, giving 5
        // and not 75.
        assertEquals(0, StoreStepNumUtil.getCurentStep(ctx));
        StoreStepNumUtil.addStep(ctx, 5);
        assertEquals(5, StoreStepNumUtil.getCurentStep(ctx));

        // two whole 4-minute spans since the last update add 2 x 10..15
        sp.edit().putLong(StoreStepNumUtil.lastUpdateTimeKey, System.currentTimeMillis() - 9 * 60_000).commit();
        // 5 steps already stored plus 2 × 10..15 gives 25..35. The new total is also saved.
        int steps = StoreStepNumUtil.initStepNum(ctx, 0);
        assertTrue(steps >= 25 && steps <= 35);
        assertEquals(steps, StoreStepNumUtil.getCurentStep(ctx));

        // a first run counts 150..200 a (rounded) hour of the day
        sp.edit().putString(StoreStepNumUtil.dateKey, "2000-01-01").commit();
        Calendar now = Calendar.getInstance();
        // For example, at 14:31 this counts 15 hours, so 2250..3000 steps, while at 14:30 it
        // counts 14.
        int hours = now.get(Calendar.HOUR_OF_DAY) + (now.get(Calendar.MINUTE) > 30 ? 1 : 0);
        steps = StoreStepNumUtil.initStepNum(ctx, 0);
        assertTrue(steps >= hours * 150 && steps <= hours * 200);

        assertEquals("2024-03-05", StoreStepNumUtil.getDate(StoreStepNumUtil.timeToStamp("2024-03-05")));
        // An unparsable date falls back to about the current time, within 5 seconds.
        assertEquals(System.currentTimeMillis(), StoreStepNumUtil.timeToStamp("bad"), 5000);
    }

    @Test
    public void signFlagsHoldOnlyOnTheDayTheyWereStored() {
        // Each store's flag is true on the day it is stored and false once its "date" entry names
        // another day. A null context gives false without throwing.
        StoreChanllegeSignStatus.storeZaoQiStatue(ctx);
        StoreZaoqiSignStatus.storeZaoQiStatue(ctx);
        assertTrue(StoreChanllegeSignStatus.getSignStatus(ctx));
        assertTrue(StoreZaoqiSignStatus.getSignStatus(ctx));
        ctx.getSharedPreferences(StoreChanllegeSignStatus.storeTimeXml, 0).edit().putString("date", "2000-01-01").commit();
        ctx.getSharedPreferences(StoreZaoqiSignStatus.storeTimeXml, 0).edit().putString("date", "2000-01-01").commit();
        assertFalse(StoreChanllegeSignStatus.getSignStatus(ctx));
        assertFalse(StoreZaoqiSignStatus.getSignStatus(ctx));
        assertFalse(StoreChanllegeSignStatus.getSignStatus(null));
    }
}
