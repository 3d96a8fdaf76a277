// Stand-in for the task-reward SDK's game task page.
package com.fendasz.moku.planet.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendasz.moku.planet.source.bean.ClientGameTaskData;

import app.base.function.ValueConsumer;
import app.bridge.BaseWebBridge;
import app.dialog.CustomDialog;
import app.dialog.DialogListener;
import app.dialog.LoadingDialogs;
import app.experience.ExperienceTask;
import app.experience.RequestClient;
import app.ui.listener.GameCustomerServiceBridge;
import app.ui.listener.GameRepeatClickListener;
import app.ui.listener.GameSubmitClickListener;
import app.ui.listener.GameTaskCancelCallback;
import app.ui.listener.GameTaskDataCallback;
import app.ui.listener.GameTaskDataConsumer;
import app.ui.listener.GameTaskWebClient;
import app.usage.install.AppInstallHelper;
import io.reactivex.functions.Action;

/**
 * Stand-in for the task-reward SDK's game task page: the game task {@link #EXTRA_TASK_ID} with its
 * page ({@link #EXTRA_URL}, talking through GameCustomerServiceBridge) and reload / play / cancel
 * buttons.
 */
public class GameTaskDetailActivity extends Activity {
    public static final String TAG = "GameTaskDetailActivity";
    public static final String EXTRA_TASK_ID = "taskId";
    public static final String EXTRA_URL = "url";
    public static final int REQUEST_CUSTOMER_SERVICE = 400;

    public Context context;
    public Integer taskId;
    public ClientGameTaskData gameTaskData;
    public ExperienceTask operationState;
    public WebView webView;
    public long lastClickTime;
    public long lastRefreshTime;
    public int status;
    public DialogListener taskHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        taskId = getIntent().getIntExtra(EXTRA_TASK_ID, 0);
        LinearLayout page = PageSupport.panel(this, new String[]{"刷新", "开始游戏", "取消任务"},
                new GameRepeatClickListener(this), new GameSubmitClickListener(this), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelTask();
                    }
                });
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new GameTaskWebClient(this));
        webView.addJavascriptInterface(new GameCustomerServiceBridge(this, this), BaseWebBridge.NAME);
        page.addView(webView);
        setContentView(page);
        refreshTask(this);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Reloads the game task.
     */
    public static void refreshTask(final GameTaskDetailActivity activity) {
        final GameTaskDataConsumer consumer = new GameTaskDataConsumer(activity, false, true, new GameTaskDataCallback(activity));
        PageSupport.loadDetail(activity, activity.taskId, new ClientGameTaskData(), data -> {
            data.apkApplicationId = data.getPackageName();
            consumer.accept(data);
            activity.taskHost = PageSupport.host(activity, data);
            activity.operationState = activity.taskHost.experienceTask;
        });
    }

    /**
     * Back from the task's app: its state follows the time used.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (operationState != null) {
            operationState.update(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CUSTOMER_SERVICE) {
            refreshTask(this);
        }
    }

    public void cancelTask() {
        LoadingDialogs.showLoading(this);
        RequestClient.getInstance().cancelTask(this, gameTaskData, new GameTaskCancelCallback(this, new ValueConsumer() {
            @Override
            public void accept(Object value) {
                finish();
            }
        }));
    }

    public void updateStatus(int status) {
        this.status = status;
    }

    /**
     * Downloads the game's APK; its progress moves operationState.
     */
    public void startDownload() {
        taskHost.startOperation();
    }

    /**
     * Asks before opening the game; "open" opens it and runs the action.
     */
    public void showOpenAppDialog(final Action action) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.params.setDetailText("打开游戏继续任务？");
        builder.params.setLeftText("打开");
        builder.params.setLeftCallback(new CustomDialog.CustomDialogButtonCallback() {
            @Override
            public void onButtonClick(TextView button, CustomDialog dialog) {
                dialog.dismiss();
                AppInstallHelper.openApp(context, gameTaskData.getPackageName());
                PageSupport.run(action::run);
            }
        });
        builder.params.setRightText("取消");
        builder.params.setRightCallback(new CustomDialog.CustomDialogButtonCallback() {
            @Override
            public void onButtonClick(TextView button, CustomDialog dialog) {
                dialog.dismiss();
            }
        });
        builder.build().show();
    }
}
