/*
 * Lets a caller close its implementer through one finish call.
 */
package app.base;

public interface Finishable {
    void finish();
}
