package com.miderex.psheeta.tmpreslayouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.widget.TextView;

import com.miderex.psheeta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "iw-rIL-w400dp-h700dp-xhdpi", application = android.app.Application.class)
public class ReslayoutsTmpTest {
    @Test
    public void inflateAll() throws Exception {
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        File dir = new File("/tmp/reslayouts-shots");
        dir.mkdirs();
        StringBuilder fails = new StringBuilder();
        for (Field f : R.layout.class.getFields()) {
            String name = f.getName();
            int id = f.getInt(null);
            try {
                FrameLayout parent = new FrameLayout(ctx);
                View v;
                if (name.equals("costume_circle_progress")) {
                    v = new com.miderex.psheeta.util.CostumeCircleProgressView(ctx);
                    ((com.miderex.psheeta.util.CostumeCircleProgressView) v).setProgress(45);
                    parent.addView(v, new FrameLayout.LayoutParams(300, 300));
                } else {
                    v = LayoutInflater.from(ctx).inflate(id, parent, false);
                    parent.addView(v);
                }
                fill(v);
                parent.setBackgroundColor(Color.WHITE);
                parent.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                int w = 800, h = 1400;
                parent.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                parent.layout(0, 0, w, h);
                Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                parent.draw(new Canvas(b));
                try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (Throwable t) {
                fails.append(name).append(": ").append(t).append('\n');
                t.printStackTrace();
            }
        }
        System.out.println("FAILS:\n" + fails);
    }

    private void fill(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() == 0) {
            ((TextView) v).setText("טקסט לדוגמה");
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) fill(g.getChildAt(i));
        }
    }
}
