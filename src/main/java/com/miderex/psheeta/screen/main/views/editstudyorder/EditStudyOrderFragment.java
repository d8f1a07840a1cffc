/*
 * Lets the user reorder, extend and save their chosen study categories. onCreate injects the
 * presenter through a Dagger subcomponent. onCreateView binds the views, registers the fragment as
 * the presenter's base view, and builds a RecyclerView whose adapter supports drag reordering. It
 * then asks the presenter for the first list, taken from the saved bundle or the repository. The
 * add button opens an AddStudiesDialog fed by the presenter, and the ok button passes the
 * adapter's list and total time to the presenter for saving.
 */
package com.miderex.psheeta.screen.main.views.editstudyorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseActivity;
import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.core.BaseFragment;
import com.miderex.psheeta.core.PsheetaApplication;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.screen.main.studyprefernceadapter.DragListenerHelper;
import com.miderex.psheeta.screen.main.studyprefernceadapter.ItemTouchHelperCallback;
import com.miderex.psheeta.screen.main.studyprefernceadapter.StudyPreferenceListAdapter;
import com.miderex.psheeta.screen.main.views.editstudyorder.addstudies.AddStudiesDialog;
import com.miderex.psheeta.screen.main.views.editstudyorder.injection.EditStudyOrderModule;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceContract;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EditStudyOrderFragment extends BaseFragment implements EditStudyOrderContract.View, ChooseStudyPreferenceContract.View, DragListenerHelper {

    /**
     * Key for the chosen list in the bundle; its text matches the presenter's private LIST key, so
     * fromSavedOrRemote reads what onSaveInstanceState writes here.
     */
    public static final String LIST = "list";
    public static final String TIME = "time";

    private Unbinder unbinder;

    @Inject
    EditStudyOrderContract.Presenter presenter;

    @BindView(R.id.study_pref_list)
    RecyclerView studyList;
    StudyPreferenceListAdapter adapter;

    @BindView(R.id.add_categories)
    TextView addCategoriesBtn;

    @BindView(R.id.ok_btn)
    TextView okBtn;

    private ItemTouchHelper touchHelper;
    AddStudiesDialog dialog;

    public EditStudyOrderFragment() {
    }

    public static EditStudyOrderFragment newInstance() {
        return new EditStudyOrderFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView uses the presenter.
        PsheetaApplication.appComponent.plus(new EditStudyOrderModule(this)).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_study_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((BaseContract.Presenter) presenter).setBaseView(this);
        initReactions();
        initList(savedInstanceState);
        return view;
    }

    private void initList(Bundle savedInstance) {
        studyList.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.divider_blue_gray));
        studyList.addItemDecoration(decoration);
        adapter = new StudyPreferenceListAdapter();
        adapter.setView(this);
        adapter.setDragListenerHelper(this);
        ItemTouchHelper.Callback callback =
                new ItemTouchHelperCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(studyList);
        studyList.setAdapter(adapter);
        // Called last so the adapter already exists when the presenter calls setChosenCategory.
        // With a saved bundle the list comes from Single.just, so that callback can arrive before
        // this call returns.
        presenter.getStudiesList(savedInstance);
    }

    private void initReactions() {
        // Each click on add opens the popup, and each click on ok starts the save.
        RxView.clicks(addCategoriesBtn).subscribe(o -> openAddCategoriesPopUp());
        RxView.clicks(okBtn).subscribe(o -> saveAndClose());
    }

    private void saveAndClose() {
        presenter.saveNewList(adapter.getChosenStudyPresenceList(), adapter.getTotalTime());
    }

    private void openAddCategoriesPopUp() {
        // The dialog is created on the first click and then reused, so it keeps the presenter and
        // the total time from that first opening.
        if (dialog == null)
            dialog = new AddStudiesDialog(getContext(), presenter, adapter.getTotalTime());
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // unbinder is null if onCreateView never ran, for example when the fragment is destroyed
        // before its view is created.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Observable<Object> getDialogBackObs() {
        return null;
    }

    @Override
    public void initStudyPreference(List<CategoryPreferenceItem> item, int maxTime) {

    }

    @Override
    public void displayNextButton() {
        // Making the button visible and enabled together keeps a hidden button from ever being
        // clickable.
        okBtn.setVisibility(View.VISIBLE);
        okBtn.setEnabled(true);
    }

    @Override
    public void hideNextButton() {
        // INVISIBLE keeps the button's layout space, so the list does not shift when it is hidden.
        okBtn.setVisibility(View.INVISIBLE);
        okBtn.setEnabled(false);
    }


    @Override
    public void showErrorMessage(int errorMessageRes) {
        ((BaseActivity) getActivity()).showFatalErrorPopup(errorMessageRes);
    }

    @Override
    public void showNotEnoughTimeDialog() {

    }

    @Override
    public boolean isListEmpty() {
        // True when the adapter currently holds no chosen categories.
        return adapter.getChosenStudyPresenceList().isEmpty();
    }

    @Override
    public void setChosenCategory(List<CategoryPreferenceItem> list, int maxTime) {
        // The maxTime argument is ignored; the adapter always receives Integer.MAX_VALUE instead.
        adapter.setMaxTime(Integer.MAX_VALUE);
        adapter.setChosenList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCategoriesToDialog(List<CategoryPreferenceItem> allCategories, int maxTime) {
        // Uses the dialog created by openAddCategoriesPopUp and passes Integer.MAX_VALUE in place
        // of maxTime.
        dialog.initStudyPreference(allCategories, Integer.MAX_VALUE);
    }

    @Override
    public void addToChosenCategories(List<CategoryPreferenceItem> categories, int maxTime) {
        // Without an adapter, the categories become the whole chosen list. Otherwise they are
        // appended in place to the list the adapter returns, so the notify shows them only if that
        // is the adapter's own backing list.
        if (adapter == null)
            setChosenCategory(categories, Integer.MAX_VALUE);
        else {
            List<CategoryPreferenceItem> list = adapter.getChosenStudyPresenceList();
            // Inserting at index list.size() appends the items at the end, after the current
            // order.
            list.addAll(list.size(), categories);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoMoreCategories() {
        Toast.makeText(getContext(), R.string.no_categories_to_add, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // Called by the adapter through DragListenerHelper to start a manual drag of the given
        // row.
        touchHelper.startDrag(holder);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A recreated fragment gets this bundle back in onCreateView and passes it to
        // presenter.getStudiesList, which keeps the edited order. The cast requires the adapter's
        // list to be an ArrayList.
        outState.putParcelableArrayList(LIST, (ArrayList<CategoryPreferenceItem>) adapter.getChosenStudyPresenceList());
    }
}
