/*
 * Receives a failure as a boxed code and a message.
 */
package app.event;

public interface ErrorCallback {
    void onError(Integer code, String message);
}
