/*
 * Shows an untitled dialog that back-press cannot cancel, listing studies the user can mark as
 * chosen and reorder by dragging, and hands the chosen ones to the edit-study-order presenter. The
 * constructor binds the layout views, styles the list and asks the presenter for all studies. When
 * initStudyPreference is called with a list, it builds the adapter and drag helper the first time,
 * refreshes the rows on later calls, and shows the dialog if it is hidden. OK passes the chosen
 * items to presenter.addStudiesPreferences and then dismisses the dialog. Close dismisses it
 * without saving.
 */
package com.miderex.psheeta.screen.main.views.editstudyorder.addstudies;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.miderex.psheeta.R;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.screen.main.studyprefernceadapter.DragListenerHelper;
import com.miderex.psheeta.screen.main.studyprefernceadapter.ItemTouchHelperCallback;
import com.miderex.psheeta.screen.main.studyprefernceadapter.StudyPreferenceListAdapter;
import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderContract;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceContract;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AddStudiesDialog implements ChooseStudyPreferenceContract.View,
		DragListenerHelper {

	private StudyPreferenceListAdapter adapter;
	private Dialog dialog;
	/**
	 * Passed unchanged to the adapter when initStudyPreference first creates it.
	 */
	private float startTime;
	private EditStudyOrderContract.Presenter presenter;
	/**
	 * Stays null until the first initStudyPreference call, so onStartDrag relies on that call
	 * having happened.
	 */
	private ItemTouchHelper touchHelper;
	@BindView(R.id.study_pref_list) RecyclerView prefList;
	@BindView(R.id.ok_btn) TextView okBtn;
	@BindView(R.id.popup_close_btn) ImageView closeBtn;

	public AddStudiesDialog(Context context, EditStudyOrderContract.Presenter presenter,
	                        float startTime) {
		this.presenter = presenter;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back press and outside taps do not dismiss the dialog, so only OK, the close button or
		// close() can.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.add_categories_layout);
		this.startTime = startTime;
		// Has to follow setContentView, because the views are looked up in the dialog's content,
		// and initList and initReactions then use the bound fields.
		ButterKnife.bind(this, dialog);
		initList(context);
		initReactions();
	}

	private void initReactions() {
		RxView.clicks(okBtn).subscribe(o -> saveAndClose());
		RxView.clicks(closeBtn).subscribe(o -> dialog.dismiss());
	}

	/**
	 * Keeps only the adapter items whose isChosen is true. For example, with three items where
	 * only the second is chosen, a one-item list reaches the presenter. If nothing is chosen, an
	 * empty list is still sent before dismissing.
	 */
	private void saveAndClose() {
		List<CategoryPreferenceItem> list = new ArrayList<>();
		for (CategoryPreferenceItem item : adapter.getChosenStudyPresenceList()) {
			if (item.isChosen()) {
				list.add(item);
			}
		}
		presenter.addStudiesPreferences(list);
		dialog.dismiss();
	}

	private void initList(Context context) {
		prefList.setLayoutManager(new LinearLayoutManager(context));
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
				DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context,
				R.drawable.divider_blue_gray));
		prefList.addItemDecoration(dividerItemDecoration);
		presenter.getAllStudiesListFromServer();
	}

	/**
	 * Does not open the dialog itself: it asks for the list and hides OK, and the dialog appears
	 * once initStudyPreference runs.
	 */
	public void show() {
		presenter.getAllStudiesListFromServer();
		hideNextButton();
	}

	@Override
	public Observable<Object> getDialogBackObs() {
		return null;
	}

	@Override
	public void displayNextButton() {
		okBtn.setVisibility(View.VISIBLE);
		okBtn.setEnabled(true);

	}

	@Override
	public void hideNextButton() {
		// INVISIBLE keeps the button's layout space, and disabling it also blocks clicks.
		okBtn.setVisibility(View.INVISIBLE);
		okBtn.setEnabled(false);
	}

	@Override
	public void initStudyPreference(List<CategoryPreferenceItem> chosenList, int maxTime) {
		// The first call creates the adapter, passing this dialog as both listener arguments, and
		// wires drag support. Later calls reuse the adapter and drag helper, swap in the new list
		// and redraw every row.
		if (adapter == null) {
			adapter = new StudyPreferenceListAdapter(chosenList,
					this, this, Integer.MAX_VALUE, startTime);
			prefList.setAdapter(adapter);
			ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(adapter);
			touchHelper = new ItemTouchHelper(callback);
			touchHelper.attachToRecyclerView(prefList);
		} else {
			adapter.setChosenList(chosenList);
			adapter.notifyDataSetChanged();
		}
		// Showing only when hidden lets repeated refreshes update an already visible dialog.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public boolean isListEmpty() {
		// Counts every item the adapter holds, chosen or not, and needs the adapter to exist
		// already.
		return adapter.getChosenStudyPresenceList().isEmpty();
	}

	@Override
	public void onStartDrag(RecyclerView.ViewHolder holder) {
		touchHelper.startDrag(holder);
	}

	/**
	 * Lets outside callers dismiss the dialog without saving anything.
	 */
	public void close() {
		dialog.dismiss();
	}

	@Override
	public void showErrorMessage(int resId) {

	}

	@Override
	public void showNotEnoughTimeDialog() {

	}
}
