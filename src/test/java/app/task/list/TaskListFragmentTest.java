/*
 * Tests TaskListFragment paging, refresh and item clicks against the in-memory TaskService holding
 * 35 tasks. The fragment loads its first page of 30 when added. loadTasks(true) fetches more until
 * the adapter's load state is NO_MORE, and TaskRefreshListener reloads from the first page. A
 * failed request leaves the state FAILED and the page counter at 0, so the same call loads that
 * page again once the API answers.
 */
package app.task.list;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fendasz.moku.planet.common.network.TaskService;
import com.fendasz.moku.planet.common.network.result.ApiResult;
import com.fendasz.moku.planet.source.bean.ClientTaskData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import api.task.TaskApi;
import app.adapter.TaskListAdapter;
import app.experience.RequestClient;
import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskListFragmentTest {
    TaskService service;

    @Before
    public void setUp() {
        RequestClient.instance = null;
        TaskService.instance = null;
        service = TaskService.getInstance();
        // 35 tasks give a full first page of 30 and a second page of 5; only task 0 is marked
        // easy.
        for (int i = 0; i < 35; i++) {
            ClientTaskData task = new ClientTaskData();
            task.name = "任务" + i;
            task.surplusNum = 1;
            task.easy = i == 0;
            task.id = service.nextId++;
            service.tasks.add(task);
        }
    }

    TaskListFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskListFragment fragment = new TaskListFragment();
        // commitNow attaches the fragment synchronously, and idling afterwards lets the first page
        // load finish.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void loadsPagesRefreshesAndOpensClickedTasks() {
        TaskListFragment fragment = show();
        assertEquals(30, fragment.adapter.getItems().size());
        fragment.loadTasks(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(35, fragment.taskDataList.size());
        // All 35 tasks are loaded, so the adapter shows NO_MORE.
        assertEquals(TaskListAdapter.NO_MORE, fragment.adapter.loadState);

        // With 34 tasks left, the refresh replaces the list with the first 30 rather than
        // appending to it.
        service.tasks.remove(34);
        new TaskRefreshListener(fragment).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, fragment.taskDataList.size());

        // Measuring and laying out the list by hand makes RecyclerView create the rows; otherwise
        // findViewByPosition would find no view.
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 480, 4000);
        View first = fragment.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("任务0", ((TextView) first.findViewById(com.fendasz.moku.planet.R.id.tv_task_name)).getText().toString());
        // Clicking task 0, the easy one, is expected to create its apply record and add its id to
        // readTasks.
        first.performClick();
        assertNotNull(service.tasks.get(0).taskDataApplyRecord);
        assertEquals(Integer.valueOf(service.tasks.get(0).id), service.readTasks.get(0));
        View second = fragment.recyclerView.getLayoutManager().findViewByPosition(1);
        // The second task is not easy, and its click opens the detail page instead.
        second.performClick();
        assertEquals(TaskListFragment.TASK_DETAIL_PAGE,
                shadowOf(fragment.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedPageCanBeLoadedAgain() {
        // The proxy answers every TaskApi method with code 500, so the first load fails.
        RequestClient.getInstance().api = (TaskApi) Proxy.newProxyInstance(TaskApi.class.getClassLoader(), new Class[]{TaskApi.class},
                (proxy, method, args) -> Observable.just(new ApiResult<Object>(500, "服务器繁忙", null)));
        TaskListFragment fragment = show();
        assertEquals(TaskListAdapter.FAILED, fragment.adapter.loadState);
        assertEquals(0, fragment.page);
        // Putting TaskService back as the API lets the retry succeed.
        RequestClient.getInstance().api = service;
        fragment.loadTasks(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, fragment.taskDataList.size());
    }
}
