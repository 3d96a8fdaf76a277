/*
 * Empty TaskCallback subtype, and the exact type TaskApi.getTaskData requires.
 */
package api.task.model;

public class TaskApiClient extends TaskCallback {
}
