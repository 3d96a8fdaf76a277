/*
 * Event carrying one int action code, read back through getAction.
 */
package com.peldevo.newswalk.listener;

public class EventLittleVPause {
    public int action;

    public EventLittleVPause(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
