/*
 * Touch listener that reports every touch as consumed, so the view it is attached to gets no click
 * or other handling from those events.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

/**
 * <p>Description 用来拦截点击事件
 *
 */
public class RewardTaskDetailTouchBlocker implements View.OnTouchListener {

    public RewardTaskDetailTouchBlocker(RewardTaskDetailActivity rewardTaskDetail) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
