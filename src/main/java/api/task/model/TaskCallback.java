package api.task.model;

import java.util.List;

/**
 * The request model handed to TaskApi calls; the task-list query reads its paging and filter fields.
 */
public class TaskCallback {
    public Integer taskDataId;
    public int page;
    public int pageSize = 30;
    /**
     * Task classify to list; null or empty lists every classify.
     */
    public String requestType;
    public Integer itemId;
    public List<Integer> tagIdList;
    /**
     * 1: a task must hold every tag of tagIdList; otherwise one of them is enough.
     */
    public Integer filterMode;
}
