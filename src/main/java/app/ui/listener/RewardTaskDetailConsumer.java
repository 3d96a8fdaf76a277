/*
 * RxJava consumer for loaded task detail. It stores the data on the activity, then passes it to an
 * optional callback.
 */
package app.ui.listener;

import com.fendasz.moku.planet.source.bean.ClientDetailTaskData;
import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

import app.event.DataCallback;

import io.reactivex.functions.Consumer;

/**
 * <p>Description 奖励任务详情Consumer
 *
 */
public class RewardTaskDetailConsumer implements Consumer<ClientDetailTaskData> {
    public final RewardTaskDetailActivity activity;
    public final DataCallback dataCallback;

    public RewardTaskDetailConsumer(final RewardTaskDetailActivity activity,
                             boolean isShowUploadQrCodeTip,
                             boolean isShowUploadNoticeTip,
                             final DataCallback dataCallback) {
        this.activity = activity;
        this.dataCallback = dataCallback;
    }

    @Override
    public void accept(ClientDetailTaskData data) {
        // The field is set before the callback runs, so the callback already sees the new
        // activity.taskData.
        activity.taskData = data;
        // A null callback only skips the notification.
        if (dataCallback != null) {
            dataCallback.onData(data);
        }
    }
}
