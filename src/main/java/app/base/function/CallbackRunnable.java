package app.base.function;

/**
 * An action run later; callers catch what it throws.
 */
public interface CallbackRunnable {
    void run() throws Exception;
}
