/*
 * Handles a tap on a task in the list. A clickLocked flag on the fragment lets only one tap be
 * handled at a time. A task is acted on only when places remain or the user already holds an
 * in-progress or under-review record for it; the tap is then logged and the task is routed to the
 * easy or normal handler.
 */
package app.task.list;

import android.view.View;

import com.fendasz.moku.planet.source.bean.ClientSampleTaskData;

import app.adapter.TaskListAdapter;
import app.constant.CpaTypeConstants;

public class TaskItemClickListener implements TaskListAdapter.OnItemClickListener {
    public final TaskListFragment fragment;

    public TaskItemClickListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps arriving while the flag is set are dropped. The flag is read outside the
        // synchronized block, and the lock is taken on this listener.
        if (!this.fragment.clickLocked) {
            synchronized (this) {
                this.fragment.clickLocked = true;

                final ClientSampleTaskData item = this.fragment.taskDataList.get(position);
                // 有剩余名额, 或已有对应状态的申请记录时才处理点击
                if (item.getSurplusNum() > 0 || item.getTaskDataApplyRecord() != null && (item.getTaskDataApplyRecord().getStatus().equals(CpaTypeConstants.STATUS_IN_PROGRESS) || item.getTaskDataApplyRecord().getStatus().equals(CpaTypeConstants.STATUS_UNDER_REVIEW))) {
                    this.fragment.recordTaskClick("", item.getTaskDataId(), this.fragment.selectedItem.getItemId(), this.fragment.selectedItem.getTagIdList(), this.fragment.filterMode);

                    // On the easy path this method leaves clickLocked set. Only the normal path
                    // and the rejected path clear it here.
                    if (item.getEasy()) {
                        this.fragment.handleEasyTask(item);
                    } else {
                        TaskListFragment.handleTask(this.fragment, item);
                        this.fragment.clickLocked = false;
                    }
                } else {
                    this.fragment.clickLocked = false;
                }
            }
        }
    }
}
