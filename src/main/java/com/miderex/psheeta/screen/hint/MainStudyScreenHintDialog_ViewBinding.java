/*
 * Attaches the hint dialog's close icon and confirmation text so that either one calls closeDialog
 * on the target, and unbind detaches both. The constructor needs the dialog's inflated layout as
 * source.
 */
package com.miderex.psheeta.screen.hint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class MainStudyScreenHintDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MainStudyScreenHintDialog target;

    private View closeImageView;
    private View confirmationTextView;

    @UiThread
    public MainStudyScreenHintDialog_ViewBinding(final MainStudyScreenHintDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source lacks this id; the string names the bound method in
        // that error.
        view = Utils.findRequiredView(source, R.id.close_image_view, "method 'closeDialog'");
        closeImageView = view;
        // The debouncing listener drops a repeat click that arrives before the first is handled,
        // so a double tap calls closeDialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_view_confirmation, "method 'closeDialog'");
        confirmationTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainStudyScreenHintDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        closeImageView.setOnClickListener(null);
        closeImageView = null;
        confirmationTextView.setOnClickListener(null);
        confirmationTextView = null;
    }
}
