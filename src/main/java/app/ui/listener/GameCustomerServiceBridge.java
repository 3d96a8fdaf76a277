/*
 * Web bridge for GameTaskDetailActivity. It reports the activity's taskId to the page and opens
 * the customer-service screen for a result. It also throttles page-triggered refreshes using the
 * activity's lastRefreshTime field. showQrCode is overridden to do nothing on this page.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.bridge.BaseWebBridge;

import com.fendasz.moku.planet.ui.activity.GameTaskDetailActivity;
import com.fendasz.moku.planet.ui.activity.MokuCustomerServiceActivity;

public class GameCustomerServiceBridge extends BaseWebBridge {
    public final GameTaskDetailActivity activity;

    public GameCustomerServiceBridge(GameTaskDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getTaskIdString() {
        return String.valueOf(activity.taskId);
    }

    @Override
    public void openCustomerService() {
        super.openCustomerService();
        Intent intent = new Intent(activity, MokuCustomerServiceActivity.class);
        // Started for a result, so the returning result carries REQUEST_CUSTOMER_SERVICE as its
        // request code.
        activity.startActivityForResult(intent, GameTaskDetailActivity.REQUEST_CUSTOMER_SERVICE);
    }

    @Override
    public void refresh() {
        // A zero lastRefreshTime means no refresh has happened yet, so the task refreshes at once
        // and the clock starts. Later calls refresh only when more than 3000 ms have passed. For
        // example, a call 2500 ms after the last refresh is ignored and leaves the timestamp
        // unchanged, while a call at 3200 ms refreshes and resets it.
        if (activity.lastRefreshTime == 0) {
            GameTaskDetailActivity.refreshTask(activity);
            this.activity.lastRefreshTime = System.currentTimeMillis();
        }
        else {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - activity.lastRefreshTime;
            Log.d(GameTaskDetailActivity.TAG, "refreClickTime===>" + elapsed);
            if (elapsed > 3000) {
                this.activity.lastRefreshTime = currentTimeMillis;
                GameTaskDetailActivity.refreshTask(activity);
            }
        }
    }

    @Override
    public void showQrCode(String content) {
    }
}
