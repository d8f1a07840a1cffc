/*
 * Event carrying one int rank, set in the constructor and exposed by getRank.
 */
package com.miderex.psheeta.core.event;

public class ReplaceToRankEvent {
    int rank;

    public ReplaceToRankEvent(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }
}
