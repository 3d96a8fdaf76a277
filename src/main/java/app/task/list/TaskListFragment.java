package app.task.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendasz.moku.planet.source.bean.ClientSampleTaskData;
import com.fendasz.moku.planet.source.bean.ItemConfig;
import com.fendasz.moku.planet.ui.customview.RefreshableRecyclerView;

import java.util.ArrayList;
import java.util.List;

import api.task.model.TaskCallback;
import app.adapter.TaskListAdapter;
import app.callback.ResultCallback;
import app.dialog.DialogListener;
import app.experience.RequestClient;
import app.ui.base.BaseFragment;
import app.usage.MokuLogger;

/**
 * The task list of one tab (all tasks while categoryIndex is -1, else selectedItem's tags): loads
 * its pages, refreshes when pulled down, loads more at the bottom and opens a clicked task.
 */
public class TaskListFragment extends BaseFragment {
    public static final int PAGE_SIZE = 30;
    public static final String TASK_DETAIL_PAGE = "com.fendasz.moku.planet.ui.activity.TaskDetailActivity";
    public boolean clickLocked;
    public final List<ClientSampleTaskData> taskDataList = new ArrayList<>();
    public ItemConfig selectedItem = new ItemConfig();
    public Integer filterMode;
    public int categoryIndex = -1;
    public int page;
    public int totalPages;
    public String requestType;
    public TaskListAdapter adapter;
    public boolean isLoading;
    public RefreshableRecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RefreshableRecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new TaskListAdapter(requireContext());
        adapter.setOnItemClickListener(new TaskItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new TaskRefreshListener(this));
        recyclerView.addOnScrollListener(new TaskListHelper(this));
        loadTasks(false);
        return recyclerView;
    }

    /**
     * Loads the page at page; more (the bottom was reached) loads only when idle and pages are left.
     */
    public void loadTasks(boolean more) {
        if (more && (isLoading || page > totalPages)) {
            return;
        }
        isLoading = true;
        adapter.setLoadState(TaskListAdapter.LOADING);
        recyclerView.post(new TaskLoadRunnable(new TaskListHelper(this)));
    }

    /**
     * Adds a loaded page (page 0 replaces the list). A short page is the last one.
     */
    public void addPage(List<? extends ClientSampleTaskData> data) {
        if (page == 0) {
            taskDataList.clear();
        }
        taskDataList.addAll(data);
        adapter.replaceItems(taskDataList);
        totalPages = data.size() < PAGE_SIZE ? page : page + 1;
        page++;
        isLoading = false;
        adapter.setLoadState(page > totalPages ? TaskListAdapter.NO_MORE : TaskListAdapter.IDLE);
    }

    public void recordTaskClick(String source, Integer taskDataId, Integer itemId, List<Integer> tagIdList, Integer filterMode) {
        TaskCallback click = new TaskCallback();
        click.taskDataId = taskDataId;
        click.itemId = itemId;
        click.tagIdList = tagIdList;
        click.filterMode = filterMode;
        RequestClient client = RequestClient.getInstance();
        client.request(client.api.markTaskRead(click), new ResultCallback<Object>() {
            @Override
            public void onError(int code, String message) {
                MokuLogger.logError("TaskListFragment", "record click >> " + code + ":" + message);
            }
        });
    }

    /**
     * An easy task is applied for and done in dialogs over the list.
     */
    public void handleEasyTask(ClientSampleTaskData item) {
        new DialogListener(requireActivity(), item).applyTask();
        clickLocked = false;
    }

    public static void handleTask(TaskListFragment fragment, ClientSampleTaskData item) {
        fragment.startActivity(new Intent().setClassName(fragment.requireContext(), TASK_DETAIL_PAGE)
                .putExtra("taskDataId", item.getTaskDataId()));
    }

    /**
     * Loads the next page when the list is scrolled to its end.
     */
    public class LoadMoreListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            if (dy > 0 && !view.canScrollVertically(1)) {
                loadTasks(true);
            }
        }
    }
}
