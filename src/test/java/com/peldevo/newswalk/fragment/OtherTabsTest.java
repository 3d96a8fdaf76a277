/*
 * Opens the video, task and zouzou tabs through tab() with their tab codes, and hosts FragRecord
 * and FragStepAndNews through plain(). Each test then asserts the step figures these screens show
 * and how they react to taps, pulls and EventProgressInfo posts. The asserted numbers follow from
 * the 3000 steps stored before each test. Heat is 0.042 per step (3000 gives 126.0), and distance
 * is 1.5 for 3000. The goal is 5000 on record and home (3000 gives 60%) but 6000 on the walk
 * progress bar (3000 gives 50).
 */
package com.peldevo.newswalk.fragment;

import static com.peldevo.newswalk.Hosts.idle;
import static com.peldevo.newswalk.Hosts.plain;
import static com.peldevo.newswalk.Hosts.select;
import static com.peldevo.newswalk.Hosts.tab;
import static com.peldevo.newswalk.Hosts.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.activity.ActFrag;
import com.peldevo.newswalk.activity.MainActivity;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.constants.Constant;
import com.peldevo.newswalk.listener.EventProgressInfo;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.widget.HistogramView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The tabs that no default tab list holds, each opened as the configured tab (or plainly hosted where no slot reaches its code). */
@RunWith(RobolectricTestRunner.class)
public class OtherTabsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric starts every test with empty SharedPreferences, so after this call today's
     * stored count is exactly 3000.
     */
    @Before
    public void walkedToday() {
        StoreStepNumUtil.addStep(app, 3000);
    }

    /**
     * Reads the text of a TextView found by id in the fragment's layout.
     */
    private static String text(BaseFragment f, int id) {
        return ((TextView) f.getViewById(id)).getText().toString();
    }

    @Test
    public void videoTabSwitchesChannelsAndPausesTheLittleVideoWhileAway() {
        // With the video tab configured, its fragment sits in slot 2 and is shown at launch.
        MainActivity main = tab(Constant.videoTabCode);
        H5VideoFragTab video = (H5VideoFragTab) main.fragments[2];
        assertTrue(video.isVisible());
        assertEquals("小视频", ((TextView) video.adapter.getItemView(1).getChildAt(0)).getText().toString());
        assertEquals(AdConfigUtil.newsUrl.Url_video, url(video.h5FragVideo.webview));

        // Bar item 1 shows the little-video fragment and hides the plain video fragment, which
        // loaded first.
        video.adapter.getItemView(1).performClick();
        idle();
        H5FragLittleVideo little = video.h5FragLittleVideo;
        assertTrue(little.isVisible() && video.h5FragVideo.isHidden());
        assertEquals(AdConfigUtil.newsUrl.Url_littleVideo, url(little.webview));

        // Leaving for bottom tab 1 pauses the little video's web view. Showing it first made no
        // resume call, so the resume seen after returning to tab 2 comes from the return.
        select(main, 1);
        assertTrue(shadowOf(little.webview).wasOnPauseCalled());
        assertFalse(shadowOf(little.webview).wasOnResumeCalled());
        select(main, 2);
        assertTrue(shadowOf(little.webview).wasOnResumeCalled());
    }

    @Test
    public void taskTabShowsTheWalkProgressAndAPullOnlyEndsTheRefresh() {
        TaskCFrag task = (TaskCFrag) tab(Constant.taskTabCode).fragments[2];
        assertTrue(task.fragWalk.isVisible());
        assertEquals("3000", task.fragWalk.iv_stepnum_home.getText().toString());
        // 3000 of a 6000 goal gives 50.
        assertEquals(50, task.fragWalk.noun_progress.getProgress());

        SmartRefreshLayout refresh = task.mRefreshView;
        View content = task.getViewById(R.id.task_center_scroll);
        long t = SystemClock.uptimeMillis();
        // A press at y=5, then a small move to 30 and a long move to 400, drags the scroll content
        // down more than 60 px while the finger is held.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 30, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 400, 0));
        assertTrue(content.getTranslationY() > 60);
        // On release the translation is back to 0 without the looper being run, so the pull ends
        // its refresh at once and loads nothing.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 400, 0));
        assertEquals(0, content.getTranslationY(), 0);
    }

    @Test
    public void zouzouTabShowsStoredStepsThenEachProgressEvent() {
        FragZouzou zouzou = (FragZouzou) tab(Constant.zouzouTabCode).fragments[2];
        assertEquals("3000", text(zouzou, R.id.tv_step));
        // 3000 × 0.042 = 126.0.
        assertEquals("126.0", text(zouzou, R.id.tv_heat));
        // No idle between the post and the asserts, so the fragment updates its step and heat
        // views while the post is handled. 5000 gives 210.0.
        EventBus.getDefault().post(new EventProgressInfo(5000));
        assertEquals("5000", text(zouzou, R.id.tv_step));
        assertEquals("210.0", text(zouzou, R.id.tv_heat));
    }

    @Test
    public void recordShowsTodaysStepsAgainstTheGoalAndTheWeekFromToday() {
        FragRecord record = plain(new FragRecord());
        assertEquals("3000", text(record, R.id.tv_steptoday));
        // 3000 against a 5000 goal gives 60, both as the label and as the bar's progress.
        assertEquals("60%", text(record, R.id.tv_step_pro));
        assertEquals(60, record.pro_step.getProgress());
        assertEquals("1.5", text(record, R.id.tv_metre));
        assertEquals("126.0", text(record, R.id.tv_heat));

        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday as 1, so weekDays index 0 is Sunday's name.
        assertEquals(record.weekDays[dayOfWeek - 1], text(record, R.id.tv_date));
        HistogramView week = record.getViewById(R.id.barChart);
        assertEquals(7, week.values.size());
        // The week chart has seven bars and starts with today. For example, on a Wednesday
        // DAY_OF_WEEK is 4, so the first label is "周3". On a Sunday it is "周日".
        assertEquals("周" + (dayOfWeek == Calendar.SUNDAY ? "日" : dayOfWeek - 1), week.labels.get(0));
    }

    @Test
    public void stepAndNewsShowsStepsOnTheArcAndItsBannersOpenActFrag() {
        FragStepAndNews home = plain(new FragStepAndNews());
        assertEquals(3000, home.colorArcProgressBar.currentValues, 0);
        assertEquals("60%", text(home, R.id.tv_step_pro));
        // The stored count is raised to 4000 as well, so it matches the total the event carries.
        StoreStepNumUtil.addStep(app, 1000);
        EventBus.getDefault().post(new EventProgressInfo(4000));
        assertEquals(4000, home.colorArcProgressBar.currentValues, 0);
        // 4000 of 5000 is 80%, and 4000 × 0.042 = 168.0.
        assertEquals("80%", text(home, R.id.tv_step_pro));
        assertEquals("168.0", text(home, R.id.tv_heat));

        home.getViewById(R.id.banner_news).performClick();
        // The banner only starts an intent, so the test builds ActFrag from that intent to check
        // the page it opens.
        ActFrag news = Robolectric.buildActivity(ActFrag.class, shadowOf(home.getActivity()).getNextStartedActivity()).setup().get();
        idle();
        H5FragNews feed = (H5FragNews) news.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(AdConfigUtil.newsUrl.Url_sports, url(feed.webview));
        // The news banner's page shows the header bar with its title and hosts a feed of the
        // sports URL. The back button finishes the activity.
        assertEquals(View.VISIBLE, news.findViewById(R.id.rl_bg).getVisibility());
        assertEquals("体育热点", news.tv_activity_title.getText().toString());
        news.findViewById(R.id.iv_back).performClick();
        assertTrue(news.isFinishing());

        home.getViewById(R.id.banner_sport).performClick();
        ActFrag sport = Robolectric.buildActivity(ActFrag.class, shadowOf(home.getActivity()).getNextStartedActivity()).setup().get();
        idle();
        // The sport banner's page hosts FragSport with the header bar hidden.
        assertTrue(sport.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragSport);
        assertEquals(View.GONE, sport.findViewById(R.id.rl_bg).getVisibility());
    }
}
