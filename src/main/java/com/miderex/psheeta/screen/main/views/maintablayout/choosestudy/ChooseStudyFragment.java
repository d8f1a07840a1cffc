/*
 * Hosts the study-choice screen: it inflates the layout, binds its views, and forwards taps on the
 * today and yesterday images to an injected presenter, which calls back through this class's view
 * methods to set progress rings, labels and visibility. Injection and the presenter's bus
 * registration happen in onCreate, before the layout is inflated in onCreateView. Each resume
 * resets the daily label to its start text and asks the presenter to reload both progress values.
 * onDestroy ends the presenter's bus registration, while onDestroyView releases the view bindings.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.choosestudy;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseFragment;
import com.miderex.psheeta.core.PsheetaApplication;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.injection.ChooseStudyModule;
import com.miderex.psheeta.util.ButterKnifeUtil;
import com.miderex.psheeta.util.CostumeCircleProgressView;

import java.util.List;

import javax.inject.Inject;

public class ChooseStudyFragment extends BaseFragment implements ChooseStudyContract.View {

    Unbinder unbinder;
    @Inject
    ChooseStudyContract.Presenter presenter;

    @BindView(R.id.daily_progress)
    CostumeCircleProgressView dailyProgress;

    @BindView(R.id.daily_today_text)
    TextView dailyText;

    @BindView(R.id.last_study_progress)
    CostumeCircleProgressView lastStudyProgress;

    @BindView(R.id.daily_study_img)
    ImageView imgDaily;

    @BindView(R.id.last_study_img)
    View imgLast;

    @BindView(R.id.last_study_text)
    View lastTextImg;

    @BindView(R.id.yesterday_text_play_wrapper)
    View lastWrapper;

    @BindView(R.id.play_yesterday_study)
    View lastPlayIcon;

    // All views of the yesterday section, shown or hidden together
    @BindViews({R.id.last_study_img, R.id.last_study_text, R.id.yesterday_text_play_wrapper
            , R.id.play_yesterday_study, R.id.last_study_progress})
    List<View> yesterdayViews;

    /**
     * Takes no arguments; all state comes from injection and view binding.
     */
    public static ChooseStudyFragment newInstance() {

        return new ChooseStudyFragment();
    }


    @OnClick(R.id.daily_study_img)
    public void playTodayStudy() {
        presenter.playToday();
    }

    @OnClick(R.id.last_study_img)
    public void playYesterdayStudy() {
        presenter.playYesterday();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a subcomponent whose module holds this fragment, so the presenter can receive
        // this instance as its View; the presenter field stays null until this line runs.
        PsheetaApplication.appComponent.plus(new ChooseStudyModule(this)).inject(this);
        // Registers the presenter on the event bus; onDestroy pairs this with the unregister call.
        presenter.onCreate();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_choose_study,
                container,
                false);

        // Fills every bound view field and click handler from the inflated view; the returned
        // Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the label before init, because the presenter only sets it again when today's
        // progress is above zero, so a repeat text from an earlier resume would otherwise stay.
        changeDailyTextToStartLesson();
        presenter.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView never ran; unbind clears the view fields and click listeners so
        // the destroyed view hierarchy is not held by this fragment.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void setStudiesClickEnabled(boolean enable) {
        imgDaily.setEnabled(enable);
        imgLast.setEnabled(enable);
    }

    @Override
    public void changeDailyProgress(int progress) {
        dailyProgress.setProgress(progress);
    }


    @Override
    public void changeYesterdayProgress(int progress) {
        lastStudyProgress.setProgress(progress);
    }

    @Override
    public void changeDailyProgressViewToZero() {
        dailyProgress.setProgress(0);
    }

    @Override
    public void changeYesterdayProgressViewToZero() {
        lastStudyProgress.setProgress(0);
    }

    @Override
    public void showYesterdayView(boolean displayView) {
        // Applies the shared visibility toggle to all five yesterday views at once.
        ButterKnife.apply(yesterdayViews, ButterKnifeUtil.TOGGLE_VISIBILITY, displayView);
    }

    @Override
    public boolean isYesterdayHidden() {
        // Reports hidden only when the ring is GONE; an INVISIBLE ring counts as shown.
        return lastStudyProgress.getVisibility()== View.GONE;
    }

    @Override
    public void changeDailyTextToRepeatLesson() {
        dailyText.setText(R.string.repeat_lesson);
    }

    @Override
    public void changeDailyTextToStartLesson() {
        dailyText.setText(R.string.daily_study_text);
    }
}
