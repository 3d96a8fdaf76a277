/*
 * RxJava consumer that stores each received ClientDetailTaskData on the task detail activity and
 * then forwards it to an optional DataCallback.
 */
package app.ui.listener;

import com.fendasz.moku.planet.source.bean.ClientDetailTaskData;
import com.fendasz.moku.planet.ui.activity.TaskDetailActivity;

import io.reactivex.functions.Consumer;

import app.event.DataCallback;

public class ClientDetailConsumer implements Consumer<ClientDetailTaskData> {
    public final TaskDetailActivity activity;
    public final DataCallback callback;

    public ClientDetailConsumer(TaskDetailActivity activity, boolean showRefreshable, final boolean refresh, boolean showLoading, final DataCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void accept(ClientDetailTaskData data) throws Exception {
        // This is stored before the callback runs, so the callback can already read the new data
        // from the activity.
        activity.clientDetailTaskData = data;
        if (callback != null) {
            callback.onData(data);
        }
    }

}
