package app.callback;

/**
 * Answer of a task service call: the data on success, else the server's code and message.
 */
public interface ResultCallback<T> {
    default void onSuccess(T data) {
    }

    void onError(int code, String message);
}
