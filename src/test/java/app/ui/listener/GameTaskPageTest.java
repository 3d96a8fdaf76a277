/*
 * Robolectric tests of the game task detail page, built in setup for a freshly seeded task of
 * classify "hp" with a local apk URL. Tests click labelled views and call the web bridge directly.
 * They also step the page's lifecycle through the kept controller after install and usage are
 * faked. Fields such as lastClickTime and gameTaskData are changed in place to get past the page's
 * repeat-click guard and to tell fresh data from old.
 */
package app.ui.listener;

import static app.ui.listener.Pages.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fendasz.moku.planet.common.network.TaskService;
import com.fendasz.moku.planet.source.bean.ClientTaskData;
import com.fendasz.moku.planet.ui.activity.GameTaskDetailActivity;
import com.fendasz.moku.planet.ui.activity.MokuCustomerServiceActivity;
import com.liulishuo.okdownload.OkDownload;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import api.task.model.TaskCallback;
import app.bridge.BaseWebBridge;
import app.dialog.CustomDialog;
import app.experience.ExperienceTimer;

@RunWith(RobolectricTestRunner.class)
public class GameTaskPageTest {
    private TaskService service;
    private ClientTaskData task;
    private ActivityController<GameTaskDetailActivity> controller;
    private GameTaskDetailActivity page;

    @Before
    public void setUp() {
        service = Pages.reset();
        task = Pages.task("hp", null);
        // The download test below only checks that the downloader takes this URL.
        task.apkUrl = "http://localhost:1/game.apk";
        controller = Robolectric.buildActivity(GameTaskDetailActivity.class,
                new Intent().putExtra(GameTaskDetailActivity.EXTRA_TASK_ID, task.id)).setup();
        page = controller.get();
    }

    @Test
    public void reloadShowsTheGameTaskInProgress() {
        click(page, "刷新");
        Pages.idle();
        // Before any apply the service has no task in progress, so the refresh ends in this toast.
        assertEquals("获取进行中的任务失败 没有进行中的任务", ShadowToast.getTextOfLatestToast());
        service.updateTaskApply(task.id, null, new TaskCallback());
        // Moving the last click two seconds back lets the second click past the repeat-click
        // guard.
        page.lastClickTime -= 2000;
        // Cleared so the assert below sees data loaded by this refresh.
        page.gameTaskData = null;
        click(page, "刷新");
        Pages.idle();
        assertEquals(task.taskDataApplyRecord, page.gameTaskData.getTaskDataApplyRecord());
        assertTrue(!Pages.dialog().isShowing());
    }

    @Test
    public void playDownloadsAMissingGame() throws Exception {
        // OkDownload keeps a static singleton; one built on this page's context is swapped in and
        // the old one restored in finally so other tests see it unchanged.
        Field singleton = OkDownload.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        Object before = singleton.get(null);
        singleton.set(null, new OkDownload.Builder(page).build());
        try {
            click(page, "开始游戏");
            assertEquals(task.apkUrl, ExperienceTimer.getInstance().downloader.url);
        } finally {
            // The started download is cancelled before the singleton is put back.
            ExperienceTimer.getInstance().downloader.cancel();
            singleton.set(null, before);
        }
    }

    @Test
    public void playingTheInstalledGameLongEnoughThenAsksBeforeOpeningIt() {
        Pages.install(page);
        // The pause and resume give the page its lifecycle callbacks after the package is
        // installed, and again below after usage is recorded.
        controller.pause().resume();
        click(page, "开始游戏");
        Pages.use(page, 120_000);
        controller.pause().resume();
        click(page, "开始游戏");
        // The second start, after recorded use, is expected to show a CustomDialog first.
        assertTrue(Pages.dialog() instanceof CustomDialog);
    }

    @Test
    public void bridgeOpensCustomerServiceAndRefreshes() {
        BaseWebBridge bridge = (BaseWebBridge) shadowOf(page.webView).getJavascriptInterface(BaseWebBridge.NAME);
        assertEquals(String.valueOf(task.id), bridge.taskIdString());
        bridge.customerService();
        Pages.idle();
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MokuCustomerServiceActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Customer service is started for a result with the page's own request code.
        assertEquals(GameTaskDetailActivity.REQUEST_CUSTOMER_SERVICE, opened.requestCode);
        // Cleared so the bridge's reload can be seen to load the task again.
        page.gameTaskData = null;
        bridge.reload();
        Pages.idle();
        assertEquals(task, page.gameTaskData.getTaskData());
    }
}
