/*
 * Requests one page of tasks for the fragment. It uses the plain task list when categoryIndex is
 * -1 and the tag-filtered list otherwise. Both requests send fragment.page, PAGE_SIZE and
 * requestType and handle the reply the same way: a successful page goes to fragment.addPage, while
 * an error sets the adapter's footer state and clears isLoading.
 */
package app.task.list;

import com.fendasz.moku.planet.source.bean.ClientTaskData;

import java.util.List;

import app.adapter.TaskListAdapter;
import app.callback.ResultCallback;
import app.experience.RequestClient;

public class TaskLoadRunnable implements Runnable {
    public final TaskListHelper holder;

    public TaskLoadRunnable(TaskListHelper holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // -1 selects the unfiltered list; any other index uses the selected tag item and
        // filterMode.
        if (holder.fragment.categoryIndex == -1) {
            RequestClient.getInstance().getTaskList(
                    holder.fragment.getActivity(), holder.fragment.page, TaskListFragment.PAGE_SIZE, holder.fragment.requestType,
                    new ResultCallback<List<ClientTaskData>>() {
                        @Override
                        public void onSuccess(List<ClientTaskData> data) {
                            holder.fragment.addPage(data);
                        }

                        @Override
                        public void onError(int code, String message) {
                            // The footer state depends on how far paging has gone. For example,
                            // page 3 with totalPages 2 shows NO_MORE, while page 1 of 2 shows
                            // FAILED so that the load can be retried.
                            if (holder.fragment.page > holder.fragment.totalPages) {
                                holder.fragment.adapter.setLoadState(TaskListAdapter.NO_MORE);
                            } else {
                                holder.fragment.adapter.setLoadState(TaskListAdapter.FAILED);
                            }
                            // Cleared on error so that a later scroll can start a new load. On
                            // success, addPage handles the page.
                            holder.fragment.isLoading = false;
                        }
                    }
            );
        } else {
            // Same request as above, filtered by the selected item's id, its tag id list and
            // filterMode.
            RequestClient.getInstance().getTaskListByTag(
                    holder.fragment.getActivity(), holder.fragment.page, TaskListFragment.PAGE_SIZE, holder.fragment.requestType,
                    holder.fragment.selectedItem.getItemId(), holder.fragment.selectedItem.getTagIdList(), holder.fragment.filterMode,
                    new ResultCallback<List<ClientTaskData>>() {
                        @Override
                        public void onSuccess(List<ClientTaskData> data) {
                            holder.fragment.addPage(data);
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (holder.fragment.page > holder.fragment.totalPages) {
                                holder.fragment.adapter.setLoadState(TaskListAdapter.NO_MORE);
                            } else {
                                holder.fragment.adapter.setLoadState(TaskListAdapter.FAILED);
                            }
                            holder.fragment.isLoading = false;
                        }
                    }
            );
        }
    }
}
