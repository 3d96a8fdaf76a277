/*
 * On click, hides the tip layout and then asks the activity for a permission. In the callback it
 * supplies, it copies text to the clipboard and tries openWeChat, showing a short toast when that
 * returns false.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.view.util.CommonUtils;
import app.base.function.CallbackRunnable;

import com.fendasz.moku.planet.ui.activity.ArbitrationActivity;

public class ArbitrationRetryListener implements View.OnClickListener {

    public final ArbitrationActivity activity;

    public ArbitrationRetryListener(ArbitrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tipLayout != null) {
            activity.tipLayout.setVisibility(View.GONE);
        }
        // The copy and the app launch happen only inside this callback, so they run only if and
        // when requestPermission invokes it.
        ArbitrationActivity.requestPermission(activity, new CallbackRunnable() {
            @Override
            public void run() {
                ArbitrationActivity.copyToClipboard(activity, "", "");
                if (!CommonUtils.openWeChat(activity.context)) {
                    Toast.makeText(activity.context,
                            "",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
