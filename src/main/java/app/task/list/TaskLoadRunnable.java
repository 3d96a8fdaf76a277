package app.task.list;

import com.fendasz.moku.planet.source.bean.ClientTaskData;

import java.util.List;

import app.callback.ResultCallback;
import app.experience.RequestClient;

public class TaskLoadRunnable implements Runnable {
    public final TaskListHelper holder;

    public TaskLoadRunnable(TaskListHelper holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.fragment.categoryIndex == -1) {
            RequestClient.getInstance().getTaskList(
                    holder.fragment.getActivity(), holder.fragment.page, 30, holder.fragment.requestType,
                    new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            TaskLoadRunnable.this.holder.fragment.addPage((List<ClientTaskData>) data);
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (TaskLoadRunnable.this.holder.fragment.page > TaskLoadRunnable.this.holder.fragment.totalPages) {
                                TaskLoadRunnable.this.holder.fragment.adapter.setLoadState(3);
                            } else {
                                TaskLoadRunnable.this.holder.fragment.adapter.setLoadState(2);
                            }
                            TaskLoadRunnable.this.holder.fragment.isLoading = false;
                        }
                    }
            );
        } else {
            RequestClient.getInstance().getTaskListByTag(
                    holder.fragment.getActivity(), holder.fragment.page, 30, holder.fragment.requestType,
                    holder.fragment.selectedItem.getItemId(), holder.fragment.selectedItem.getTagIdList(), holder.fragment.filterMode,
                    new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            TaskLoadRunnable.this.holder.fragment.addPage((List<ClientTaskData>) data);
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (TaskLoadRunnable.this.holder.fragment.page > TaskLoadRunnable.this.holder.fragment.totalPages) {
                                TaskLoadRunnable.this.holder.fragment.adapter.setLoadState(3);
                            } else {
                                TaskLoadRunnable.this.holder.fragment.adapter.setLoadState(2);
                            }
                            TaskLoadRunnable.this.holder.fragment.isLoading = false;
                        }
                    }
            );
        }
    }
}
