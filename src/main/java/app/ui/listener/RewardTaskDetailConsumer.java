package app.ui.listener;

import com.fendasz.moku.planet.source.bean.ClientDetailTaskData;
import com.fendasz.moku.planet.ui.activity.RewardTaskDetailActivity;

import app.common.DataCallback;

import io.reactivex.functions.Consumer;

/**
 * <p>Description 奖励任务详情Consumer
 *
 */
public class RewardTaskDetailConsumer implements Consumer<ClientDetailTaskData> {

    /**
     * Receives the detail task data emitted by an RxJava source for the reward task detail screen.
     */
    public RewardTaskDetailConsumer(final RewardTaskDetailActivity activity,
                             boolean isShowUploadQrCodeTip,
                             boolean isShowUploadNoticeTip,
                             final DataCallback dataCallback) {
    }
}
