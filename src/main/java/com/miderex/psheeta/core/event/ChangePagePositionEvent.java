/*
 * Event carrying one int, maxTime, set in the constructor and read by getMaxTime.
 */
package com.miderex.psheeta.core.event;

public class ChangePagePositionEvent {

    private int maxTime;

    public ChangePagePositionEvent(int maxTime) {
        this.maxTime = maxTime;
    }

    public int getMaxTime() {
        return maxTime;
    }
}
