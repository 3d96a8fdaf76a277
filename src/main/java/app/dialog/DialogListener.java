/*
 * Drives one task from the list. applyTask and loadApplyRecord send requests whose answers go to
 * TaskApplyCallback and TaskRecordsLoadCallback. refreshApplyRecord turns the experience time into
 * a state and, while the apply is in progress, runs startOperation and opens
 * ApplyRecordConfirmer's dialog. progressText and progressBar are built once and moved into each
 * new dialog. taskData can be swapped by refreshTask, while experienceTask keeps the package it
 * was built with.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.entity.OperationEnum;
import com.fendasz.moku.planet.source.bean.ClientSampleTaskData;
import com.fendasz.moku.planet.source.bean.ClientTaskData;
import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;

import java.io.File;
import java.util.List;

import api.task.model.TaskCallback;
import app.base.function.ValueConsumer;
import app.callback.ResultCallback;
import app.constant.CpaTypeConstants;
import app.experience.ExperienceTask;
import app.experience.ExperienceTimer;
import app.experience.RequestClient;
import app.usage.DownloadTask;
import app.usage.PrefsStore;
import app.usage.QrCodeGenerator;
import app.usage.install.AppInstallHelper;

/**
 * Host of a task done in dialogs from the task list: applies for it, loads its apply record and
 * shows the record and its app's state (with download progress) in a dialog.
 */
public class DialogListener {
    public final Activity activity;
    public final Context context;
    public ClientSampleTaskData taskData;
    /**
     * This view is built once and reparented into each dialog; whether it is attached to a window
     * tells refreshApplyRecord if a dialog is already up.
     */
    public final TextView progressText;
    public final ProgressBar progressBar;
    public final ExperienceTask experienceTask;
    /**
     * Only updateStatus(String, int) writes this.
     */
    public int status;

    /**
     * A page that hands its events to the SDK's dialogs.
     */
    public interface Listener {
    }

    public DialogListener(Activity activity, ClientSampleTaskData taskData) {
        this.activity = activity;
        this.context = activity;
        this.taskData = taskData;
        progressText = new TextView(activity);
        progressText.setOnClickListener(new ReloadClickListener(this));
        // The horizontal style makes it a bar that can show a determinate percentage.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // Uses the package of the task given here; refreshTask later replaces taskData but never
        // this final ExperienceTask.
        experienceTask = new ExperienceTask(taskData.getPackageName(), new DownloadProgressListener(this));
    }

    public static String getTag() {
        return "DialogListener";
    }

    public void applyTask() {
        // The loading indicator appears before the request goes out.
        LoadingDialogs.showLoading(context);
        RequestClient client = RequestClient.getInstance();
        // Applies for taskData.id, which refreshTask may have swapped to another task.
        client.request(client.api.updateTaskApply(taskData.id, null, new TaskCallback()), new TaskApplyCallback(this));
    }

    /**
     * Loads the newest apply record of the task into taskData, then hands it to onLoaded.
     */
    public void loadApplyRecord(Integer id, ValueConsumer onLoaded) {
        RequestClient client = RequestClient.getInstance();
        client.request(client.api.getTaskApplyStatus(id, new TaskCallback()), new TaskRecordsLoadCallback(this, onLoaded));
    }

    public void reload() {
        // Always reloads the current taskData.id; the loader is an inner instance of a fresh
        // SyncTask bound to this host.
        loadApplyRecord(taskData.id, new SecondApplyRecordListener(new SyncTask(this).new ApplyRecordSyncLoader()));
    }

    /**
     * Moves to another task of the list that has places left; with apply, applies for it.
     */
    public void refreshTask(final boolean apply) {
        // Only the first page (page 0, 30 tasks) with no type filter is searched. If no task
        // qualifies, taskData stays as it was and nothing is shown.
        RequestClient.getInstance().getTaskList(context, 0, 30, null, new ResultCallback<List<ClientTaskData>>() {
            @Override
            public void onSuccess(List<ClientTaskData> data) {
                for (ClientTaskData task : data) {
                    // Skips the current task and any full one; for the list [current, full, open],
                    // the third task is picked.
                    if (!task.id.equals(taskData.id) && task.surplusNum > 0) {
                        // A ClientTaskData is stored in the ClientSampleTaskData field, so it is a
                        // subtype of it.
                        taskData = task;
                        if (apply) {
                            applyTask();
                        }
                        // Stops at the first match, so at most one apply is made per call.
                        return;
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updateStatus(String text, int status) {
        this.status = status;
        progressText.setText(text);
    }

    /**
     * Shows the state of the task's app.
     */
    public void updateStatus(int status) {
        // The text is the message of the experience's current OperationEnum.
        updateStatus(experienceTask.operation.getMessage(), status);
    }

    /**
     * Updates the app's state from the experience; while the apply is in progress, starts the
     * state's step and shows the task dialog unless it is shown already. With tip, the state is
     * toasted too.
     */
    public static void refreshApplyRecord(DialogListener dialogListener, boolean tip) {
        // This must run first, so operation reflects the elapsed experience time before its
        // message is shown.
        dialogListener.experienceTask.update(dialogListener.context);
        dialogListener.progressText.setText(dialogListener.experienceTask.operation.getMessage());
        TaskDataApplyRecord record = dialogListener.taskData.getTaskDataApplyRecord();
        // equals compares the values, so any Integer status of 0 matches, not only the same boxed
        // instance.
        if (record != null && CpaTypeConstants.STATUS_IN_PROGRESS.equals(record.getStatus())) {
            dialogListener.startOperation();
            // If progressText is already in a window, a dialog is showing, so no second one opens.
            if (!dialogListener.progressText.isAttachedToWindow()) {
                new ApplyRecordConfirmer(dialogListener).show();
            }
        }
        if (tip) {
            // Toasts the text just set, which is the current state's message.
            Toast.makeText(dialogListener.context, dialogListener.progressText.getText(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the task's app when it is missing, installs a downloaded one, or times its use once
     * it is there.
     */
    public void startOperation() {
        ExperienceTimer timer = ExperienceTimer.getInstance();
        OperationEnum operation = experienceTask.operation;
        // Downloads only when there is an apk URL; with an empty URL none of the branches runs.
        if (operation == OperationEnum.SUCCESS_DOWNLOAD && !TextUtils.isEmpty(taskData.apkUrl)) {
            timer.taskType = taskData.getClassify();
            // Saves to files/moku_apk and keeps the downloader on the shared ExperienceTimer, so
            // the later install branch can reach its file.
            timer.downloader = new DownloadTask(taskData.apkUrl, new File(context.getFilesDir(), "moku_apk"),
                    timer.new TaskDownloadListener(context, taskData.apkUrl, experienceTask), 0, null);
            timer.downloader.start();
        } else if (operation == OperationEnum.SUCCESS_AUTO_INSTALL_APP && timer.downloader != null) {
            AppInstallHelper.installApk(context, timer.downloader.getApkFile());
        } else if (operation == OperationEnum.SUCCESS_OPEN_APP || operation == OperationEnum.SUCCESS_CONTINUE_DEMO) {
            // Times the experience of the task's package against its experienceTime.
            timer.start(context, taskData.name, taskData.getPackageName(), taskData.experienceTime, 100);
        }
    }

    public static void onApplyRecordLoaded(DialogListener dialogListener) {
        // A loaded record always ends with a toast of the state.
        refreshApplyRecord(dialogListener, true);
    }

    /**
     * The task dialog: its state and progress, the name to copy, the QR code to preview, the icon,
     * a button that reloads the record and one that closes; on first use the gallery tip over it.
     */
    public static class ApplyRecordConfirmer {
        public final DialogListener dialogListener;

        public ApplyRecordConfirmer(DialogListener dialogListener) {
            this.dialogListener = dialogListener;
        }

        public void show() {
            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(dialogListener.context);
            LinearLayout layout = new LinearLayout(dialogListener.context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // A view can have only one parent, so the previous dialog's layout is emptied first;
            // the cast relies on that parent being a LinearLayout built here.
            if (dialogListener.progressText.getParent() != null) {
                ((LinearLayout) dialogListener.progressText.getParent()).removeAllViews();
            }
            layout.addView(dialogListener.progressText);
            layout.addView(dialogListener.progressBar);
            TextView userName = new TextView(dialogListener.context);
            userName.setText(dialogListener.taskData.userName);
            userName.setOnLongClickListener(new CopyTextLongClickListener(dialogListener, userName));
            layout.addView(userName);
            ImageView qrCodeImage = new ImageView(dialogListener.context);
            layout.addView(qrCodeImage);
            QrCodeGenerator.getInstance().generate(dialogListener.context, dialogListener.taskData.qrCodeUrl,
                    new BitmapLoadListener(dialogListener, qrCodeImage), null, null);
            ImageView icon = new ImageView(dialogListener.context);
            layout.addView(icon);
            // taskData.icon is read as a local file path; decodeFile returns null when it cannot
            // decode the file, and that null goes to the binder.
            new BitmapImageBinder(dialogListener, icon).accept(BitmapFactory.decodeFile(dialogListener.taskData.icon));
            builder.params.setTitle(dialogListener.taskData.name);
            builder.params.setCustomView(layout);
            builder.params.setLeftText("刷新状态");
            // The left button runs ConfirmRecordCallback; the right one only dismisses the dialog.
            builder.params.setLeftCallback(new ConfirmRecordCallback(this));
            builder.setRightButton("关闭", new DismissOnlyCallback(this));
            builder.build().show();
            Context context = dialogListener.context;
            // The flag defaults to true, so the tip shows until something stores false for it.
            if (PrefsStore.getInstance(context).getBoolean(context.getString(R.string.moku_sp_is_show_dialog_gallery_tip), true)) {
                CustomDialog.CustomDialogBuilder tip = new CustomDialog.CustomDialogBuilder(context);
                tip.params.setDetailText(context.getString(R.string.moku_dialog_detail_text_qr_code_scan_tip));
                // The tip's button is built with ActivityFinishCallback for this host and a null
                // second argument.
                tip.setRightButton(context.getString(R.string.moku_dialog_btn_text__i_know), new ActivityFinishCallback(dialogListener, null));
                tip.build().show();
            }
        }
    }

    /**
     * Holds the host, which its inner ApplyRecordLoader reaches through parent.
     */
    public static class ApplyTask {
        public final DialogListener dialogListener;

        public ApplyTask(DialogListener dialogListener) {
            this.dialogListener = dialogListener;
        }

        /**
         * As an inner class, it can only be created from an ApplyTask instance.
         */
        public class ApplyRecordLoader {
            public final ApplyTask parent = ApplyTask.this;
        }
    }

    /**
     * Holds the host for its inner ApplyRecordSyncLoader.
     */
    public static class SyncTask {
        public final DialogListener dialogListener;

        public SyncTask(DialogListener dialogListener) {
            this.dialogListener = dialogListener;
        }

        /**
         * reload builds it as new SyncTask(this).new ApplyRecordSyncLoader(), so parent is that
         * SyncTask.
         */
        public class ApplyRecordSyncLoader {
            public final SyncTask parent = SyncTask.this;
        }
    }
}
