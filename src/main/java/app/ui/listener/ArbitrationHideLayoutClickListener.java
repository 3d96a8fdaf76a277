/*
 * Click listener that hides the activity's save-result layout and does nothing while that field is
 * null.
 */
package app.ui.listener;

import android.view.View;

import com.fendasz.moku.planet.ui.activity.ArbitrationActivity;

/**
 * <p>Description 发送图片的成功界面，点击隐藏的监听器
 *
 */
public class ArbitrationHideLayoutClickListener implements View.OnClickListener {

    public final ArbitrationActivity activity;

    public ArbitrationHideLayoutClickListener(ArbitrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.saveResultLayout != null) {
            activity.saveResultLayout.setVisibility(View.GONE);
        }
    }
}
