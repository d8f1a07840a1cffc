/*
 * Event carrying a single message string, set once and read through getMessage.
 */
package com.miderex.psheeta.core.event;

public class ShareEvent {
    private String message;

    public ShareEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
