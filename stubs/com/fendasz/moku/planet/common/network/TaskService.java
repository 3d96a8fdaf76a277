// Stand-in for the task-reward SDK's server.
package com.fendasz.moku.planet.common.network;

import com.fendasz.moku.planet.common.network.result.ApiResult;
import com.fendasz.moku.planet.source.bean.ClientSampleTaskDataRecord;
import com.fendasz.moku.planet.source.bean.ClientTaskData;
import com.fendasz.moku.planet.source.bean.ClientTaskDataRecord;
import com.fendasz.moku.planet.source.bean.ClientTaskRecordListInfo;
import com.fendasz.moku.planet.source.bean.CustomerServiceConfig;
import com.fendasz.moku.planet.source.bean.ItemConfig;
import com.fendasz.moku.planet.source.bean.TaskDataApplyRecord;
import com.fendasz.moku.planet.source.bean.VideoConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import api.task.TaskApi;
import api.task.model.TaskApiClient;
import api.task.model.TaskCallback;
import app.constant.CpaTypeConstants;
import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Stand-in for the task-reward SDK's server: keeps tasks, applies, uploads and forms in memory and
 * answers each TaskApi call from them.
 */
public class TaskService implements TaskApi {
    public static final int NOT_FOUND = 404;
    public static TaskService instance;
    public final List<ClientTaskData> tasks = new ArrayList<>();
    public final List<TaskDataApplyRecord> applies = new ArrayList<>();
    public final Map<Integer, List<String>> uploads = new HashMap<>();
    public final Map<Integer, String> forms = new HashMap<>();
    public final List<Integer> readTasks = new ArrayList<>();
    public List<ItemConfig> itemConfigs = new ArrayList<>();
    public VideoConfig videoConfig = new VideoConfig();
    public CustomerServiceConfig customerServiceConfig = new CustomerServiceConfig();
    public int nextId = 1;

    public static TaskService getInstance() {
        if (instance == null) {
            instance = new TaskService();
        }
        return instance;
    }

    static <T> Observable<ApiResult<T>> ok(T data) {
        return Observable.just(new ApiResult<>(ApiResult.SUCCESS, "", data));
    }

    static <T> Observable<ApiResult<T>> error(int code, String message) {
        return Observable.just(new ApiResult<T>(code, message, null));
    }

    ClientTaskData task(Integer id) {
        for (ClientTaskData t : tasks) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }

    TaskDataApplyRecord apply(Integer userTaskDataId, Integer applyId) {
        for (TaskDataApplyRecord r : applies) {
            if (r.id.equals(applyId) && (userTaskDataId == null || userTaskDataId.equals(r.userTaskDataId))) return r;
        }
        return null;
    }

    /** The newest apply of the task (any task for null), in progress only if asked. */
    TaskDataApplyRecord latest(Integer userTaskDataId, boolean inProgress) {
        for (int i = applies.size() - 1; i >= 0; i--) {
            TaskDataApplyRecord r = applies.get(i);
            if ((userTaskDataId == null || userTaskDataId.equals(r.userTaskDataId))
                    && (!inProgress || CpaTypeConstants.STATUS_IN_PROGRESS.equals(r.status))) return r;
        }
        return null;
    }

    <T> Observable<ApiResult<T>> orNotFound(T data, String message) {
        return data == null ? TaskService.<T>error(NOT_FOUND, message) : ok(data);
    }

    Observable<ApiResult<String>> upload(Integer key, RequestBody body) {
        List<String> list = uploads.get(key);
        if (list == null) uploads.put(key, list = new ArrayList<>());
        String name = "upload_" + key + "_" + list.size();
        list.add(name);
        return ok(name);
    }

    Observable<ApiResult<Object>> setStatus(Integer applyId, Integer from, Integer to, String form) {
        TaskDataApplyRecord r = apply(null, applyId);
        if (r == null || !from.equals(r.status)) return error(NOT_FOUND, "没有可提交的任务");
        r.status = to;
        if (form != null) forms.put(applyId, form);
        return ok(null);
    }

    @Override
    public Observable<ApiResult<CustomerServiceConfig>> getCustomerServiceConfig() {
        return ok(customerServiceConfig);
    }

    @Override
    public Observable<ApiResult<Object>> markTaskRead(TaskCallback taskCallback) {
        readTasks.add(taskCallback.taskDataId);
        return ok(null);
    }

    @Override
    public Observable<ApiResult<TaskDataApplyRecord>> getTaskApplyDetail(Integer userTaskDataId, Integer applyId, TaskCallback taskCallback) {
        return orNotFound(apply(userTaskDataId, applyId), "申请记录不存在");
    }

    @Override
    public Observable<ApiResult<Long>> getServerTime() {
        // In this stub the server time is the device's own clock, read in-process, so it follows
        // any change to the device's time; a real server answers with its own clock.
        return ok(System.currentTimeMillis());
    }

    @Override
    public Observable<ApiResult<String>> uploadTaskImage(Integer userTaskDataId, RequestBody requestBody) {
        TaskDataApplyRecord r = latest(userTaskDataId, true);
        return r == null ? TaskService.<String>error(NOT_FOUND, "没有进行中的任务") : upload(r.id, requestBody);
    }

    @Override
    public Observable<ApiResult<String>> uploadTaskAvatar(Integer userTaskDataId, RequestBody formDataBody) {
        return uploadTaskImage(userTaskDataId, formDataBody);
    }

    @Override
    public Observable<ApiResult<String>> uploadTaskFile(Integer partId, RequestBody requestBody) {
        return upload(partId, requestBody);
    }

    @Override
    public Observable<ApiResult<List<String>>> getTaskImageList(String applyId) {
        List<String> list = uploads.get(Integer.valueOf(applyId));
        return ok(list == null ? new ArrayList<String>() : list);
    }

    @Override
    public Observable<ApiResult<Object>> submitTaskForm(String data, Integer submitRecordId, TaskCallback taskCallback) {
        return setStatus(submitRecordId, CpaTypeConstants.STATUS_IN_PROGRESS, CpaTypeConstants.STATUS_UNDER_REVIEW, data);
    }

    @Override
    public Observable<ApiResult<Object>> resubmitTaskForm(String data, Integer submitRecordId, TaskCallback taskCallback) {
        return setStatus(submitRecordId, CpaTypeConstants.STATUS_UNDER_REVIEW, CpaTypeConstants.STATUS_UNDER_REVIEW, data);
    }

    /**
     * With no applyId, applies for the task; otherwise answers the apply.
     */
    @Override
    public Observable<ApiResult<TaskDataApplyRecord>> updateTaskApply(Integer userTaskDataId, Integer applyId, TaskCallback taskCallback) {
        if (applyId != null) return getTaskApplyDetail(userTaskDataId, applyId, taskCallback);
        ClientTaskData task = task(userTaskDataId);
        if (task == null) return error(5001, "任务已下架");
        if (latest(null, true) != null) return error(5000, "有任务还在进行中");
        int cancelled = 0;
        for (TaskDataApplyRecord r : applies) {
            if (userTaskDataId.equals(r.userTaskDataId) && CpaTypeConstants.STATUS_CANCELLED.equals(r.status)) cancelled++;
        }
        if (cancelled >= 2) return error(5003, "任务已取消2次");
        if (task.surplusNum <= 0) return error(5004, "任务已被抢完");
        TaskDataApplyRecord r = new TaskDataApplyRecord();
        r.id = nextId++;
        r.userTaskDataId = userTaskDataId;
        r.status = CpaTypeConstants.STATUS_IN_PROGRESS;
        applies.add(r);
        task.surplusNum--;
        task.taskDataApplyRecord = r;
        return ok(r);
    }

    @Override
    public Observable<ApiResult<Object>> cancelTaskApply(Integer userTaskDataId, Integer applyId, TaskCallback taskCallback) {
        TaskDataApplyRecord r = apply(userTaskDataId, applyId);
        if (r == null || !CpaTypeConstants.STATUS_IN_PROGRESS.equals(r.status)) return error(NOT_FOUND, "没有进行中的任务");
        r.status = CpaTypeConstants.STATUS_CANCELLED;
        ClientTaskData task = task(r.userTaskDataId);
        if (task != null) task.surplusNum++;
        return ok(null);
    }

    @Override
    public Observable<ApiResult<TaskDataApplyRecord>> getTaskApplyStatus(Integer id, TaskCallback taskCallback) {
        return orNotFound(latest(id, false), "没有申请记录");
    }

    @Override
    public Observable<ApiResult<List<ItemConfig>>> getItemConfigs(TaskCallback taskCallback) {
        return ok(itemConfigs);
    }

    @Override
    public Observable<ApiResult<ClientTaskData>> getTaskData(Integer userTaskDataId, TaskApiClient taskCallback) {
        return getTaskDataDetail(userTaskDataId, taskCallback);
    }

    @Override
    public Observable<ApiResult<String>> getTaskToken(TaskCallback taskCallback) {
        return ok(UUID.randomUUID().toString());
    }

    @Override
    public Observable<ApiResult<Object>> submitTask(TaskCallback taskCallback) {
        TaskDataApplyRecord r = latest(null, true);
        return r == null ? TaskService.error(NOT_FOUND, "没有进行中的任务")
                : setStatus(r.id, CpaTypeConstants.STATUS_IN_PROGRESS, CpaTypeConstants.STATUS_UNDER_REVIEW, null);
    }

    @Override
    public Observable<ApiResult<List<ClientSampleTaskDataRecord>>> getTaskRecordList(ClientTaskRecordListInfo info) {
        List<ClientSampleTaskDataRecord> list = new ArrayList<>();
        for (TaskDataApplyRecord r : applies) {
            if (info.status == null || info.status.equals(r.status)) {
                ClientSampleTaskDataRecord row = new ClientSampleTaskDataRecord();
                row.taskData = task(r.userTaskDataId);
                row.applyRecord = r;
                list.add(row);
            }
        }
        return ok(list);
    }

    @Override
    public Observable<ApiResult<ClientTaskData>> cancelTaskData(Integer userTaskDataId, TaskCallback taskCallback) {
        TaskDataApplyRecord r = latest(userTaskDataId, true);
        if (r == null) return error(NOT_FOUND, "没有进行中的任务");
        cancelTaskApply(userTaskDataId, r.id, taskCallback);
        return getTaskDataDetail(userTaskDataId, taskCallback);
    }

    @Override
    public Observable<ApiResult<Object>> deleteTaskData(Integer userTaskDataId, TaskCallback taskCallback) {
        ClientTaskData task = task(userTaskDataId);
        if (task == null) return error(5001, "任务已下架");
        tasks.remove(task);
        return ok(null);
    }

    @Override
    public Observable<ApiResult<ClientTaskDataRecord>> getTaskDataRecord(Integer userTaskDataId, TaskCallback taskCallback) {
        ClientTaskDataRecord record = new ClientTaskDataRecord();
        record.taskData = task(userTaskDataId);
        record.applyRecords = new ArrayList<>();
        for (TaskDataApplyRecord r : applies) {
            if (userTaskDataId.equals(r.userTaskDataId)) record.applyRecords.add(r);
        }
        return record.taskData == null ? TaskService.<ClientTaskDataRecord>error(5001, "任务已下架") : ok(record);
    }

    /**
     * One page of the tasks that match the query's classify, item and tags.
     */
    @Override
    public Observable<ApiResult<List<ClientTaskData>>> getTaskDataList(TaskCallback q) {
        List<ClientTaskData> found = new ArrayList<>();
        for (ClientTaskData t : tasks) {
            List<Integer> tags = t.tagIdList == null ? Collections.<Integer>emptyList() : t.tagIdList;
            boolean tagged = q.tagIdList == null || q.tagIdList.isEmpty()
                    || (Objects.equals(q.filterMode, 1) ? tags.containsAll(q.tagIdList) : !Collections.disjoint(tags, q.tagIdList));
            if ((q.requestType == null || q.requestType.isEmpty() || q.requestType.equals(t.classify))
                    && (q.itemId == null || q.itemId.equals(t.itemId)) && tagged) {
                found.add(t);
            }
        }
        int from = Math.min(q.page * q.pageSize, found.size());
        return ok(new ArrayList<>(found.subList(from, Math.min(from + q.pageSize, found.size()))));
    }

    @Override
    public Observable<ApiResult<ClientTaskData>> getTaskDataDetail(Integer userTaskDataId, TaskCallback taskCallback) {
        ClientTaskData task = task(userTaskDataId);
        return task == null ? TaskService.<ClientTaskData>error(5001, "任务已下架") : ok(task);
    }

    @Override
    public Observable<ApiResult<TaskDataApplyRecord>> getLatestTaskApply(TaskCallback taskCallback) {
        return orNotFound(latest(null, true), "没有进行中的任务");
    }

    @Override
    public Observable<ApiResult<VideoConfig>> getVideoConfig() {
        return ok(videoConfig);
    }
}
