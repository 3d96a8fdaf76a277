/*
 * Implements DataCallback for ClientDetailTaskData while holding only the reward task detail
 * activity, and adds no methods of its own.
 */
package app.ui.listener;

import com.fendasz.moku.planet.source.bean.ClientDetailTaskData;
import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

import app.event.DataCallback;

public class RewardTaskDetailCallback implements DataCallback<ClientDetailTaskData> {
    public final RewardTaskDetailActivity activity;

    public RewardTaskDetailCallback(final RewardTaskDetailActivity activity) {
        this.activity = activity;
    }

}
