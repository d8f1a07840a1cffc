// Stand-in for the ProgressRingView of the flepsik "progress_ring" library (no version is served): a View
// that draws a grey track circle and, over it, the progress (0..1) as an arc clockwise from the top.
package flepsik.github.com.progress_ring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressRingView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public ProgressRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    /** The share done, from 0 to 1. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /** Rounded ends on the arc when true, square ends when false. */
    public void cornerEdges(boolean rounded) {
        ring.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = size / 10f;
        track.setStrokeWidth(stroke);
        ring.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + stroke / 2f, top + stroke / 2f, left + size - stroke / 2f, top + size - stroke / 2f);
        canvas.drawOval(oval, track);
        canvas.drawArc(oval, -90f, 360f * progress, false, ring);
    }
}
