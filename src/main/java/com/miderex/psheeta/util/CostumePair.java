/*
 * Holds two values of independent types, both fixed at construction, so one stream element can
 * carry both together.
 */
package com.miderex.psheeta.util;

/**
 * Two values carried together through a stream.
 */
public class CostumePair<F, S> {
    private final F first;
    private final S second;

    public CostumePair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
