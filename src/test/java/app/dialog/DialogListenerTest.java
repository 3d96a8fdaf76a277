/*
 * Drives DialogListener against the in-memory TaskService through applying for a task, switching
 * away from a task with no places left, and reloading. It also covers the task dialog's buttons,
 * clipboard copy, QR code and icon. Each test adds tasks to the service through task(), calls into
 * the listener, and then lets queued work run with Pages. After that it checks the apply record
 * status, the progress text, toasts and the latest dialog. Where a test needs the task dialog to
 * be the latest dialog, the gallery tip shown on first use is marked as seen beforehand.
 */
package app.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.common.network.TaskService;
import com.fendasz.moku.planet.source.bean.ClientTaskData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.constant.CpaTypeConstants;
import app.experience.RequestClient;
import app.ui.listener.Pages;
import app.usage.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogListenerTest {
    Activity activity;
    TaskService service;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the singletons makes each getInstance build a fresh object, so tasks, ids and
        // stored preferences from one test do not leak into the next.
        PrefsStore.instance = null;
        RequestClient.instance = null;
        TaskService.instance = null;
        service = TaskService.getInstance();
    }

    /**
     * Adds a task to the service with the next free id; surplus is the remaining count, and 0
     * makes an apply fail as already taken.
     */
    ClientTaskData task(String name, int surplus) {
        ClientTaskData task = new ClientTaskData();
        task.name = name;
        task.surplusNum = surplus;
        task.id = service.nextId++;
        service.tasks.add(task);
        return task;
    }

    @Test
    public void applyingShowsTheTaskDialogAndItsButtonReloadsTheRecord() {
        ClientTaskData task = task("试玩", 1);
        DialogListener host = new DialogListener(activity, task);
        // Without this, the gallery tip would open after the task dialog and become the latest
        // dialog that the assertions below read.
        galleryTipSeen();
        host.applyTask();
        Pages.idle();
        assertEquals(CpaTypeConstants.STATUS_IN_PROGRESS, task.getTaskDataApplyRecord().getStatus());
        assertEquals("下载应用", host.progressText.getText().toString());
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("试玩", ((TextView) dialog.findViewById(R.id.tv_title_text)).getText().toString());

        // Changes the record on the service side only; the UNDER_REVIEW assertion below passes
        // only if the left button's reload fetched the record again.
        service.submitTask(null);
        dialog.findViewById(R.id.tv_btn_left).performClick();
        Pages.idle();
        assertFalse(dialog.isShowing());
        assertEquals(CpaTypeConstants.STATUS_UNDER_REVIEW, task.getTaskDataApplyRecord().getStatus());
        // The reload reuses the existing dialog rather than opening a new one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void applyErrorsToastAndATakenTaskMovesToAnother() {
        // taken has surplus 0 and other has surplus 2, so the first apply is rejected and the
        // listener moves to other, the only task with places left.
        ClientTaskData taken = task("抢完", 0);
        ClientTaskData other = task("还有", 2);
        DialogListener host = new DialogListener(activity, taken);
        host.applyTask();
        Pages.idle();
        assertTrue(ShadowToast.showedToast("该任务已被抢完,系统自动帮您更换了一个哦~"));
        assertEquals(other, host.taskData);
        assertEquals(CpaTypeConstants.STATUS_IN_PROGRESS, other.getTaskDataApplyRecord().getStatus());
        assertEquals(3, host.status);
        assertEquals("下载应用", host.progressText.getText().toString());

        // Applying again while other is in progress is refused with a toast, and the loading
        // dialog is gone afterwards rather than left open.
        host.applyTask();
        Pages.idle();
        assertEquals("有任务还在进行中", ShadowToast.getTextOfLatestToast());
        assertNull(LoadingDialogs.loadingDialog);

        // A task that was never applied for has no apply record, so reload ends in the failure
        // toast.
        new DialogListener(activity, task("未领", 1)).reload();
        Pages.idle();
        assertEquals("获取进行中的任务失败 没有申请记录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOnTheStatusUpdatesTheShownDialog() {
        DialogListener host = new DialogListener(activity, task("试玩", 1));
        galleryTipSeen();
        host.applyTask();
        Pages.idle();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        host.progressText.performClick();
        Pages.idle();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        // progressText sits inside the task dialog's view tree, so its root is that dialog's decor
        // view; the tap refreshed this dialog instead of opening another.
        assertEquals(dialog.getWindow().getDecorView(), host.progressText.getRootView());
    }

    @Test
    public void theTaskDialogCopiesTheNameShowsTheCodeAndIconAndTheGalleryTip() throws Exception {
        ClientTaskData task = task("关注", 1);
        // userName is what a long press copies, qrCodeUrl feeds the QR image, and icon is the file
        // path the icon image is read from.
        task.userName = "口令 123";
        task.qrCodeUrl = "https://example.com/follow";
        File icon = new File(activity.getCacheDir(), "icon.png");
        // An 8x8 PNG is written to the cache directory so the icon can be decoded from a real file
        // path.
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        task.icon = icon.getPath();
        DialogListener host = new DialogListener(activity, task);
        host.applyTask();
        Pages.idle();
        // With the tip not yet seen, the latest dialog is the gallery tip; its right button stores
        // false, which the read below finds instead of its default true.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_right).performClick();
        assertFalse(PrefsStore.getInstance(activity).getBoolean(activity.getString(R.string.moku_sp_is_show_dialog_gallery_tip), true));

        // The row's children are addressed by index: 2 takes the long press, 3 is the QR image and
        // 4 is the icon.
        LinearLayout layout = (LinearLayout) host.progressText.getParent();
        layout.getChildAt(2).performLongClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("口令 123", cm.getPrimaryClip().getItemAt(0).getText().toString());
        ImageView qr = (ImageView) layout.getChildAt(3);
        // The QR bitmap arrives asynchronously, so the test waits for the drawable before tapping
        // it.
        Pages.idleUntil(() -> qr.getDrawable() != null);
        qr.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageShareDialog);
        assertNotNull(((ImageView) layout.getChildAt(4)).getDrawable());
    }

    void galleryTipSeen() {
        PrefsStore.getInstance(activity).putBoolean(activity.getString(R.string.moku_sp_is_show_dialog_gallery_tip), false);
    }
}
