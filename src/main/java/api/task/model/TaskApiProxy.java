/*
 * Empty TaskCallback subtype, usable wherever TaskApi takes a TaskCallback.
 */
package api.task.model;

public class TaskApiProxy extends TaskCallback {
}
