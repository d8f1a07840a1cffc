/*
 * Shows the study categories as a draggable, ranked list and lets the user continue with the
 * chosen ones. Its presenter is injected in onCreate, before onCreateView builds the list adapter
 * and calls presenter.init, whose results come back through the View methods to fill the adapter.
 * Next clicks on the button or the arrow hand the adapter's chosen list to the presenter, and
 * drags started by list rows go through onStartDrag to the shared ItemTouchHelper. The adapter
 * also receives max-time updates from SignUpViewPagerAdapter, which can arrive before the view
 * exists.
 */
package com.miderex.psheeta.screen.signup.choosestudypreference;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseActivity;
import com.miderex.psheeta.core.BaseFragment;
import com.miderex.psheeta.core.PsheetaApplication;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.screen.main.studyprefernceadapter.DragListenerHelper;
import com.miderex.psheeta.screen.main.studyprefernceadapter.ItemTouchHelperCallback;
import com.miderex.psheeta.screen.main.studyprefernceadapter.StudyPreferenceListAdapter;
import com.miderex.psheeta.screen.signup.choosestudypreference.injection.ChooseStudyPreferenceModule;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class ChooseStudyPreferenceFragment
        extends BaseFragment
        implements ChooseStudyPreferenceContract.View, DragListenerHelper {

    @BindView(R.id.choose_study_next_btn)
    TextView nextButton;

    @BindView(R.id.choose_study_next_arrow)
    ImageView arrow;

    @BindView(R.id.study_list)
    RecyclerView studyListRecyclerView;

    /**
     * Set by the injector from the module built around this fragment in onCreate.
     */
    @Inject
    ChooseStudyPreferenceContract.Presenter presenter;


    private ErrorChoosingStudyDialog dialog;
    private RecyclerView.LayoutManager layoutManager;
    private StudyPreferenceListAdapter adapter;
    Unbinder unbinder;
    private ArrayList<String> studyList;
    /**
     * Attached to the recycler view so rows can start drags through onStartDrag.
     */
    private ItemTouchHelper touchHelper;

    /**
     * Both the text button and the arrow lead here; the adapter supplies the chosen entries.
     */
    @OnClick({R.id.choose_study_next_btn, R.id.choose_study_next_arrow}) public void onNextClicked() {
        presenter.goToNextFragment(adapter.getChosenStudyPresenceList());
    }

    public static ChooseStudyPreferenceFragment newInstance() {
        return new ChooseStudyPreferenceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish here because onCreateView calls presenter.init.
        PsheetaApplication.appComponent
                .plus(new ChooseStudyPreferenceModule(this))
                .inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_study_preference, container, false);
        unbinder = ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getContext());
        studyListRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider_blue_gray)));
        studyListRecyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter gets this fragment as both view and drag listener, and the touch callback
        // wraps the same adapter, so drag moves change the adapter's own list.
        adapter = new StudyPreferenceListAdapter();
        adapter.setView(this);
        adapter.setDragListenerHelper(this);
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(studyListRecyclerView);
        studyListRecyclerView.setAdapter(adapter);

        // The dialog and adapter exist before init, so the presenter's callbacks and its dialog
        // subscription can use them.
        dialog = ErrorChoosingStudyDialog.build(getContext());
        presenter.init();

        // Hebrew locales, including plain "iw", get the mirrored arrow image.
        if(Locale.getDefault().toString().equals("iw_IL") || Locale.getDefault().toString().equals("he_IL") || Locale.getDefault().toString().equals("iw"))
            arrow.setImageResource(R.drawable.arrow_rtl);

        return view;
    }

    @Override
    public void displayNextButton() {
        nextButton.setVisibility(View.VISIBLE);
        arrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNextButton() {
        nextButton.setVisibility(View.GONE);
        arrow.setVisibility(View.GONE);
    }

    @Override
    public void initStudyPreference(List<CategoryPreferenceItem> list, int maxTime) {
        // Max time is set before the list, so the adapter has it when the list is applied; the
        // notify call then redraws all rows.
        adapter.setMaxTime(maxTime);
        adapter.setChosenList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNotEnoughTimeDialog() {
        dialog.show();
    }

    @Override
    public Observable<Object> getDialogBackObs() {
        return dialog.getOnBackPressObs();
    }

    /**
     * Requires the host activity to be a BaseActivity; the cast fails otherwise.
     */
    @Override
    public void showErrorMessage(int messageId) {
        ((BaseActivity) Objects.requireNonNull(getActivity())).showFatalErrorPopup(messageId);
    }

    @Override
    public boolean isListEmpty() {
        return adapter.getChosenStudyPresenceList().isEmpty();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    public void updateMaxTime(int maxTime) {
        // adapter is null until onCreateView runs, so an update that arrives earlier is ignored.
        if(adapter!=null) {
            adapter.setMaxTime(maxTime);
        }
    }
}
