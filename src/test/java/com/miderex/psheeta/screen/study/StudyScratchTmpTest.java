package com.miderex.psheeta.screen.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.miderex.psheeta.AppHost;
import com.miderex.psheeta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyScratchTmpTest {

    static void click(AppHost host, int id) {
        View v = host.current().findViewById(id);
        if (v == null) throw new IllegalStateException("no view " + id);
        v.performClick();
        host.settle();
    }

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        try {
            host.launch();
            click(host, R.id.welcome_next_btn);
            click(host, R.id.min40_rdb);
            click(host, R.id.choose_time_next_btn);
            RecyclerView list = host.current().findViewById(R.id.study_list);
            System.out.println("rows " + list.getChildCount() + " adapter " + list.getAdapter().getItemCount());
            list.getChildAt(0).performClick();
            host.settle();
            list.getChildAt(1).performClick();
            host.settle();
            host.screenshot("study-signup-chosen");
            click(host, R.id.choose_study_next_btn);
            System.out.println("now " + host.current());
            host.screenshot("study-main");
            click(host, R.id.daily_study_img);
            System.out.println("now " + host.current());
            host.screenshot("study-open");
            PlayLessonService s = host.service(PlayLessonService.class);
            System.out.println("service " + s + " toast " + ShadowToast.getTextOfLatestToast());
            for (int i = 0; i < 8; i++) {
                ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
                host.runLooper();
                Activity a = host.current();
                System.out.println(i + " playing=" + s.isPlaying() + " pos=" + s.getCurrentPosition() + " total=" + s.getTotal()
                        + " time=" + ((TextView) a.findViewById(R.id.lesson_current_time_and_total)).getText()
                        + " ded=" + ((TextView) a.findViewById(R.id.text_dedication)).getText()
                        + " title=" + ((TextView) a.findViewById(R.id.study_title_txv)).getText());
            }
            host.screenshot("study-later");
        } finally {
            host.stop();
        }
    }
}
