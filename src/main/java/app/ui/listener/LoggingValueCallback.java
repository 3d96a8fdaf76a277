/*
 * Stateless singleton ValueCallback that logs each value it receives under the reward task detail
 * tag. The value is cast to String, so callers must deliver strings.
 */
package app.ui.listener;

import android.util.Log;
import android.webkit.ValueCallback;

import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

public final class LoggingValueCallback implements ValueCallback {
    public static final LoggingValueCallback INSTANCE = new LoggingValueCallback();

    private LoggingValueCallback() {
    }

    @Override
    public final void onReceiveValue(Object value) {
        Log.d(RewardTaskDetailActivity.TAG, (String) value);
    }
}
