/*
 * Drives the signup step where the user picks a daily time, either a preset radio option or a
 * custom hours-and-minutes value. Radio clicks come in through timeChosen: presets are looked up
 * in ChooseTimeUtil and saved through the repo, while the "other" option opens a dialog that later
 * calls saveCustomTime or dialogDismissed. init reloads the saved minutes to preselect a radio
 * button. The chosenTime and customChosenTime fields are shared state, and moveToNextPage posts
 * whichever of them is in use.
 */
package com.miderex.psheeta.screen.signup.choosetime;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.core.BasePresenter;
import com.miderex.psheeta.core.event.ChangePagePositionEvent;
import com.miderex.psheeta.util.CostumePair;
import com.miderex.psheeta.util.ResourceConvertUtil;
import com.miderex.psheeta.util.ResourceInterface;
import com.miderex.psheeta.util.RxJava2Utils;

import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

public class ChooseTimePresenter extends BasePresenter implements ChooseTimeContract.Presenter, BaseContract.Presenter {

    /**
     * Custom value that moveToNextPage posts when no custom time has been picked or loaded;
     * getHours and getMinutes split it into 1 and 20.
     */
    private static final int CUSTOM_CHOSEN_TIME_INITIAL = 80;
    private static final int MINUTES_IN_HOUR = 60;

    private ChooseTimeContract.View view;
    private ChooseTimeContract.Repo repo;
    private EventBus eventBus;
    private ResourceInterface resourceConvertUtil;
    private Scheduler subscribeScheduler;
    private Scheduler observeScheduler;

    /**
     * A value of 0 means no preset is active, so moveToNextPage falls back to customChosenTime;
     * presets set it to 20, 40 or 60.
     */
    private int chosenTime;
    private int customChosenTime;

    @Inject
    ChooseTimePresenter(ChooseTimeContract.View view, ChooseTimeContract.Repo repo,
                        EventBus eventBus, ResourceInterface resourceConvertUtil,
                        @Named("SUBSCRIBE_SCH") Scheduler subscribeScheduler,
                        @Named("OBSERVE_SCH") Scheduler observeScheduler) {
        this.view = view;
        this.repo = repo;
        this.eventBus = eventBus;
        this.resourceConvertUtil = resourceConvertUtil;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        chosenTime = 0;
        customChosenTime = CUSTOM_CHOSEN_TIME_INITIAL;
    }

    @Override
    public void timeChosen(int checkedId) {
        // The next button stays hidden until the dialog saves a custom time and that save
        // completes.
        if (checkedId == R.id.other_rdb) {
            view.hideNextButton();
            view.displayChooseTimeDialog();
        }
        else {
            // checkedId must be a key of radioToTimeMap; for any other id, get returns null and
            // unboxing it throws a NullPointerException.
            chosenTime = ChooseTimeUtil.radioToTimeMap.get(checkedId);
            saveTimePreferenceAndShowNext(chosenTime);
        }
    }

    /**
     * Saves time and shows next button.
     *
     * @param minutes Time to save
     */
    @VisibleForTesting
    private void saveTimePreferenceAndShowNext(int minutes) {
        // The next button appears only after the save completes; a failure is passed to
        // seeIfNoInternet inherited from BasePresenter.
        repo.saveDailyMinutes(minutes)
                .compose(RxJava2Utils.completableDefaultFlowTransformer(compositeDisposable, subscribeScheduler, observeScheduler))
                .subscribe(
                        () -> view.displayNextButton(),
                        this::seeIfNoInternet
                );
    }

    @Override
    public void moveToNextPage() {
        // For example, after picking the 40-minute radio this posts 40; after a custom 1h 30m it
        // posts 90.
        eventBus.post(new ChangePagePositionEvent(chosenTime == 0 ? customChosenTime : chosenTime));
    }

    @Override
    public void saveCustomTime(int hours, int minutes) {
        // Clearing chosenTime makes moveToNextPage use the custom value; hours 1 and minutes 30
        // give customChosenTime 90.
        chosenTime = 0;
        customChosenTime = hours * MINUTES_IN_HOUR + minutes;
        saveTimePreferenceAndShowNext(customChosenTime);

        // The label is updated right away and does not wait for the save to finish.
        view.setCostumeTimeTextView(getTimeText(hours, minutes));
    }

    @NonNull
    private String getTimeText(int hours, int minutes) {
        String timeText;
        // For example, (2, 0) uses the hours format with both numbers, and (0, 40) uses the
        // minutes-only format with 40.
        if (hours > 0) {
            timeText = resourceConvertUtil.getString(R.string.costume_time_hours, hours, minutes);
        }
        else {
            timeText = resourceConvertUtil.getString(R.string.costume_time_minutes, minutes);
        }
        return timeText;
    }

    @Override
    public void dialogDismissed() {
        view.clearChoice();
    }

    @Override
    public void init() {
        // Pairs the stored minutes with their radio id, falling back to other_rdb. For example, 40
        // gives min40_rdb, and 90 gives other_rdb with the label built from 1 and 30.
        repo.getDailyMinutes()
                .map(dailyMinutes -> {
                    int radioIdOrDefault = ChooseTimeUtil.getRadioIdOrDefault(dailyMinutes, R.id.other_rdb);
                    return new CostumePair<>(dailyMinutes, radioIdOrDefault);
                })
                .compose(RxJava2Utils.singleDefaultFlowTransformer(compositeDisposable, subscribeScheduler, observeScheduler))
                .doOnSuccess(pair -> {
                    int dailyMinutes = pair.getFirst();
                    // Exactly 60 counts as a preset; only larger values go to customChosenTime.
                    if (dailyMinutes > MINUTES_IN_HOUR) {
                        customChosenTime = dailyMinutes;
                    }
                    else {
                        chosenTime = dailyMinutes;
                    }

                    // Only the "other" fallback gets a custom label; a stored 80 maps to radio id
                    // 0 instead, so it sets no label.
                    if (pair.getSecond() == R.id.other_rdb) {
                        view.setCostumeTimeTextView(getTimeText(dailyMinutes / MINUTES_IN_HOUR, dailyMinutes % MINUTES_IN_HOUR));
                    }
                })
                .subscribe(
                        pair -> view.initRadioGroup(pair.getSecond()),
                        e -> {
                        }
                );
    }

    /**
     * Empty body; the ResourceInterface passed to the constructor stays in use.
     */
    @Override
    public void setResourceUtil(ResourceConvertUtil resourceConvertUtil) {

    }

    @Override
    public int getMinutes() {
        // For a customChosenTime of 90, this returns 30 and getHours returns 1.
        return customChosenTime % MINUTES_IN_HOUR;
    }

    @Override
    public int getHours() {
        return customChosenTime / MINUTES_IN_HOUR;
    }

}
