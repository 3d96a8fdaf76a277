/*
 * Touch handler for a LoadingView that hides the view on any touch when it is cancelable, and
 * consumes every event whether or not it hides the view.
 */
package app.ui.media;

import android.view.MotionEvent;
import android.view.View;

import com.fendasz.moku.planet.ui.customview.LoadingView;

public class LoadingTouchListener implements View.OnTouchListener {
    public final LoadingView view;

    public LoadingTouchListener(LoadingView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view.cancelable) {
            view.setVisibility(View.GONE);
        }
        return true;
    }
}
