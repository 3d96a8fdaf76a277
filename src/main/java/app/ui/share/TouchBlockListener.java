/*
 * Consumes every touch on the view it is set on, so the page underneath receives none while the
 * options sheet is shown.
 */
package app.ui.share;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸拦截监听器
 */
public class TouchBlockListener implements View.OnTouchListener {
    public TouchBlockListener(final ShareActionPanel host) {
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // 返回 true 表示消费此触摸事件，阻止它传递到下面的视图
        return true;
    }
}
