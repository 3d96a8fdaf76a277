/*
 * On click, shows a loading dialog and asks the main activity to load the video config. It passes
 * a data callback, an error callback that toasts the message, and a Finishable that dismisses the
 * loading dialog.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.event.DataCallback;
import app.event.ErrorCallback;
import app.base.Finishable;
import app.dialog.LoadingDialogs;

import com.fendasz.moku.planet.source.bean.VideoConfig;
import com.fendasz.moku.planet.ui.activity.MokuMainActivity;

public class VideoClickListener implements View.OnClickListener {
    public final MokuMainActivity activity;

    public VideoClickListener(MokuMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingDialogs.showLoading(activity.context);
        activity.loadVideoConfig(new DataCallback<VideoConfig>() {
        }, new ErrorCallback() {
            @Override
            public void onError(Integer code, String message) {
                Toast.makeText(activity.context, message + "", Toast.LENGTH_SHORT)
                        .show();
            }
        }, new Finishable() {
            @Override
            public void finish() {
                // Dismissal lives only here, so the loading dialog closes only when
                // loadVideoConfig calls finish.
                LoadingDialogs.dismissLoading();
            }
        });
    }
}
