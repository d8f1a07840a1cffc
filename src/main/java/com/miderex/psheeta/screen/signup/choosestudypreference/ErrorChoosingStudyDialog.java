/*
 * Wraps a title-less Dialog that cannot be cancelled, holding a title, a back button and a cancel
 * button, and exposes back-button taps as a PublishSubject. The constructor inflates the layout,
 * binds the three views through ButterKnife and wires the clicks, so a caller builds it,
 * subscribes to getOnBackPressObs() and then calls show().
 */
package com.miderex.psheeta.screen.signup.choosestudypreference;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.miderex.psheeta.R;

import io.reactivex.subjects.PublishSubject;

public class ErrorChoosingStudyDialog {
    private Dialog dialog;
    /**
     * Emits once per back-button tap. The cancel button and the hardware back key dismiss without
     * emitting, and a subscriber added after a tap does not receive it.
     */
    private PublishSubject<Object> onBackPressObs = PublishSubject.create();

    @BindView(R.id.back_btn)
    View backBtn;

    @BindView(R.id.cancel_btn)
    View cancelBtn;

    public static ErrorChoosingStudyDialog build(Context context) {
        return new ErrorChoosingStudyDialog(context);
    }

    @BindView(R.id.title)
    TextView title;

    public ErrorChoosingStudyDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.error_matching_and_study_dialog);
        // Must run after setContentView, because binding looks up the ids in the dialog's content.
        // The click wiring below reads the bound fields.
        ButterKnife.bind(this, dialog);
        RxView.clicks(cancelBtn).subscribe(o -> dialog.dismiss());

        RxView.clicks(backBtn).subscribe(o -> {
            onBackPressObs.onNext(o);
            dialog.dismiss();
        });
        // Consumes the back key so that it only dismisses. Returning false for other keys leaves
        // them to default handling.
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
        );
    }

    public void show() {
        dialog.show();
    }

    public PublishSubject<Object> getOnBackPressObs() {
        return onBackPressObs;
    }

}
