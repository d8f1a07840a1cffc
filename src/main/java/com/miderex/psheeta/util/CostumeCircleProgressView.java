/*
 * Compound view showing a progress ring with its number in the middle; each constructor inflates
 * the layout into this view and binds the two child fields, so setProgress works only once
 * construction has finished.
 */
package com.miderex.psheeta.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miderex.psheeta.R;

import flepsik.github.com.progress_ring.ProgressRingView;

public class CostumeCircleProgressView extends ConstraintLayout {
    @BindView(R.id.circleView_progress)
    ProgressRingView progressRingView;

    @BindView(R.id.progress_number)
    TextView progressNumber;

    public CostumeCircleProgressView(Context context) {
        super(context);
        init();
    }

    public CostumeCircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CostumeCircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.costume_circle_progress, this);
        ButterKnife.bind(this);

    }
    /**
     * Takes a percent, shows it as plain text and converts it to the ring's fraction, so 45
     * becomes "45" and 0.45; zero is drawn as the tiny value 0.001 with corner edges turned off,
     * while every other value turns them on.
     */
    public void setProgress(int progress){
        progressNumber.setText(progress + "");
        if (progress == 0){
            progressRingView.setProgress(0.001f);
            progressRingView.cornerEdges(false);
        } else {
            progressRingView.setProgress(progress / 100.0f);
            progressRingView.cornerEdges(true);
        }
    }


}
