package com.miderex.psheeta.screen.signup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miderex.psheeta.AppHost;
import com.miderex.psheeta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignupScratchTmpTest {

    static void p(Object o) { System.out.println("SCRATCH " + o); }

    static String prefs(Activity a) {
        return a.getSharedPreferences("PsheetaPreferences", Context.MODE_PRIVATE).getAll().toString();
    }

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        try {
            Activity a = host.launch();
            p(a.getClass());
            host.screenshot("su-welcome");
            a.findViewById(R.id.welcome_next_btn).performClick();
            host.settle();
            p(prefs(a));
            host.screenshot("su-time");
            View next = a.findViewById(R.id.choose_time_next_btn);
            p("next vis " + next.getVisibility());
            a.findViewById(R.id.min40_rdb).performClick();
            host.settle();
            p("after 40 next vis " + next.getVisibility() + " " + prefs(a));
            host.screenshot("su-time40");
            a.findViewById(R.id.other_rdb).performClick();
            host.settle();
            Dialog d = ShadowDialog.getLatestDialog();
            p("dialog " + d + " showing " + (d != null && d.isShowing()));
            host.screenshot("su-picker");
            d.findViewById(R.id.hours_down).performClick();
            host.settle();
            d.findViewById(R.id.minutes_up).performClick();
            host.settle();
            host.screenshot("su-picker2");
            d.findViewById(R.id.ok_select_time).performClick();
            host.settle();
            p("after ok " + prefs(a) + " costume " + ((android.widget.TextView) a.findViewById(R.id.costume_time_txv)).getText()
                    + " vis " + a.findViewById(R.id.costume_time_txv).getVisibility() + " next " + next.getVisibility());
            host.screenshot("su-time-custom");
            next.performClick();
            host.settle();
            host.screenshot("su-cats");
            RecyclerView list = a.findViewById(R.id.study_list);
            p("rows " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
            for (int i = 0; i < list.getChildCount(); i++) {
                list.getChildAt(i).performClick();
                host.settle();
                Dialog dd = ShadowDialog.getLatestDialog();
                p("click " + i + " dialog " + (dd != null && dd.isShowing()));
            }
            host.screenshot("su-cats-chosen");
        } finally {
            host.stop();
        }
    }
}
