/*
 * Reloads the task list from the start when the user pulls to refresh.
 */
package app.task.list;

import com.fendasz.moku.planet.ui.customview.RefreshableRecyclerView;

public class TaskRefreshListener implements RefreshableRecyclerView.OnRefreshListener {
    public final TaskListFragment fragment;

    public TaskRefreshListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The page is reset before loadTasks runs, since TaskLoadRunnable sends fragment.page as
        // the page to request.
        fragment.page = 0;
        fragment.loadTasks(false);
    }
}
