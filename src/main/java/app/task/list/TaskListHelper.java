/*
 * Load-more listener bound to the given fragment, which is kept for TaskLoadRunnable.
 */
package app.task.list;

public class TaskListHelper extends TaskListFragment.LoadMoreListener {
    public final TaskListFragment fragment;
    public TaskListHelper(TaskListFragment fragment) {
        // Qualified super call: it supplies the fragment as the enclosing instance that the inner
        // LoadMoreListener needs.
        fragment.super();
        this.fragment = fragment;
    }

}
