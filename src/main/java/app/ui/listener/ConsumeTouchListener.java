/*
 * Returns true for every touch, so the view it is set on treats each touch as handled and its own
 * onTouchEvent never runs.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.fendasz.moku.planet.ui.activity.ArbitrationActivity;

public class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener(ArbitrationActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
