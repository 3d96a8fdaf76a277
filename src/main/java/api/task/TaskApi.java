/*
 * Declares the task service calls, each returning an RxJava Observable that emits an ApiResult
 * wrapping a typed payload, so callers subscribe to get the outcome. Most calls pair their ids
 * with a TaskCallback argument, so either TaskCallback subtype, TaskApiClient or TaskApiProxy, can
 * be passed. getTaskData is the exception and accepts only a TaskApiClient. Uploads take an okhttp
 * RequestBody that the caller has already built.
 */
package api.task;

import api.task.model.TaskApiClient;
import api.task.model.TaskCallback;

import com.fendasz.moku.planet.common.network.result.ApiResult;
import com.fendasz.moku.planet.source.bean.ClientSampleTaskDataRecord;
import com.fendasz.moku.planet.source.bean.ClientTaskData;
import com.fendasz.moku.planet.source.bean.ClientTaskDataRecord;
import com.fendasz.moku.planet.source.bean.ClientTaskRecordListInfo;
import com.fendasz.moku.planet.source.bean.CustomerServiceConfig;
import com.fendasz.moku.planet.source.bean.ItemConfig;
import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;
import com.fendasz.moku.planet.source.bean.VideoConfig;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface TaskApi {

    Observable<ApiResult<CustomerServiceConfig>> getCustomerServiceConfig();

    Observable<ApiResult<Object>> markTaskRead(TaskCallback taskCallback);

    /**
     * Looks up an apply record by both the user task id and the apply id; updateTaskApply and
     * cancelTaskApply take the same three arguments.
     */
    Observable<ApiResult<TaskDataApplyRecord>> getTaskApplyDetail(Integer userTaskDataId, Integer applyId, TaskCallback taskCallback);

    Observable<ApiResult<Long>> getServerTime();


    /**
     * The caller builds the okhttp RequestBody, so this interface fixes neither its content type
     * nor its encoding.
     */
    Observable<ApiResult<String>> uploadTaskImage(Integer userTaskDataId, RequestBody requestBody);

    Observable<ApiResult<String>> uploadTaskAvatar(Integer userTaskDataId, RequestBody formDataBody);

    /**
     * Keyed by partId rather than by a user task id, unlike the two uploads above.
     */
    Observable<ApiResult<String>> uploadTaskFile(Integer partId, RequestBody requestBody);

    /**
     * Takes the apply id as a String, while the apply-record calls take it as an Integer.
     */
    Observable<ApiResult<List<String>>> getTaskImageList(String applyId);

    /**
     * The form travels as one String tied to submitRecordId; resubmitTaskForm has the same shape.
     */
    Observable<ApiResult<Object>> submitTaskForm(String data, Integer submitRecordId, TaskCallback taskCallback);


    Observable<ApiResult<Object>> resubmitTaskForm(String data, Integer submitRecordId, TaskCallback taskCallback);

    Observable<ApiResult<TaskDataApplyRecord>> updateTaskApply(Integer userTaskDataId, Integer applyId, TaskCallback taskCallback);

    Observable<ApiResult<Object>> cancelTaskApply(Integer userTaskDataId, Integer applyId, TaskCallback taskCallback);

    Observable<ApiResult<TaskDataApplyRecord>> getTaskApplyStatus(Integer id, TaskCallback taskCallback);

    Observable<ApiResult<List<ItemConfig>>> getItemConfigs(TaskCallback taskCallback);

    /**
     * The only call typed to TaskApiClient; the others accept any TaskCallback.
     */
    Observable<ApiResult<ClientTaskData>> getTaskData(Integer userTaskDataId, TaskApiClient taskCallback);

    Observable<ApiResult<String>> getTaskToken(TaskCallback taskCallback);

    Observable<ApiResult<Object>> submitTask(TaskCallback taskCallback);

    /**
     * Takes its whole query as one ClientTaskRecordListInfo and no TaskCallback.
     */
    Observable<ApiResult<List<ClientSampleTaskDataRecord>>> getTaskRecordList(ClientTaskRecordListInfo info);

    /**
     * Emits a ClientTaskData, unlike deleteTaskData below, which emits a plain Object.
     */
    Observable<ApiResult<ClientTaskData>> cancelTaskData(Integer userTaskDataId, TaskCallback taskCallback);

    Observable<ApiResult<Object>> deleteTaskData(Integer userTaskDataId, TaskCallback taskCallback);

    Observable<ApiResult<ClientTaskDataRecord>> getTaskDataRecord(Integer userTaskDataId, TaskCallback taskCallback);


    Observable<ApiResult<List<ClientTaskData>>> getTaskDataList(TaskCallback taskCallback);

    Observable<ApiResult<ClientTaskData>> getTaskDataDetail(Integer userTaskDataId, TaskCallback taskCallback);

    Observable<ApiResult<TaskDataApplyRecord>> getLatestTaskApply(TaskCallback taskCallback);

    Observable<ApiResult<VideoConfig>> getVideoConfig();

}
