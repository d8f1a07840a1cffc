package com.miderex.psheeta.network.data;

/**
 * Today's dedication: its text, the URL of its audio and its type (which logo is shown).
 */
public class DedicationRes {
    private String dedication;
    private String dedicationUrl;
    /**
     * An int code; this class puts no limit on its values.
     */
    private int type;

    public String getDedication() {
        return dedication;
    }

    public String getDedicationUrl() {
        return dedicationUrl;
    }

    public int getType() {
        return type;
    }
}
