/*
 * Wires the study status hint dialog's close icon and confirmation text to its closeDialog method,
 * and unbind detaches both. The layout passed as source must contain both ids.
 */
package com.miderex.psheeta.screen.hint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class StudyStatusScreenHintDialog_ViewBinding implements Unbinder {
    private StudyStatusScreenHintDialog target;

    /**
     * Kept only so unbind can remove their listeners and drop the references.
     */
    private View closeImageView;
    private View confirmationTextView;

    @UiThread
    public StudyStatusScreenHintDialog_ViewBinding(final StudyStatusScreenHintDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source; the quoted text identifies the bound method in
        // that message.
        view = Utils.findRequiredView(source, R.id.close_image_view, "method 'closeDialog'");
        closeImageView = view;
        // Debounced, so rapid repeated taps call closeDialog once instead of several times.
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
        StudyStatusScreenHintDialog target = this.target;
        // A second unbind finds target null and throws instead of clearing already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        closeImageView.setOnClickListener(null);
        closeImageView = null;
        confirmationTextView.setOnClickListener(null);
        confirmationTextView = null;
    }
}
