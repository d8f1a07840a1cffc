/*
 * Wraps a non-cancelable, title-less Dialog whose RecyclerView lists either book subcategories or
 * units. Each kind is drawn by its own adapter, and both adapters send row clicks to the
 * presenter. One instance can be refilled by showBooks or showUnit. Each call swaps in a new
 * adapter and layout manager, sets the title and shows the dialog. The close button emits on the
 * closeDialog subject and then dismisses, so anything subscribed through getCloseDialog learns
 * that the dialog was closed.
 */
package com.miderex.psheeta.screen.study.choosebook;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miderex.psheeta.R;
import com.miderex.psheeta.data.local.realm.Unit;
import com.miderex.psheeta.network.data.SubCategoryResponse;
import com.miderex.psheeta.screen.study.StudyContract;
import com.miderex.psheeta.util.ResourceConvertUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class ChooseNewUnitDialog {

    private Dialog dialog;
    /**
     * A PublishSubject does not replay. A subscriber added after close() has fired misses that
     * event.
     */
    private PublishSubject<Object> closeDialog;
    private ResourceConvertUtil resourceConvertUtil;

    @BindView(R.id.choose_study_title)
    TextView dialogTitle;

    @BindView(R.id.books_list_rcv)
    RecyclerView bookList;

    public ChooseNewUnitDialog(Context context) {
        closeDialog = PublishSubject.create();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not dismiss the dialog, so they never skip the
        // closeDialog emission made in close().
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.choose_other_book_layout);
        resourceConvertUtil = new ResourceConvertUtil(context);
        // Must come after setContentView, because binding looks up the title, list and close
        // button inside the dialog's content.
        ButterKnife.bind(this, dialog);
    }


    @OnClick(R.id.choose_book_close)
    public void close() {
        // Emits before dismissing, so subscribers are told of the close on each button press.
        closeDialog.onNext(1);
        dialog.dismiss();
    }

    public static ChooseNewUnitDialog build(Context context) {
        return new ChooseNewUnitDialog(context);
    }

    public void showBooks(List<SubCategoryResponse> subcategories, StudyContract.Presenter presenter, Context context) {
        // A fresh adapter is built on each call, so the list shows the given subcategories even if
        // the dialog last showed units.
        bookList.setAdapter(new BooksListAdapter(subcategories, presenter));
        bookList.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_blue_gray));
        // Both show methods can run on the same dialog. Without this check, each call would add
        // another divider decoration. For example, a second call finds a count of 1 and skips
        // adding one, so the rows keep a single divider.
        if (bookList.getItemDecorationCount() == 0) bookList.addItemDecoration(itemDecoration);
        dialogTitle.setText(resourceConvertUtil.getString(R.string.choose_book_title));

        dialog.show();
    }

    public PublishSubject<Object> getCloseDialog() {
        return closeDialog;
    }

    /**
     * titleRes is a string resource id, resolved here for the title.
     */
    public void showUnit(List<Unit> units, Context context, StudyContract.Presenter presenter, int titleRes) {
        // Same setup as showBooks, except the rows come from UnitsListAdapter and the title comes
        // from the caller's titleRes.
        bookList.setAdapter(new UnitsListAdapter(units, presenter));
        bookList.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_blue_gray));
        if (bookList.getItemDecorationCount() == 0) bookList.addItemDecoration(itemDecoration);
        dialogTitle.setText(resourceConvertUtil.getString(titleRes));

        dialog.show();
    }
}
