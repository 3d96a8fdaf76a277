/*
 * Holds a GameTaskDetailActivity as a DataCallback for ClientGameTaskData and declares no methods
 * of its own beyond the constructor.
 */
package app.ui.listener;

import app.event.DataCallback;

import com.fendasz.moku.planet.source.bean.ClientGameTaskData;
import com.fendasz.moku.planet.ui.activity.GameTaskDetailActivity;

public class GameTaskDataCallback implements DataCallback<ClientGameTaskData> {
    public final GameTaskDetailActivity activity;

    public GameTaskDataCallback(GameTaskDetailActivity activity) {
        this.activity = activity;
    }
}
