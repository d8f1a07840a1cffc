/*
 * Event carrying one measured height, fixed at construction and read by getHeight.
 */
package com.miderex.psheeta.core.event;

public class SubStudyMeasured {
    private int height;

    public int getHeight() {
        return height;
    }

    public SubStudyMeasured(int height) {
        this.height = height;
    }
}
