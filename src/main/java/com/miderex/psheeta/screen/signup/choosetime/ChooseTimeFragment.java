/*
 * Android fragment for picking a daily time from a RadioGroup, with an "other" option whose label
 * and custom-time text are positioned by hand beside the radio buttons. onCreate injects the
 * presenter through a Dagger subcomponent. onCreateView binds the views, registers the fragment as
 * the presenter's base view and, after layout, places the label and calls presenter.init(). The
 * presenter then drives the view through initRadioGroup, setCostumeTimeTextView, clearChoice and
 * the next-button methods. A click on the custom-time text opens PickTimeDialog, set to the
 * presenter's hours and minutes.
 */
package com.miderex.psheeta.screen.signup.choosetime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.core.BaseFragment;
import com.miderex.psheeta.core.PsheetaApplication;
import com.miderex.psheeta.screen.signup.choosetime.injection.ChooseTimeModule;
import com.miderex.psheeta.util.ResourceConvertUtil;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

import javax.inject.Inject;

public class ChooseTimeFragment extends BaseFragment implements BaseContract.View, ChooseTimeContract.View {

    @BindView(R.id.costume_time_txv)
    TextView costumeTimeTextView;

    @BindView(R.id.choose_time_Rgroup)
    RadioGroup chooseTimeGroup;

    @BindView(R.id.other_tv)
    TextView otherTextView;

    @BindView(R.id.other_rdb)
    RadioButton otherRadioButton;

    @BindView(R.id.choose_time_next_btn)
    TextView nextButton;

    @BindView(R.id.choose_time_next_arrow)
    ImageView arrow;

    private Unbinder unbinder;
    /**
     * Set in the posted layout block and read by setCostumeTimeTextView. Until that block runs it
     * holds 0, which equals View.LAYOUT_DIRECTION_LTR.
     */
    private int layoutDirection;
    /**
     * Click subscription on the "other" label, created in initRadioGroup and disposed in
     * onDestroy.
     */
    private Disposable disposable;

    /**
     * Each constant is compared with Locale.getDefault().toString() to choose the arrow drawable.
     */
    private static final String HEBREW_LOCALE1 = "iw_IL";
    private static final String HEBREW_LOCALE2 = "he_IL";
    private static final String HEBREW_LOCALE3 = "iw";

    @Inject
    ChooseTimeContract.Presenter presenter;

    @OnClick(R.id.costume_time_txv)
    public void onCostumeTimeClick() {
        displayChooseTimeDialog();
    }

    /**
     * The next label and its arrow both forward to the presenter, which decides whether to move
     * on.
     */
    @OnClick({R.id.choose_time_next_btn, R.id.choose_time_next_arrow})
    public void OnNextClick() {
        presenter.moveToNextPage();
    }

    public ChooseTimeFragment() {
        // Required empty public constructor
    }

    public static ChooseTimeFragment newInstance() {
        return new ChooseTimeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, before onCreateView runs, so presenter is already set
        // when the view is built.
        PsheetaApplication.appComponent
                .plus(new ChooseTimeModule(this))
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_choose_time, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((BaseContract.Presenter) presenter).setBaseView(this);
        // Posted so that it runs after layout, when the group's getX() and getRight() hold real
        // positions.
        view.post(() -> {
            layoutDirection = view.getLayoutDirection();
            otherRadioButton.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            float radioWidth = otherRadioButton.getMeasuredWidth();

            // In LTR the label goes just right of the radio circle: a group at x=16 with a radio
            // 48 px wide puts it at x=64. In RTL its right edge meets the radio's left edge:
            // groupRight 400, radio 48 and label 120 give x=232.
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                float groupX = chooseTimeGroup.getX();
                otherTextView.setX(groupX + radioWidth);
            } else {
                otherTextView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                float groupRight = chooseTimeGroup.getRight();
                otherTextView.setX(groupRight - (int) radioWidth - otherTextView.getMeasuredWidth());
            }
            // init() runs only after layoutDirection is set, because the presenter may call
            // setCostumeTimeTextView from it. The resource util is set afterwards, so it is not
            // yet available while init runs.
            presenter.init();
            presenter.setResourceUtil(new ResourceConvertUtil(this.getContext()));
        });

        // Only an exact match with one of the three locale strings switches the arrow drawable.
        // Any other locale keeps the drawable from the layout.
        if (Locale.getDefault().toString().equals(HEBREW_LOCALE1) || Locale.getDefault().toString().equals(HEBREW_LOCALE2) || Locale.getDefault().toString().equals(HEBREW_LOCALE3)) {
            arrow.setImageResource(R.drawable.arrow_rtl);
        }
        return view;
    }

    @Override
    public void initRadioGroup(Integer check) {
        // 0 means no stored choice. The group stays unchecked and the next button keeps its
        // current visibility.
        if (check != 0) {
            chooseTimeGroup.check(check);
            displayNextButton();
        }
        // The listener is attached after the initial check, so restoring a saved choice does not
        // call timeChosen.
        chooseTimeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checkedButton = chooseTimeGroup.findViewById(checkedId);
            // clearCheck() reports id -1, for which no button is found. The isChecked test also
            // skips callbacks for a button that is no longer checked, so only an actual selection
            // reaches the presenter.
            if (checkedButton == null || !checkedButton.isChecked())
                return;
            presenter.timeChosen(checkedId);
            // Any new selection hides the custom-time text. The presenter can show it again
            // through setCostumeTimeTextView.
            costumeTimeTextView.setVisibility(View.GONE);
        });

        // Tapping the "other" label toggles its radio button. When the button becomes checked, the
        // change goes through the listener above.
        disposable = RxView.clicks(otherTextView).subscribe(o -> otherRadioButton.setChecked(!otherRadioButton.isChecked()));
    }

    @Override
    public void setCostumeTimeTextView(String time) {
        costumeTimeTextView.setText(time);
        costumeTimeTextView.setVisibility(View.VISIBLE);
        // The text goes after the "other" label. In LTR, a label at x=64 that is 120 wide puts the
        // text at x=184. In RTL the text's right edge meets the label's left edge.
        otherTextView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        costumeTimeTextView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float otherTextViewWidth = otherTextView.getMeasuredWidth();

        if (layoutDirection == View.LAYOUT_DIRECTION_LTR)
            costumeTimeTextView.setX(otherTextView.getX() + otherTextViewWidth);
        else
            costumeTimeTextView.setX(otherTextView.getX() - costumeTimeTextView.getMeasuredWidth());

    }

    @Override
    public void goToNextFragment() {
        //empty
    }

    @Override
    public void onDestroy() {
        // Releases the label click subscription. The view bindings are released separately in
        // onDestroyView.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void displayChooseTimeDialog() {
        // The dialog receives the presenter itself and opens at the presenter's current hours and
        // minutes.
        PickTimeDialog.build(getContext(), presenter).startingTime(presenter.getHours(), presenter.getMinutes()).show();
    }

    @Override
    public void clearChoice() {
        // The change listener ignores the -1 reported by clearCheck, so the custom-time text is
        // hidden here explicitly.
        chooseTimeGroup.clearCheck();
        costumeTimeTextView.setVisibility(View.GONE);
    }

    @Override
    public void hideNextButton() {
        nextButton.setVisibility(View.GONE);
        arrow.setVisibility(View.GONE);
    }

    @Override
    public void displayNextButton() {
        nextButton.setVisibility(View.VISIBLE);
        arrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never created, where onCreateView did not run.
        if (unbinder != null)
            unbinder.unbind();
    }


    /**
     * Answers from the next button's visibility, so it reflects the last displayNextButton or
     * hideNextButton call. It needs the view bound, because unbind sets nextButton to null.
     */
    public boolean canGoToNext() {
        return nextButton.getVisibility() == View.VISIBLE;
    }
}
