/*
 * Click listener that hides the activity's mask view. maskView must be non-null when the click
 * arrives, or a NullPointerException is thrown.
 */
package app.ui.listener;

import android.view.View;

import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

/**
 * <p>Description 任务详情 透明细节界面点击监听器
 *
 */
public class RewardTaskDetailHideClickListener implements View.OnClickListener {
    public final RewardTaskDetailActivity activity;

    public RewardTaskDetailHideClickListener(RewardTaskDetailActivity rewardTaskDetail) {
        this.activity = rewardTaskDetail;

    }

    @Override
    public void onClick(View v) {
        activity.maskView.setVisibility(View.GONE);
    }
}
