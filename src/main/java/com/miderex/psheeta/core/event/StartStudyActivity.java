/*
 * Event carrying a day string passed to the constructor unchanged.
 */
package com.miderex.psheeta.core.event;

public class StartStudyActivity {
    private String day;

    public StartStudyActivity(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }
}
