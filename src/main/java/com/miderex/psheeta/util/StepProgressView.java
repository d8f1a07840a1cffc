/*
 * Image view whose picture follows a step position, set either from code or from the position XML
 * attribute; setPosition updates the stored position and the image together.
 */
package com.miderex.psheeta.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.miderex.psheeta.R;

/**
 * ImageView that displays a step progress image
 * for 3 positions - 0, 1, 2
 */
public class StepProgressView extends AppCompatImageView{
    private int position;
    public StepProgressView(Context context) {
        super(context);
        // No attributes exist here, so the view starts at step 0 directly.
        setPosition(0);
    }

    public StepProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        interpretAttributes(attrs);
    }

    public StepProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        interpretAttributes(attrs);
    }

    private void interpretAttributes(@Nullable AttributeSet attrs){
        // The array is recycled right after reading, as obtainStyledAttributes requires; a missing
        // attribute gives 0.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressPosition);
        setPosition(array.getInt(R.styleable.ProgressPosition_position, 0));
        array.recycle();
    }

    public int getPosition(){
        return position;
    }
    public void setPosition(int progressPosition){
        position = progressPosition;

        // Values other than 0, 1 and 2 are still stored but leave the current image unchanged.
        switch (progressPosition){
            case 0: setImageResource(R.drawable.myempty);
                break;
            case 1: setImageResource(R.drawable.myhalf);
                break;
            case 2: setImageResource(R.drawable.myfull);
                break;
        }
    }

}
