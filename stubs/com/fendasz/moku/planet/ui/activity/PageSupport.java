// Stand-in helpers shared by the task-reward SDK's page stand-ins.
package com.fendasz.moku.planet.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import api.task.model.TaskCallback;
import app.base.function.CallbackRunnable;
import app.callback.ResultCallback;
import app.dialog.CustomDialog;
import app.dialog.DialogListener;
import app.dialog.ImageShareDialog;
import app.dialog.LoadingDialogs;
import app.experience.RequestClient;
import app.usage.PrefsStore;

import com.fendasz.moku.planet.R;
import com.fendasz.moku.planet.source.bean.ClientDetailTaskData;
import com.fendasz.moku.planet.source.bean.ClientTaskData;
import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;

import io.reactivex.functions.Consumer;

/**
 * Stand-in helpers shared by the task-reward SDK's page stand-ins.
 */
final class PageSupport {
    private PageSupport() {
    }

    /**
     * Saves the bitmap to Pictures and toasts the outcome; no bitmap, nothing happens.
     */
    static void saveBitmap(Context context, Bitmap bitmap, String success, String failure) {
        if (bitmap != null) {
            ImageShareDialog.Builder builder = new ImageShareDialog.Builder(context);
            builder.bitmap = bitmap;
            ImageShareDialog.Builder.saveImage(builder, success, failure);
        }
    }

    /**
     * On first use shows the scan tip, whose button (the page's listener) runs the action;
     * afterwards runs the action at once.
     */
    static void showScanTip(Context context, CustomDialog.CustomDialogButtonCallback button, CallbackRunnable action) {
        if (PrefsStore.getInstance(context).getBoolean(context.getString(R.string.moku_sp_is_show_qr_code_scan_tip), true)) {
            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
            builder.params.setCancelable(false);
            builder.params.setImageRes(R.drawable.moku_tips_icon);
            builder.params.setDetailText(context.getString(R.string.moku_dialog_detail_text_qr_code_scan_tip));
            builder.setRightButton(context.getString(R.string.moku_dialog_btn_text__i_know), button);
            builder.build().show();
        } else {
            run(action);
        }
    }

    static void run(CallbackRunnable action) {
        try {
            action.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A vertical panel of labelled buttons; {@code listeners[i]} handles {@code labels[i]}.
     */
    static LinearLayout panel(Context context, String[] labels, View.OnClickListener... listeners) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < labels.length; i++) {
            Button button = new Button(context);
            button.setText(labels[i]);
            button.setOnClickListener(listeners[i]);
            panel.addView(button);
        }
        return panel;
    }

    /**
     * Loads the task into the holder and hands it to the page's consumer; an error is toasted and
     * closes the page.
     */
    static <T extends ClientDetailTaskData> void loadDetail(final Activity context, Integer taskId, final T holder,
                                                           final Consumer<T> consumer) {
        RequestClient client = RequestClient.getInstance();
        client.request(client.api.getTaskDataDetail(taskId, new TaskCallback()), new ResultCallback<ClientTaskData>() {
            @Override
            public void onSuccess(ClientTaskData data) {
                holder.taskData = data;
                try {
                    consumer.accept(holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                context.finish();
            }
        });
    }

    /**
     * Applies for the task (or answers the apply in progress) behind a loading dialog.
     */
    static void apply(Context context, Integer taskId, ResultCallback<TaskDataApplyRecord> callback) {
        LoadingDialogs.showLoading(context);
        RequestClient client = RequestClient.getInstance();
        client.request(client.api.updateTaskApply(taskId, null, new TaskCallback()), callback);
    }

    /**
     * The task's host: its app state, taken from the app's install, and the step that state asks for.
     */
    static DialogListener host(Activity activity, ClientDetailTaskData data) {
        DialogListener host = new DialogListener(activity, data.getTaskData());
        host.experienceTask.reload(activity);
        return host;
    }
}
