/*
 * Checks AdConfigUtil's weekday lists and how sport tasks are restored. initSportList returns six
 * tasks. When the list stored through StoreSportTask is for the current date, each running task
 * comes back with its remaining time worked out again from its begin time. Once the stored date
 * key holds another day, it returns the default tasks.
 */
package com.peldevo.newswalk.constants;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.peldevo.newswalk.model.SportBean;
import com.peldevo.newswalk.util.StoreSportTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdConfigUtilTest {

    @Test
    public void weekListsRotateTodayFirstAndLeaveOutOfRangeUnchanged() {
        // Index 3 rotates the list so 周3 comes first and earlier days wrap to the end. Index 8
        // lies outside the week and gives the unrotated order.
        assertEquals(Arrays.asList("周3", "周4", "周5", "周6", "周日", "周1", "周2"), AdConfigUtil.getDayIndexList(3));
        // The step list rotates the same way as the day list for the same index.
        assertEquals(Arrays.asList(6519d, 5310d, 8329d, 7562d, 8316d, 3820d, 4819d), AdConfigUtil.getStepNumList(3));
        assertEquals(Arrays.asList("周1", "周2", "周3", "周4", "周5", "周6", "周日"), AdConfigUtil.getDayIndexList(8));
    }

    @Test
    public void storedTasksResumeFromTheirStartTimeAndAnotherDaysListGivesDefaults() {
        Context ctx = RuntimeEnvironment.getApplication();
        List<SportBean> list = AdConfigUtil.initSportList(ctx);
        assertEquals(6, list.size());
        long now = System.currentTimeMillis();
        // a 120 s task started 30 s ago whose list was saved mid-countdown with 60 s left
        list.get(0).setTask_status(2);
        list.get(0).setSy_time(60);
        // 30.2 s elapsed from a 120 s task leaves about 89.8 s, which the tolerance of 1 accepts
        // as 90. The saved 60 s plays no part in the result.
        list.get(0).setTaskBeginTime(now - 30_200);
        // a 300 s task started 400 s ago
        list.get(1).setTask_status(2);
        // 400 s elapsed exceeds the 300 s length, so the task is expected back at status 3 with 0
        // s left rather than a negative count.
        list.get(1).setTaskBeginTime(now - 400_000);
        // A task at status 4 is expected back unchanged.
        list.get(2).setTask_status(4);
        list.get(2).setTaskBeginTime(now - 10_000);
        StoreSportTask.storeSportTask(ctx, "1", now - 30_200, list);

        List<SportBean> restored = AdConfigUtil.initSportList(ctx);
        assertEquals(2, restored.get(0).getTask_status());
        assertEquals(90, restored.get(0).getSy_time(), 1);
        assertEquals(3, restored.get(1).getTask_status());
        assertEquals(0, restored.get(1).getSy_time());
        assertEquals(4, restored.get(2).getTask_status());

        // Overwriting the stored date makes the saved list belong to another day, so the next init
        // returns default tasks at status 1.
        ctx.getSharedPreferences(StoreSportTask.storeTimeXml, 0).edit().putString(StoreSportTask.dateKey, "2000-01-01").commit();
        List<SportBean> fresh = AdConfigUtil.initSportList(ctx);
        assertEquals(1, fresh.get(0).getTask_status());
        assertEquals(1, fresh.get(2).getTask_status());
    }
}
