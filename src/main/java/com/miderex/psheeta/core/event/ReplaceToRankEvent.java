package com.miderex.psheeta.core.event;

/**
 * Carries the rank to show on the rank screen.
 */
public class ReplaceToRankEvent {
    int Rank;

    public ReplaceToRankEvent(int rank) {
        Rank = rank;
    }

    public int getRank() {
        return Rank;
    }
}
