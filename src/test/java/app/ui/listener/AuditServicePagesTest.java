/*
 * Robolectric tests of the audit, customer service and participation pages. Each runs on the fresh
 * TaskService that Pages.reset returns, which the tests seed directly. They check the text the
 * audit page renders from a seeded apply and the toast for an unknown task id. They also check how
 * the customer service web client toggles the loading view and routes URLs, and that the back
 * control finishes the page.
 */
package app.ui.listener;

import static app.ui.listener.Pages.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fendasz.moku.planet.common.network.TaskService;
import com.fendasz.moku.planet.source.bean.ClientTaskData;
import com.fendasz.moku.planet.ui.activity.AuditActivity;
import com.fendasz.moku.planet.ui.activity.MokuCustomerServiceActivity;
import com.fendasz.moku.planet.ui.activity.MyParticipateInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.task.model.TaskCallback;

@RunWith(RobolectricTestRunner.class)
public class AuditServicePagesTest {
    private TaskService service;

    @Before
    public void setUp() {
        service = Pages.reset();
    }

    @Test
    public void auditListsTheTasksApplies() {
        ClientTaskData task = Pages.task("cpa", null);
        // Applying through the service gives the task an apply record, whose id the audit page is
        // expected to list.
        service.updateTaskApply(task.id, null, new TaskCallback());
        AuditActivity page = Robolectric.buildActivity(AuditActivity.class,
                new Intent().putExtra(AuditActivity.EXTRA_TASK_ID, task.id)).setup().get();
        // Expected text is the record's id, a colon, 0 and a newline; with id 5 it reads "5: 0\n".
        assertEquals(task.taskDataApplyRecord.id + ": 0\n", page.recordView.getText().toString());
        // Pages.dialog returns the latest dialog shown, so this needs one to have been shown
        // during setup and expects it closed.
        assertFalse(Pages.dialog().isShowing());
    }

    @Test
    public void auditOfAMissingTaskToastsTheServersMessage() {
        // No task was seeded, so id 99 is unknown to the service.
        Robolectric.buildActivity(AuditActivity.class, new Intent().putExtra(AuditActivity.EXTRA_TASK_ID, 99)).setup();
        assertEquals("任务已下架", ShadowToast.getTextOfLatestToast());
        assertFalse(Pages.dialog().isShowing());
    }

    @Test
    public void customerServiceLoadsItsPageUnderTheLoadingOverlay() {
        // Set before the activity starts, since the URL it loads is checked right after setup.
        service.customerServiceConfig.url = "https://example.com/service";
        MokuCustomerServiceActivity page = Robolectric.setupActivity(MokuCustomerServiceActivity.class);
        assertEquals("https://example.com/service", shadowOf(page.webView).getLastLoadedUrl());
        CustomerServiceWebClient client = (CustomerServiceWebClient) shadowOf(page.webView).getWebViewClient();
        client.onPageStarted(page.webView, "https://example.com/service", null);
        assertEquals(View.VISIBLE, page.loadingView.getVisibility());
        client.onPageFinished(page.webView, "https://example.com/service");
        assertEquals(View.GONE, page.loadingView.getVisibility());
        // An https link is kept inside the web view: the client returns true and loads it itself.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://example.com/chat"));
        assertEquals("https://example.com/chat", shadowOf(page.webView).getLastLoadedUrl());
        // A non-web scheme goes to the system as a started activity carrying the same data string.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "weixin://dl/chat"));
        assertEquals("weixin://dl/chat", shadowOf(page.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void myParticipationBackClosesThePage() {
        MyParticipateInActivity page = Robolectric.setupActivity(MyParticipateInActivity.class);
        click(page, "返回");
        assertTrue(page.isFinishing());
    }
}
