package com.miderex.psheeta;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.miderex.psheeta.screen.main.MainActivity;

/** A new user's way from the launcher to the main screen, for tests of what comes after it. */
public final class SignUpSteps {

    private SignUpSteps() {
    }

    /** Welcome Next, 40 minutes a day, the given rows of the category list, Next; returns the main screen. */
    public static Activity toMain(AppHost host, int... categoryRows) {
        // Every sign-up step is a page of this same activity, so all of its views are looked up on
        // signUp.
        Activity signUp = host.launch();
        signUp.findViewById(R.id.welcome_next_btn).performClick();
        host.settle();
        signUp.findViewById(R.id.min40_rdb).performClick();
        host.settle();
        signUp.findViewById(R.id.choose_time_next_btn).performClick();
        host.settle();
        RecyclerView categories = signUp.findViewById(R.id.study_list);
        for (int row : categoryRows) {
            // getChildAt counts only laid-out rows, so each row number must be on screen.
            categories.getChildAt(row).performClick();
            host.settle();
        }
        signUp.findViewById(R.id.choose_study_next_btn).performClick();
        host.settle();
        // Fails the calling test if the flow does not end on the main screen.
        assertTrue(host.current() instanceof MainActivity);
        return host.current();
    }
}
