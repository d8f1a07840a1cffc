/*
 * Event carrying a current position int, set once in the constructor and read through
 * getCurrentPosition.
 */
package com.miderex.psheeta.core.event;

public class UpdateSongPositionEvent {
    private int currentPosition;

    public UpdateSongPositionEvent(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
