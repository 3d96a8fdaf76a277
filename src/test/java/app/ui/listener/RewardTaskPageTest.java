/*
 * Robolectric tests of the reward task detail page for a seeded web-CPA task. Each starts from the
 * page built in setup and the bridge registered on its WebView. Tests click labelled controls and
 * call bridge methods, then idle the looper. They read back page fields, the service's applies and
 * uploads, evaluated JavaScript, toasts, dialogs and started intents. lastClickTime and
 * lastRefreshTime are moved back to pass the page's throttles, and a pause and resume lets the
 * page react to usage recorded while it was away.
 */
package app.ui.listener;

import static app.ui.listener.Pages.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.common.network.TaskService;
import com.fendasz.moku.planet.source.bean.ClientTaskData;
import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;
import com.fendasz.moku.planet.ui.customview.ZoomImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import app.bridge.BaseWebBridge;
import app.constant.CpaTypeConstants;
import app.dialog.ImageShareDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardTaskPageTest {
    private TaskService service;
    private ClientTaskData task;
    private ActivityController<RewardTaskDetailActivity> controller;
    private RewardTaskDetailActivity page;
    private BaseWebBridge bridge;

    @Before
    public void setUp() {
        service = Pages.reset();
        task = Pages.task("cpa", CpaTypeConstants.WEB_CPA_TYPE);
        controller = Robolectric.buildActivity(RewardTaskDetailActivity.class,
                new Intent().putExtra(RewardTaskDetailActivity.EXTRA_TASK_ID, task.id)).setup();
        page = controller.get();
        // The bridge is fetched under its registered name so tests can call it as the page's
        // JavaScript would.
        bridge = (BaseWebBridge) shadowOf(page.webView).getJavascriptInterface(BaseWebBridge.NAME);
    }

    @Test
    public void startAppliesOnceASecondAndShowsTheApply() {
        click(page, "开始任务");
        Pages.idle();
        assertEquals(CpaTypeConstants.STATUS_IN_PROGRESS, page.taskData.getTaskDataApplyRecord().getStatus());
        assertFalse(Pages.dialog().isShowing());
        // Clicked again at once, the page refuses the repeat with a toast.
        click(page, "开始任务");
        assertEquals("不要重复点击", ShadowToast.getTextOfLatestToast());
        // Two seconds back passes the click throttle, so this click reaches the service, which
        // refuses a second apply while one is in progress; applies stays at one.
        page.lastClickTime -= 2000;
        click(page, "开始任务");
        Pages.idle();
        assertEquals("获取进行中的任务失败 有任务还在进行中", ShadowToast.getTextOfLatestToast());
        assertEquals(1, service.applies.size());
    }

    @Test
    public void cancelConfirmedCancelsTheApplyAndClosesThePage() {
        click(page, "开始任务");
        click(page, "取消任务");
        assertEquals("任务取消2次后，当天不再展示\n确定取消这个任务么？",
                ((TextView) Pages.dialog().findViewById(R.id.tv_detail_text)).getText().toString());
        // In this confirm dialog the left button is the one that cancels.
        Pages.clickDialog(R.id.tv_btn_left);
        Pages.idle();
        assertEquals(CpaTypeConstants.STATUS_CANCELLED, service.applies.get(0).status);
        assertFalse(Pages.dialog().isShowing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void submitAfterUsingTheAppAndComingBackRunsThePageFormThroughTheBridge() {
        Pages.install(page);
        click(page, "开始任务");
        Pages.idle();
        // This submit comes before any recorded use; the one after use and a pause and resume asks
        // the web page to send its form.
        click(page, "提交");
        Pages.use(page, 120_000);
        controller.pause().resume();
        click(page, "提交");
        assertEquals("javascript:send()", shadowOf(page.webView).getLastEvaluatedJavascript());
        // The form arrives as a JSON array of name and value pairs; the value 123 is checked
        // below.
        bridge.submitForm("[{\"name\":\"phone\",\"value\":\"123\"}]");
        // Submission finishes off the main thread, so the test polls until the page is finishing.
        Pages.idleUntil(() -> page.isFinishing());
        assertEquals("123", page.submitFormModels.get(0).value);
        assertEquals(CpaTypeConstants.STATUS_UNDER_REVIEW, service.applies.get(0).status);
    }

    @Test
    public void submitBeforeTheLastStepRestartsTheSteps() {
        page.taskStep = 2;
        click(page, "提交");
        assertEquals(0, page.taskStep);
    }

    @Test
    public void bridgeAnswersTheTaskTokenAndReloads() {
        // Apply status reads "-1" before any apply and "0" once one is in progress.
        assertEquals("-1", bridge.applyStatus());
        click(page, "开始任务");
        assertEquals("0", bridge.applyStatus());
        assertEquals(String.valueOf(task.id), bridge.taskIdString());
        bridge.getToken();
        Pages.idle();
        assertTrue(shadowOf(page.webView).getLastEvaluatedJavascript().startsWith("javascript:androidToken(200,\""));
        // A failed token result reaches the page as androidToken with the code and the quoted
        // message.
        bridge.onTokenResult(401, "token isn't valid");
        assertEquals("javascript:androidToken(401,\"token isn't valid\")", shadowOf(page.webView).getLastEvaluatedJavascript());
        // The null placeholder shows whether a reload rebuilt the list: two quick reloads leave it
        // at size 1, and only one after moving lastRefreshTime back 4 seconds clears it.
        page.submitFormModels.add(null);
        bridge.reload();
        bridge.reload();
        Pages.idle();
        assertEquals(1, page.submitFormModels.size());
        page.lastRefreshTime -= 4000;
        bridge.reload();
        Pages.idle();
        assertEquals(0, page.submitFormModels.size());
    }

    @Test
    public void qrPanelSavesAndOpensTheCodesLinkAfterTheScanTip() {
        // The test waits on browserUrl, which the panel sets to the encoded link.
        bridge.qrCodeLayout("https://example.com/task", true);
        Pages.idleUntil(() -> page.browserUrl != null);
        assertEquals(View.VISIBLE, page.qrCodeLayout.getVisibility());
        assertEquals(View.VISIBLE, page.qrCodeHintView.getVisibility());
        assertEquals("https://example.com/task", page.browserUrl);
        click(page, "浏览器打开");
        assertEquals(View.GONE, page.qrCodeLayout.getVisibility());
        // Confirming the scan tip's right button opens the link as an ACTION_VIEW intent.
        Pages.clickDialog(R.id.tv_btn_right);
        Intent browser = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/task", browser.getDataString());
        click(page, "打开微信");
        // The test's package manager has no WeChat installed, so this ends in a toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bridgeShowsCodesInTheShareDialogAndRejectsABadPreForm() {
        // Input that isn't JSON is refused with a retry toast.
        bridge.submitPreForm("not json");
        Pages.idle();
        assertEquals("提交失败,请重试", ShadowToast.getTextOfLatestToast());
        bridge.qrCodeDialog("https://example.com/mini", true);
        Pages.idleUntil(() -> Pages.dialog() instanceof ImageShareDialog);
        assertTrue(Pages.dialog().isShowing());
    }

    @Test
    public void aLongPressOnAnEmptyCodeDoesNotCrash() throws Exception {
        // Crashes on worker threads go to the default handler, so it is swapped for one that
        // records the throwable and is restored before the assert.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // An empty link gives the share dialog an empty code for the long press below.
        bridge.qrCodeDialog("", false);
        Pages.idleUntil(() -> Pages.dialog() instanceof ImageShareDialog);
        ViewGroup root = (ViewGroup) ((ViewGroup) Pages.dialog().findViewById(android.R.id.content)).getChildAt(0);
        ZoomImageView image = (ZoomImageView) root.getChildAt(0);
        // Threads alive now are remembered so only threads the long press starts are joined, each
        // for up to 5 seconds.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        image.longClickListener.onLongClick(image);
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            if (!running.contains(worker)) {
                worker.join(5000);
            }
        }
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertNull(crash[0]);
    }

    @Test
    public void pickedImagesAreUploadedForTheApplyInProgress() throws Exception {
        bridge.chooseImages(7);
        Pages.idle();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        File image = new File(page.getCacheDir(), "shot.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        Intent picked = new Intent().setData(Uri.fromFile(image));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, picked);
        // With no apply in progress the picked file isn't uploaded and a toast says so.
        Pages.idle();
        assertEquals("没有进行中的任务", ShadowToast.getTextOfLatestToast());
        click(page, "开始任务");
        // After starting the task the same result uploads the one image, stored by the service
        // under the apply's id.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, picked);
        Pages.idle();
        assertEquals(1, page.imageList.size());
        assertEquals(page.imageList, service.uploads.get(service.applies.get(0).id));
        assertFalse(Pages.dialog().isShowing());
    }
}
