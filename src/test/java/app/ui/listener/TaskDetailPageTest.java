/*
 * Robolectric tests of the default CPA task detail page, where starting the task first tries to
 * read the device location and then applies. Setup resets the shared singletons and the app's own
 * LocationManager instance, seeds a task and builds the page. Tests fake a GPS fix through the
 * shadow LocationManager, deny the permission, or call afterLocationQuery to apply without the
 * location step. They check the stored location string, the apply status in the service, dialogs,
 * toasts and whether the page finishes.
 */
package app.ui.listener;

import static app.ui.listener.Pages.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.common.network.TaskService;
import com.fendasz.moku.planet.source.bean.ClientTaskData;
import com.fendasz.moku.planet.ui.activity.TaskDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.constant.CpaTypeConstants;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailPageTest {
    private TaskService service;
    private ActivityController<TaskDetailActivity> controller;
    private TaskDetailActivity page;

    @Before
    public void setUp() {
        service = Pages.reset();
        // Pages.reset doesn't clear the app's LocationManager, so it is nulled here to drop a
        // location stored by another test.
        app.experience.LocationManager.instance = null;
        ClientTaskData task = Pages.task("cpa", CpaTypeConstants.CPA_TYPE_DEFAULT);
        controller = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent().putExtra(TaskDetailActivity.EXTRA_TASK_ID, task.id)).setup();
        page = controller.get();
    }

    @Test
    public void startStoresTheLocationThenApplies() {
        // Granting the permission and setting a last known GPS fix lets the start click read a
        // location without a prompt.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(116.39);
        location.setLatitude(39.91);
        LocationManager manager = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        click(page, "开始任务");
        Pages.idle();
        // The location is stored as longitude, a semicolon, then latitude: "116.39;39.91".
        assertEquals("116.39;39.91", app.experience.LocationManager.getInstance().getLocationResult(page).location);
        assertEquals(CpaTypeConstants.STATUS_IN_PROGRESS, page.clientDetailTaskData.getTaskDataApplyRecord().getStatus());
        assertFalse(Pages.dialog().isShowing());
    }

    @Test
    public void deniedLocationStillApplies() {
        click(page, "开始任务");
        // Without the permission the start waits for the permission result, so nothing is applied
        // yet.
        assertEquals(0, service.applies.size());
        // Two denials, one per requested permission, still lead to one apply, with no location
        // stored.
        page.onRequestPermissionsResult(TaskDetailActivity.REQUEST_LOCATION, app.usage.LocationHelper.PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(null, app.experience.LocationManager.getInstance().getLocationResult(page).location);
        assertEquals(1, service.applies.size());
    }

    @Test
    public void cancelConfirmedCancelsTheApplyAndClosesThePage() {
        // Calling afterLocationQuery directly applies without the location step, so the cancel has
        // an apply to act on.
        page.afterLocationQuery();
        click(page, "取消任务");
        assertEquals("任务取消2次后，当天不再展示\n确定取消这个任务么？",
                ((TextView) Pages.dialog().findViewById(R.id.tv_detail_text)).getText().toString());
        Pages.clickDialog(R.id.tv_btn_left);
        Pages.idle();
        assertEquals(CpaTypeConstants.STATUS_CANCELLED, service.applies.get(0).status);
        assertTrue(page.isFinishing());
    }

    @Test
    public void submitAfterUsingTheAppAndComingBackSubmitsTheTask() {
        Pages.install(page);
        page.afterLocationQuery();
        Pages.idle();
        // This submit comes before any recorded use; only the one after use and a pause and resume
        // moves the apply to review.
        click(page, "提交");
        Pages.use(page, 120_000);
        controller.pause().resume();
        click(page, "提交");
        Pages.idle();
        assertEquals(CpaTypeConstants.STATUS_UNDER_REVIEW, service.applies.get(0).status);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTaskThatFailsToLoadClosesThePage() {
        // With the tasks cleared, the same id is unknown when a new page is built for it.
        service.tasks.clear();
        page = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent().putExtra(TaskDetailActivity.EXTRA_TASK_ID, page.taskDataId)).setup().get();
        Pages.idle();
        assertEquals("任务已下架", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
