package app.event;

/**
 * Receives data an SDK page has loaded (task detail, game task data, video config).
 */
public interface DataCallback<T> {
    default void onData(T data) {
    }
}
