/*
 * Debounced click handler that reloads the game task. Clicks more than one second apart show the
 * loading dialog and ask RequestClient to load the game task, reporting to a GameTaskLoadCallback.
 * Faster clicks are logged and answered with a toast asking the user not to click repeatedly.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.dialog.LoadingDialogs;
import app.experience.RequestClient;
import app.usage.MokuLogger;

import com.fendasz.moku.planet.ui.activity.GameTaskDetailActivity;

public class GameRepeatClickListener implements View.OnClickListener {
    public final GameTaskDetailActivity activity;

    public GameRepeatClickListener(GameTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - this.activity.lastClickTime;
        // Only an accepted click moves lastClickTime, so rapid clicks are measured from the last
        // accepted one. For example, clicks at 0, 600 and 1200 ms load at 0 and at 1200.
        if (elapsed > 1000L) {
            this.activity.lastClickTime = currentTimeMillis;
            LoadingDialogs.showLoading(this.activity.context);
            RequestClient.getInstance().loadGameTask(activity.context, new GameTaskLoadCallback(activity, false));
        } else {
            MokuLogger.logError(GameTaskDetailActivity.TAG, "repeat click");
            Toast.makeText(this.activity.context, "不要重复点击", Toast.LENGTH_LONG).show();
        }
    }
}
