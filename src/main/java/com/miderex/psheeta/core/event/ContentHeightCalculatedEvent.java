/*
 * Event carrying a visible content height set once; the getter is named getContentHeight but
 * returns visibleContentHeight.
 */
package com.miderex.psheeta.core.event;

public class ContentHeightCalculatedEvent {

    private final int visibleContentHeight;

    public ContentHeightCalculatedEvent(int visibleContentHeight) {
        this.visibleContentHeight = visibleContentHeight;
    }

    public int getContentHeight() {
        return visibleContentHeight;
    }
}
