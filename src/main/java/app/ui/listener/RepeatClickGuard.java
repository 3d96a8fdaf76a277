/*
 * Click handler that starts the reward task only when more than one second has passed since the
 * last accepted click. The activity's lastClickTime is the shared state; quicker clicks are logged
 * and a toast is shown.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.usage.MokuLogger;

import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

/**
 * 监听
 */
public class RepeatClickGuard implements View.OnClickListener {

    public final RewardTaskDetailActivity activity;

    public RepeatClickGuard(RewardTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // With the last accepted click at 10,000 ms, a click at 10,800 ms is rejected and leaves
        // lastClickTime unchanged. A click at 11,001 ms starts the task.
        if (currentTime - activity.lastClickTime > 1000) {
            activity.lastClickTime = currentTime;
            RewardTaskDetailActivity.startTask(activity, false);
        } else {
            MokuLogger.logError(RewardTaskDetailActivity.TAG, "repeat click");
            Toast.makeText(activity.context, "不要重复点击", Toast.LENGTH_LONG).show();
        }

    }
}
