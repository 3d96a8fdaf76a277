/*
 * A DetailCallback whose constructor takes the task detail activity but keeps none of it.
 */
package app.ui.listener;

import app.event.DetailCallback;

import com.fendasz.moku.planet.ui.activity.TaskDetailActivity;

public class TaskDetailCallback implements DetailCallback {


    public TaskDetailCallback(final TaskDetailActivity activity) {
    }

}
