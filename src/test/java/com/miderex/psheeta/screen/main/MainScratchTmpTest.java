package com.miderex.psheeta.screen.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.miderex.psheeta.AppHost;
import com.miderex.psheeta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScratchTmpTest {

    @Test
    public void explore() throws Exception {
        AppHost host = new AppHost();
        try {
            Activity a = host.launch();
            System.out.println("first: " + a.getClass().getSimpleName());
            a.findViewById(R.id.welcome_next_arrow).performClick();
            host.settle();
            ((RadioButton) a.findViewById(R.id.min40_rdb)).setChecked(true);
            host.settle();
            a.findViewById(R.id.choose_time_next_btn).performClick();
            host.settle();
            RecyclerView list = a.findViewById(R.id.study_list);
            System.out.println("rows " + list.getChildCount());
            host.screenshot("m-prefs");
            list.getChildAt(0).performClick();
            list.getChildAt(2).performClick();
            host.settle();
            a.findViewById(R.id.choose_study_next_btn).performClick();
            host.settle();
            Activity m = host.current();
            System.out.println("now: " + m.getClass().getSimpleName());
            host.screenshot("m-main");
            System.out.println(m.getSharedPreferences("PsheetaPreferences", 0).getAll());
        } finally {
            host.stop();
        }
    }
}
