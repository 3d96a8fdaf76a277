// Stand-in for the task-reward SDK's reward-task detail page.
package com.fendasz.moku.planet.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fendasz.moku.planet.source.bean.ClientDetailTaskData;
import com.fendasz.moku.planet.source.bean.ClientTaskDataSubmitFormModel;
import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import api.task.model.TaskCallback;
import app.base.function.CallbackRunnable;
import app.bridge.BaseWebBridge;
import app.dialog.LoadingDialogs;
import app.event.DataCallback;
import app.dialog.DialogListener;
import app.experience.ExperienceTask;
import app.experience.RequestClient;
import app.ui.listener.DialogCloseListener;
import app.ui.listener.GameTaskSubmitListener;
import app.ui.listener.OpenBrowserClickListener;
import app.ui.listener.RepeatClickGuard;
import app.ui.listener.ReturnClickListener;
import app.ui.listener.RewardTaskCancelClickListener;
import app.ui.listener.RewardTaskDetailCallback;
import app.ui.listener.RewardTaskDetailConsumer;
import app.ui.listener.RewardTaskDetailHideClickListener;
import app.ui.listener.RewardTaskDetailTouchBlocker;
import app.ui.listener.RewardTaskDetailWebViewClient;
import app.ui.listener.RewardTaskErrorCallback;
import app.ui.listener.RewardTaskFinishCallback;
import app.ui.listener.RewardTaskLoadCallback;
import app.ui.listener.RewardTaskWebBridge;
import app.ui.listener.SaveImageClickListener;
import app.ui.listener.SaveResultClickListener;
import app.usage.DisplayUtils;
import app.usage.PrefsStore;
import app.usage.install.AppInstallHelper;
import io.reactivex.functions.Action;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * Stand-in for the task-reward SDK's reward-task detail page: the task's page ({@link #EXTRA_URL})
 * in a WebView that talks through RewardTaskWebBridge, start / submit / cancel buttons, a QR-code
 * overlay (save; save and open WeChat; save and open the browser; back) and a tip mask. The task
 * is {@link #EXTRA_TASK_ID}.
 */
public class RewardTaskDetailActivity extends Activity {
    public static final String TAG = "RewardTaskDetailActivity";
    public static final String EXTRA_TASK_ID = "taskDataId";
    public static final String EXTRA_URL = "url";

    public Context context;
    public Integer taskDataId;
    public ClientDetailTaskData taskData;
    public ExperienceTask taskOperation;
    public DialogListener taskHost;
    public WebView webView;
    public View qrCodeLayout;
    public View qrCodeHintView;
    public View qrCodeButtonView;
    public View maskView;
    public Bitmap qrCodeBitmap;
    public String browserUrl;
    public long lastClickTime;
    public long lastRefreshTime;
    public List<ClientTaskDataSubmitFormModel> submitFormModels = new ArrayList<>();
    public List<Object> stepList = new ArrayList<>();
    public List<Object> imageList = new ArrayList<>();
    public List<Object> submitList = new ArrayList<>();
    public boolean dataLoaded;
    public int taskStep;
    public DisplayUtils screenHelper = DisplayUtils.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        taskDataId = getIntent().getIntExtra(EXTRA_TASK_ID, 0);
        FrameLayout root = new FrameLayout(this);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new RewardTaskDetailWebViewClient(this));
        webView.addJavascriptInterface(new RewardTaskWebBridge(this, this), BaseWebBridge.NAME);
        page.addView(PageSupport.panel(this, new String[]{"开始任务", "提交", "取消任务"},
                new RepeatClickGuard(this), new GameTaskSubmitListener(this), new RewardTaskCancelClickListener(this)));
        page.addView(webView);
        root.addView(page);
        TextView hint = new TextView(this);
        hint.setText("保存二维码，用微信扫一扫");
        qrCodeHintView = hint;
        LinearLayout qr = PageSupport.panel(this, new String[]{"保存", "打开微信", "浏览器打开", "返回"},
                new SaveResultClickListener(this), new SaveImageClickListener(this),
                new OpenBrowserClickListener(this), new ReturnClickListener(this));
        qr.addView(hint, 0);
        qrCodeButtonView = qr.getChildAt(2);
        qr.setOnTouchListener(new RewardTaskDetailTouchBlocker(this));
        qr.setVisibility(View.GONE);
        qrCodeLayout = qr;
        root.addView(qr);
        maskView = new FrameLayout(this);
        maskView.setBackgroundColor(0x66000000);
        maskView.setOnClickListener(new RewardTaskDetailHideClickListener(this));
        root.addView(maskView);
        setContentView(root);
        loadTaskDetail(true, false, new RewardTaskDetailCallback(this));
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public void loadTaskDetail(boolean isShowUploadQrCodeTip, boolean isShowUploadNoticeTip,
                               DataCallback<ClientDetailTaskData> callback) {
        final RewardTaskDetailConsumer consumer = new RewardTaskDetailConsumer(this, isShowUploadQrCodeTip,
                isShowUploadNoticeTip, callback);
        PageSupport.loadDetail(this, taskDataId, new ClientDetailTaskData(), data -> {
            consumer.accept(data);
            taskHost = PageSupport.host(this, data);
            taskOperation = taskHost.experienceTask;
        });
        dataLoaded = true;
    }

    /**
     * Back from the task's app: its state follows the time used.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (taskOperation != null) {
            taskOperation.update(this);
        }
    }

    /**
     * Applies for the task; the apply in progress then reloads the detail.
     */
    public static void startTask(RewardTaskDetailActivity activity, boolean retry) {
        PageSupport.apply(activity, activity.taskDataId, new RewardTaskLoadCallback(activity, retry));
    }

    /**
     * The task is cancelled: the page closes.
     */
    public static void handleCancelResult(RewardTaskDetailActivity activity, TaskDataApplyRecord record) {
        activity.finish();
    }

    /**
     * Uploads the images picked for the page (pickImages) for the apply in progress.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> images = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                images.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            images.add(data.getData());
        }
        RequestClient client = RequestClient.getInstance();
        for (Uri image : images) {
            try (InputStream in = getContentResolver().openInputStream(image)) {
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray());
                LoadingDialogs.showLoading(this);
                client.request(client.api.uploadTaskImage(taskDataId, body), new RewardTaskErrorCallback(this));
            } catch (IOException e) {
                showToast("图片读取失败");
            }
        }
    }

    public void setTaskStep(int step) {
        taskStep = step;
    }

    /**
     * Downloads the task's app when it is missing, else times its use and opens it.
     */
    public void performOperation() {
        taskHost.startOperation();
        AppInstallHelper.openApp(this, taskData.getPackageName());
    }

    /**
     * Sends the page's form for the apply in progress; the page then closes.
     */
    public void submitForm(Action action) {
        RequestClient client = RequestClient.getInstance();
        client.request(client.api.submitTaskForm(JSON.toJSONString(submitFormModels),
                taskData.getTaskDataApplyRecord().id, new TaskCallback()), new RewardTaskFinishCallback(this));
    }

    /**
     * Sends a corrected form for a submit record under review.
     */
    public static void submitPreForm(RewardTaskDetailActivity activity, Integer submitRecordId,
                                     List<ClientTaskDataSubmitFormModel> form, String reason) {
        RequestClient client = RequestClient.getInstance();
        client.request(client.api.resubmitTaskForm(JSON.toJSONString(form), submitRecordId, new TaskCallback()),
                new RewardTaskFinishCallback(activity));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public static View getMiniProgramTipView(RewardTaskDetailActivity activity) {
        return activity.qrCodeHintView;
    }

    public static View getMiniProgramSaveButton(RewardTaskDetailActivity activity) {
        return activity.qrCodeButtonView;
    }

    public static void saveQrCodeImage(RewardTaskDetailActivity activity, String success, String failure) {
        PageSupport.saveBitmap(activity, activity.qrCodeBitmap, success, failure);
    }

    public static void showScanTipIfNeeded(RewardTaskDetailActivity activity, CallbackRunnable action) {
        PageSupport.showScanTip(activity, new DialogCloseListener(activity, PrefsStore.getInstance(activity), action), action);
    }
}
