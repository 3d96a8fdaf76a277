/*
 * Tests RequestClient against the in-memory TaskService. A request result goes to
 * ResultCallback.onSuccess, while a non-success ApiResult code or a failed Observable goes to
 * onError. Each call is followed by idling the main looper, because the callbacks are delivered
 * there. The shared callback writes the data or the error code into answer[0] and the message into
 * answer[1].
 */
package app.experience;

import android.os.Looper;

import com.fendasz.moku.planet.common.network.TaskService;
import com.fendasz.moku.planet.common.network.result.ApiResult;
import com.fendasz.moku.planet.source.bean.ClientDetailTaskData;
import com.fendasz.moku.planet.source.bean.ClientTaskData;
import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.callback.ResultCallback;
import app.constant.CpaTypeConstants;
import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestClientTest {
    final Object[] answer = new Object[2];
    /**
     * onSuccess leaves answer[1] as it was, so a message is only meaningful right after an error.
     */
    final ResultCallback<Object> callback = new ResultCallback<Object>() {
        @Override
        public void onSuccess(Object data) {
            answer[0] = data;
        }

        @Override
        public void onError(int code, String message) {
            answer[0] = code;
            answer[1] = message;
        }
    };
    RequestClient client;
    TaskService service;

    @Before
    public void setUp() {
        TaskService.instance = null;
        RequestClient.instance = null;
        service = TaskService.getInstance();
        client = RequestClient.getInstance();
    }

    @Test
    public void cancellingAnswersTheCancelledApply() {
        ClientTaskData task = new ClientTaskData();
        task.surplusNum = 1;
        task.id = service.nextId++;
        service.tasks.add(task);
        // Applies for the task on the service, so loadGameTask below finds its apply record.
        client.request(service.updateTaskApply(task.id, null, null), callback);
        ClientDetailTaskData detail = new ClientDetailTaskData();
        detail.taskData = task;
        client.loadGameTask(null, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(task.taskDataApplyRecord, answer[0]);
        // The first cancel answers with the cancelled record; the second finds nothing left to
        // cancel and ends in onError with TaskService.NOT_FOUND.
        client.cancelTask(null, detail, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CpaTypeConstants.STATUS_CANCELLED, ((TaskDataApplyRecord) answer[0]).getStatus());
        client.cancelTask(null, detail, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TaskService.NOT_FOUND, answer[0]);
        // After the cancel no record remains, so loadGameTask reports an error message.
        client.loadGameTask(null, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有进行中的任务", answer[1]);
    }

    @Test
    public void serverCodesAndFailedCallsReachOnError() {
        // A result carrying code 5006 reaches onError with that code and message, even though the
        // Observable itself succeeded.
        client.request(Observable.just(new ApiResult<List<String>>(5006, "抢完", null)), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5006, answer[0]);
        assertEquals("抢完", answer[1]);
        // A failing stream is reported with code -1 and the exception's message.
        client.request(Observable.<ApiResult<Object>>error(new RuntimeException("offline")), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, answer[0]);
        assertEquals("offline", answer[1]);
    }
}
