package app.core;

/**
 * Event that a share panel was closed.
 */
public class DismissEvent {
}
