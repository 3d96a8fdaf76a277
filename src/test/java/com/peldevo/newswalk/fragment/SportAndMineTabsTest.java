/*
 * Checks the sport tab of MainActivity and the FragSport, FragStepChallenge, FragZaoqi and
 * FragMine screens. The sport tests move the main looper's clock forward to make the walk counter
 * tick and a sport task run to its end. They then claim the task's step reward and check that its
 * state and the new step total are kept in storage and read back after a relaunch. The sign-up
 * tests make a second fragment instance to show that the signed-up state is read back from
 * storage. The mine test checks the intents and the toast behind each row.
 */
package com.peldevo.newswalk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peldevo.newswalk.Hosts;
import com.peldevo.newswalk.R;
import com.peldevo.newswalk.activity.AboutAct;
import com.peldevo.newswalk.activity.MainActivity;
import com.peldevo.newswalk.activity.NewsH5DetailAct;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.constants.ConstantUrl;
import com.peldevo.newswalk.model.SportBean;
import com.peldevo.newswalk.util.StoreSportTask;
import com.peldevo.newswalk.util.StoreStepNumUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SportAndMineTabsTest {

    /**
     * Selecting the menu item with id 1 brings up slot 1. Advancing the looper one second lets the
     * switch and its posted work finish before the fragment is read.
     */
    static TaskCFraNew sportTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.home_menuView)).setSelectedItemId(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (TaskCFraNew) main.fragments[1];
    }

    static TextView button(RecyclerView list, int pos) {
        // The row must already be laid out. Otherwise findViewHolderForAdapterPosition gives null
        // and this throws.
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.btn_play);
    }

    static String coinToast() {
        // The coin toast uses a custom view whose second child holds the amount text, such as
        // "+1000".
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString();
    }

    @Test
    public void sportTabCountsStepsRunsTaskAndClaimKeptOnRelaunch() {
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class).setup();
        TaskCFraNew tab = sportTab(launch.get());
        WalkFragment walk = tab.fragWalk;
        int before = walk.currentStepNum;
        // A minute on the looper clock makes the walk counter grow. The view, the progress bar and
        // the stored count all follow it.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        int steps = walk.currentStepNum;
        assertTrue(steps > before);
        assertEquals(String.valueOf(steps), walk.iv_stepnum_home.getText().toString());
        // Progress is steps × 100 / 6000, capped at 100. For example, 3000 steps gives 50, and
        // 7000 gives 116, capped to 100.
        assertEquals(Math.min(100, steps * 100 / 6000), walk.noun_progress.getProgress());
        assertEquals(steps, StoreStepNumUtil.getCurentStep(tab.getActivity()));

        RecyclerView list = tab.ry_sportlist;
        button(list, 0).performClick();
        // Starting task 0 sets its status to 2. Task 1 cannot start while task 0 runs, so it only
        // shows a toast.
        assertEquals(2, tab.sportList.get(0).getTask_status());
        button(list, 1).performClick();
        assertEquals("您还有未完成的运动，完成以后才可以进行下一个运动", ShadowToast.getTextOfLatestToast());
        // After 121 more seconds task 0 is finished (status 3), and its button offers the claim.
        // The counter keeps ticking during this time, so the step total is read again just before
        // claiming.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        assertEquals(3, tab.sportList.get(0).getTask_status());
        assertEquals("点击领取", button(list, 0).getText().toString());

        int walked = walk.currentStepNum;
        button(list, 0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Claiming task 0 adds 1000 to both the live counter and the stored count, and the button
        // turns to done.
        assertEquals("+1000", coinToast());
        assertEquals(walked + 1000, walk.currentStepNum);
        assertEquals(walk.currentStepNum, StoreStepNumUtil.getCurentStep(tab.getActivity()));
        assertEquals("已完成", button(list, 0).getText().toString());

        // The activity is torn down first, so the second launch can only know task 0's claimed
        // state (4) from storage. Task 1 still shows its start label.
        launch.pause().stop().destroy();
        TaskCFraNew again = sportTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(4, again.sportList.get(0).getTask_status());
        assertEquals("已完成", button(again.ry_sportlist, 0).getText().toString());
        assertEquals("去运动", button(again.ry_sportlist, 1).getText().toString());
    }

    @Test
    public void fragSportClaimsAFinishedTask() {
        List<SportBean> stored = AdConfigUtil.initSportList(RuntimeEnvironment.getApplication());
        // Task 1 is stored as finished (status 3) before the fragment reads today's list, so its
        // button claims at once.
        stored.get(1).setTask_status(3);
        StoreSportTask.storeSportTask(RuntimeEnvironment.getApplication(), "2", -1, stored);
        FragSport sport = Hosts.plain(new FragSport());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(6, sport.ry_sportlist.getAdapter().getItemCount());
        int steps = StoreStepNumUtil.getCurentStep(sport.getActivity());

        button(sport.ry_sportlist, 1).performClick();
        // Task 1's reward is 2000, against task 0's 1000. The claim is saved as status 4 in
        // today's stored list.
        assertEquals("+2000", coinToast());
        assertEquals(steps + 2000, StoreStepNumUtil.getCurentStep(sport.getActivity()));
        assertEquals(4, StoreSportTask.getTodaySportList(sport.getActivity()).get(1).getTask_status());
    }

    @Test
    public void challengeSignUpShownAgainOnRelaunch() {
        FragStepChallenge tab = Hosts.plain(new FragStepChallenge());
        assertEquals("未报名", tab.tv_status.getText().toString());
        assertEquals("840", tab.tv_coin.getText().toString());
        tab.layout_pay.performClick();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // After the sign-up the asserted coin is ten times the joined count: 850 against 85.
        assertEquals("850", tab.tv_coin.getText().toString());
        assertEquals("85人已参加", tab.tv_num_title.getText().toString());

        // A new instance reads today's stored sign-up, so it shows signed up and the same 85.
        FragStepChallenge again = Hosts.plain(new FragStepChallenge());
        assertEquals("已报名", again.tv_status.getText().toString());
        assertEquals("85人已参加", again.tv_num_title.getText().toString());
    }

    @Test
    public void zaoqiSignUpShownAgainOnRelaunch() {
        FragZaoqi zaoqi = Hosts.plain(new FragZaoqi());
        assertEquals("点击报名参加", zaoqi.tv_signstatus_desc.getText().toString());
        zaoqi.layout_sign.performClick();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // As with the challenge, the asserted coin is ten times the joined count: 2110 against
        // 211.
        assertEquals("当前参与打卡人数211", zaoqi.tv_join_num.getText().toString());

        FragZaoqi again = Hosts.plain(new FragZaoqi());
        assertEquals("已报名", again.tv_signstatus_desc.getText().toString());
        assertEquals("2110", again.tv_coin.getText().toString());
    }

    @Test
    public void mineRowsOpenAboutAgreementsAndVersionToast() {
        FragMine mine = Hosts.plain(new FragMine());
        // The label is "V" followed by the app's version name.
        assertEquals("V1.0.0", mine.mVersionTv.getText().toString());
        mine.mAboutRl.performClick();
        Intent about = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(AboutAct.class.getName(), about.getComponent().getClassName());
        mine.privacy_rl.performClick();
        Intent privacy = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(NewsH5DetailAct.class.getName(), privacy.getComponent().getClassName());
        assertEquals(ConstantUrl.LOGIN_YS_URL, privacy.getStringExtra("url"));
        // The default passed is true, so this passes only if the privacy row puts showHeader=false
        // into the intent.
        assertFalse(privacy.getBooleanExtra("showHeader", true));
        mine.user_rl.performClick();
        assertEquals(ConstantUrl.LOGIN_FW_URL, shadowOf(mine.getActivity()).getNextStartedActivity().getStringExtra("url"));
        // The version row only shows a toast and starts nothing.
        mine.mVersionRl.performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
