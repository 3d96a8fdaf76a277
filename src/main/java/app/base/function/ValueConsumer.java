package app.base.function;

/**
 * Receives one value, typed by the caller's cast.
 */
public interface ValueConsumer {
    void accept(Object value);
}
