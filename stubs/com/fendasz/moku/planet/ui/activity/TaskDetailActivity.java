// Stand-in for the task-reward SDK's task detail page.
package com.fendasz.moku.planet.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.fendasz.moku.planet.source.bean.ClientDetailTaskData;
import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;

import app.dialog.DialogListener;
import app.experience.ExperienceTask;
import app.experience.RequestClient;
import api.task.model.TaskCallback;
import app.ui.listener.CancelTaskClickListener;
import app.ui.listener.ClientDetailConsumer;
import app.ui.listener.DebounceClickListener;
import app.ui.listener.TaskDetailCallback;
import app.ui.listener.TaskFinishCallback;
import app.ui.listener.TaskLoadCallback;
import app.ui.listener.TaskLocationCallback;
import app.ui.listener.TaskSubmitClickListener;
import app.usage.LocationHelper;
import app.usage.install.AppInstallHelper;
import io.reactivex.functions.Action;

/**
 * Stand-in for the task-reward SDK's task detail page: start (after the location step), submit and
 * cancel buttons for the task {@link #EXTRA_TASK_ID}.
 */
public class TaskDetailActivity extends Activity {
    public static final String TAG = "TaskDetailActivity";
    public static final String EXTRA_TASK_ID = "taskDataId";
    public static final int REQUEST_LOCATION = 500;

    public Context context;
    public Integer taskDataId;
    public ClientDetailTaskData clientDetailTaskData;
    public ExperienceTask taskOperation;
    public DialogListener taskHost;
    public long lastClickTime;
    public int taskStep;
    public boolean retry;
    public LocationHelper locationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        taskDataId = getIntent().getIntExtra(EXTRA_TASK_ID, 0);
        locationHelper = new LocationHelper(REQUEST_LOCATION, new TaskLocationCallback(this));
        LinearLayout page = PageSupport.panel(this, new String[]{"开始任务", "提交", "取消任务"},
                new DebounceClickListener(this), new TaskSubmitClickListener(this), new CancelTaskClickListener(this));
        setContentView(page);
        loadTaskDetail();
    }

    public void loadTaskDetail() {
        final ClientDetailConsumer consumer = new ClientDetailConsumer(this, false, true, false, new TaskDetailCallback(this));
        PageSupport.loadDetail(this, taskDataId, new ClientDetailTaskData(), data -> {
            consumer.accept(data);
            taskHost = PageSupport.host(this, data);
            taskOperation = taskHost.experienceTask;
        });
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
     * Starts the task: the location step first, then {@link #afterLocationQuery()} applies.
     */
    public static void handleTaskClick(TaskDetailActivity activity, boolean retry) {
        activity.retry = retry;
        activity.locationHelper.query(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void afterLocationQuery() {
        PageSupport.apply(this, taskDataId, new TaskLoadCallback(this, retry));
    }

    /**
     * The last known location of any provider, or null.
     */
    public static Location queryLocation(TaskDetailActivity activity, Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    /**
     * The task is cancelled: the page closes.
     */
    public static void onTaskCancelled(TaskDetailActivity activity, TaskDataApplyRecord record) {
        activity.finish();
    }

    public void showStep(int step) {
        taskStep = step;
    }

    /**
     * Downloads the task's app when it is missing, else times its use and opens it.
     */
    public void performOperation() {
        taskHost.startOperation();
        AppInstallHelper.openApp(this, clientDetailTaskData.getPackageName());
    }

    /**
     * Submits the task in progress; the page then closes.
     */
    public void runAction(Action action) {
        RequestClient client = RequestClient.getInstance();
        client.request(client.api.submitTask(new TaskCallback()), new TaskFinishCallback(this));
    }
}
