/*
 * Wraps the TaskApi from TaskService in a lazily created single instance. Every call goes through
 * request, which moves the answer to the main thread and sends it to onSuccess or onError by its
 * ApiResult code. getTaskList fills a new TaskCallback query through getTaskListByTag. cancelTask
 * chains a cancel and a detail fetch, and loadGameTask asks for the latest apply.
 */
package app.experience;

import android.content.Context;

import com.fendasz.moku.planet.common.network.TaskService;
import com.fendasz.moku.planet.common.network.result.ApiResult;
import com.fendasz.moku.planet.source.bean.ClientDetailTaskData;
import com.fendasz.moku.planet.source.bean.ClientTaskData;
import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;

import java.util.List;

import api.task.TaskApi;
import api.task.model.TaskCallback;
import app.callback.ResultCallback;
import app.view.util.CommonUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Calls the task service and hands each answer to the caller's ResultCallback.
 */
public class RequestClient {
    public static RequestClient instance;
    public TaskApi api = TaskService.getInstance();

    public static RequestClient getInstance() {
        if (instance == null) {
            instance = new RequestClient();
        }
        return instance;
    }

    /**
     * The data goes to onSuccess when the code is ApiResult.SUCCESS; any other code, or a failed
     * call (code -1), goes to onError. The answer comes on a later turn of the main loop.
     */
    public <T> void request(Observable<ApiResult<T>> call, final ResultCallback<? super T> callback) {
        // Schedulers.from wraps runOnMainThread as an executor, so both consumers run on the main
        // thread and may touch views.
        call.observeOn(Schedulers.from(CommonUtils::runOnMainThread)).subscribe(new Consumer<ApiResult<T>>() {
            @Override
            public void accept(ApiResult<T> result) {
                if (result.code == ApiResult.SUCCESS) {
                    callback.onSuccess(result.data);
                } else {
                    callback.onError(result.code, result.message);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null.
                callback.onError(-1, String.valueOf(e.getMessage()));
            }
        });
    }

    public void getTaskList(Context context, int page, int pageSize, String requestType, ResultCallback<? super List<ClientTaskData>> callback) {
        // Passes null for item, tags and filter mode, so only paging and type are set on the
        // query.
        getTaskListByTag(context, page, pageSize, requestType, null, null, null, callback);
    }

    public void getTaskListByTag(Context context, int page, int pageSize, String requestType, Integer itemId,
                                 List<Integer> tagIdList, Integer filterMode, ResultCallback<? super List<ClientTaskData>> callback) {
        // Each call builds a fresh query, so callers share no paging state.
        TaskCallback query = new TaskCallback();
        query.page = page;
        query.pageSize = pageSize;
        query.requestType = requestType;
        query.itemId = itemId;
        query.tagIdList = tagIdList;
        query.filterMode = filterMode;
        request(api.getTaskDataList(query), callback);
    }

    /**
     * Cancels the task's current apply, then answers the cancelled apply.
     */
    public void cancelTask(Context context, ClientDetailTaskData data, final ResultCallback<? super TaskDataApplyRecord> callback) {
        final TaskDataApplyRecord record = data.getTaskDataApplyRecord();
        // A detail without an apply record fails at once through the same callback with code -1,
        // and no request is sent.
        if (record == null) {
            callback.onError(-1, "没有进行中的任务");
            return;
        }
        request(api.cancelTaskApply(record.userTaskDataId, record.id, new TaskCallback()), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The cancel's own data is dropped; the caller gets the apply detail fetched
                // afterwards with the same userTaskDataId and record id.
                request(api.getTaskApplyDetail(record.userTaskDataId, record.id, new TaskCallback()), callback);
            }

            @Override
            public void onError(int code, String message) {
                // A failed cancel skips the detail fetch and passes the server's code and message
                // through.
                callback.onError(code, message);
            }
        });
    }

    /**
     * The apply in progress.
     */
    public void loadGameTask(Context context, ResultCallback<? super TaskDataApplyRecord> callback) {
        request(api.getLatestTaskApply(new TaskCallback()), callback);
    }
}
