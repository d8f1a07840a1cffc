/*
 * Shows a hint layout as a dialog fragment without a title bar and closes when either the close
 * image or the confirmation text is tapped. ButterKnife binds the clicks in onCreateView and they
 * are released in onDestroyView, so the two calls must stay paired.
 */
package com.miderex.psheeta.screen.hint;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miderex.psheeta.R;

/**
 * One-time hint shown over the study screen; both the close image and the confirmation text
 * dismiss it.
 */
public class MainStudyScreenHintDialog extends DialogFragment {

    private Unbinder unbinder;

    public static MainStudyScreenHintDialog newInstance() {
        return new MainStudyScreenHintDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown as a plain fragment and not as a dialog.
        // The window feature must also be requested before the dialog gets its content, which is
        // why it comes first here.
        if (getDialog() != null)
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.main_study_screen_hint_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.close_image_view, R.id.text_view_confirmation})
    void closeDialog() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran, so the check prevents a NullPointerException
        // on teardown.
        if (unbinder != null)
            unbinder.unbind();
    }
}
