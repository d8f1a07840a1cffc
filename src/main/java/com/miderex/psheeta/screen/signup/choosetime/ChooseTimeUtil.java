/*
 * Holds two static lookup tables between minute amounts and radio button ids, filled once when the
 * class loads. The presenter reads radioToTimeMap when a preset is clicked and calls
 * getRadioIdOrDefault when restoring a saved value.
 */
package com.miderex.psheeta.screen.signup.choosetime;

import com.miderex.psheeta.R;

import java.util.HashMap;

public class ChooseTimeUtil {

    /**
     * The 80 key maps to radio id 0 and has no reverse entry in radioToTimeMap.
     */
    private static final HashMap<Integer, Integer> timeToRadioMap = new HashMap<>();
    public static final HashMap<Integer, Integer> radioToTimeMap = new HashMap<>();
    static {
        timeToRadioMap.put(20, R.id.min20_rdb);
        timeToRadioMap.put(40, R.id.min40_rdb);
        timeToRadioMap.put(60, R.id.hour_rdb);
        timeToRadioMap.put(80, 0);
        radioToTimeMap.put(R.id.min20_rdb, 20);
        radioToTimeMap.put(R.id.min40_rdb, 40);
        radioToTimeMap.put(R.id.hour_rdb, 60);
    }

    /**
     * Checking containsKey first separates a missing key from a mapped one. For example, 40
     * returns min40_rdb, while 90 or null returns defaultValue.
     */
    public static int getRadioIdOrDefault(Integer minutes, int defaultValue) {
        int radioIdOrOther = defaultValue;
        if (timeToRadioMap.containsKey(minutes)) {
            radioIdOrOther = timeToRadioMap.get(minutes);
        }

        return radioIdOrOther;
    }
}
