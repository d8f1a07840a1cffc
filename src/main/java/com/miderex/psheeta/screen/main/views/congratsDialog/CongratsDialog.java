/*
 * Shows a non-cancelable popup with no title bar, holding a rank image, title, subtitle and points
 * text, and lets the user close it or share. build inflates the layout and binds the view fields
 * through ButterKnife. show fills those fields, stores the share text and displays the dialog.
 * Closing, by the close button or the back key, emits on closeDialog, clears isShow and dismisses,
 * so callers can react by subscribing to getCloseDialog. share posts the stored status on the
 * default EventBus.
 */
package com.miderex.psheeta.screen.main.views.congratsDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.event.ShareEvent;
import com.miderex.psheeta.util.ResourceConvertUtil;

import io.reactivex.subjects.PublishSubject;

import org.greenrobot.eventbus.EventBus;

public class CongratsDialog {

    @BindView(R.id.popup_rank_img)
    ImageView rankImg;
    @BindView(R.id.popup_title)
    TextView titleTxv;
    @BindView(R.id.popup_subtitle)
    TextView subTitleTxv;
    @BindView(R.id.popup_points)
    TextView pointsTxv;

    /**
     * Emits one item on each close call and is never completed here, so one subscription covers
     * every show and close cycle.
     */
    private PublishSubject<Object> closeDialog = PublishSubject.create();
    private Dialog dialog;
    private String statusToShare;
    /**
     * Set to true only by show and to false only by close.
     */
    private Boolean isShow = false;

    private CongratsDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, the back key does not dismiss it directly; the key
        // listener below sends back presses through close so the close signal is still emitted.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.congrats_notify_popup_layout);
        // Binding has to come after setContentView, because the annotated views are looked up in
        // the dialog's content.
        ButterKnife.bind(this, dialog);
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                close();
                // Returning true consumes the back key event, so no default handling runs after
                // close.
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.popup_close_btn)
    public void close() {
        closeDialog.onNext(1);
        isShow = false;
        dialog.dismiss();
    }

    @OnClick(R.id.popup_share)
    public void share() {
        // Posts the text stored by the most recent show call; before any show it is null.
        EventBus.getDefault().post(new ShareEvent(this.statusToShare));
    }

    public static CongratsDialog build(Context context) {
        return new CongratsDialog(context);
    }

    public void show(int rankId, String title, String subtitle, String points, String statusToShare) {
        titleTxv.setText(title);
        subTitleTxv.setText(subtitle);
        // Any points text containing "-1" hides the field instead of showing it.
        if(points.contains("-1"))
            pointsTxv.setVisibility(View.INVISIBLE);
        else {
            pointsTxv.setVisibility(View.VISIBLE);
            pointsTxv.setText(points);
        }
        rankImg.setImageResource(ResourceConvertUtil.getRankImageRes(rankId));
        isShow = true;
        this.statusToShare = statusToShare;
        dialog.show();
    }

    public PublishSubject<Object> getCloseDialog() { return closeDialog; }

    public Boolean isShowen() { return isShow; }
}
