/*
 * RxJava consumer that stores each emitted game task data on the activity's gameTaskData field and
 * then forwards it to the callback. Because the field is set first, the callback already sees it
 * updated.
 */
package app.ui.listener;

import app.event.DataCallback;

import com.fendasz.moku.planet.source.bean.ClientGameTaskData;
import com.fendasz.moku.planet.ui.activity.GameTaskDetailActivity;

import io.reactivex.functions.Consumer;

public class GameTaskDataConsumer implements Consumer<ClientGameTaskData> {
    public final GameTaskDetailActivity activity;
    public final DataCallback callback;

    public GameTaskDataConsumer(GameTaskDetailActivity gameTaskDetailActivity, boolean isCreate, boolean showUi, DataCallback callback) {
        this.activity = gameTaskDetailActivity;
        this.callback = callback;
    }


    @Override
    public void accept(ClientGameTaskData taskData) throws Exception {
        activity.gameTaskData = taskData;
        // The callback may be null; then the data is only stored.
        if (callback != null) {
            callback.onData(taskData);
        }
    }
}
