/*
 * Accepts a click only if more than one second has passed since the last accepted one, and
 * forwards accepted clicks to TaskDetailActivity.handleTaskClick.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.usage.MokuLogger;

import com.fendasz.moku.planet.ui.activity.TaskDetailActivity;

public class DebounceClickListener implements View.OnClickListener {

    public final TaskDetailActivity activity;

    public DebounceClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // The timestamp lives on the activity. Example: after an accepted click at 5000 ms, a
        // click at 6000 ms gives exactly 1000, so it is rejected with a log and a "don't click
        // repeatedly" toast, while a click at 6001 ms passes.
        if (now - activity.lastClickTime > 1000) {
            activity.lastClickTime = now;
            TaskDetailActivity.handleTaskClick(activity, false);
        } else {
            MokuLogger.logError(TaskDetailActivity.TAG,
                    "repeat click");
            Toast.makeText(activity.context, "不要重复点击",
                    Toast.LENGTH_LONG).show();
        }
    }
}
