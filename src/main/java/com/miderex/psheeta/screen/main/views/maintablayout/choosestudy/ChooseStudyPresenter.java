/*
 * Drives the study-choice screen: start requests disable both study buttons and post a
 * StartStudyActivity event tagged today or yesterday, while init fetches both progress values from
 * the repo and turns each into view updates. Progress arrives as a fraction that is scaled to a
 * 0–100 integer for the rings, and yesterday's section is hidden for negative progress or exactly
 * 1. Between onCreate and onDestroy the presenter listens on the event bus and reloads everything
 * on each UpdatedData event.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.choosestudy;

import com.miderex.psheeta.core.event.StartStudyActivity;
import com.miderex.psheeta.core.event.UpdatedData;

import io.reactivex.observers.DisposableSingleObserver;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseStudyPresenter implements ChooseStudyContract.Presenter {
    /**
     * Fractions whose magnitude is below 0.01 give an empty yesterday ring; for example, 0.005
     * sets zero instead of calling changeYesterdayProgress.
     */
    private static final double THRESHOLD = 0.01;

    private ChooseStudyContract.View view;
    private ChooseStudyContract.Repo repo;
    private EventBus eventBus;

    @Inject
    ChooseStudyPresenter(ChooseStudyContract.View view, ChooseStudyContract.Repo repo, EventBus bus) {
        this.view = view;
        this.repo = repo;
        this.eventBus = bus;
    }

    @Override
    public void playYesterday() {
        view.setStudiesClickEnabled(false);
        eventBus.post(new StartStudyActivity("yesterday"));
    }

    @Override
    public void playToday() {
        view.setStudiesClickEnabled(false);
        eventBus.post(new StartStudyActivity("today"));
    }

    @Override
    public void init() {
        getTodayProgress();
        getYesterdaysProgress();
        // Re-enables the buttons that playToday or playYesterday disabled.
        view.setStudiesClickEnabled(true);
    }

    private void getYesterdaysProgress() {
        repo.getYesterdayProgress()
                .subscribe(new DisposableSingleObserver<Float>() {
                    @Override
                    public void onSuccess(Float yesterdayProgress) {
                        handleYesterdaysStudy(yesterdayProgress);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void handleYesterdaysStudy(Float yesterdayProgress) {
        // Example: -1 hides the section as invalid, 1 hides it as finished, and 0.4 shows it with
        // a ring of 40.
        if (progressNonValid(yesterdayProgress) || progressDone(yesterdayProgress))
            view.showYesterdayView(false);
        else {
            view.showYesterdayView(true);
            displayProgress(yesterdayProgress);
        }
    }

    private boolean progressDone(Float yesterdayProgress) {
        return yesterdayProgress == 1; //TODO: remove hard coded value
    }

    private void displayProgress(Float yesterdayProgress) {
        // Example: 0.005 falls under THRESHOLD and zeroes the ring, while 0.37 shows 37.
        if (progressBelowThreshold(yesterdayProgress))
            view.changeYesterdayProgressViewToZero();
        else
            view.changeYesterdayProgress(getProgressAsInt(yesterdayProgress));
    }

    private boolean progressBelowThreshold(Float yesterdayProgress) {
        return Math.abs(yesterdayProgress) < THRESHOLD;
    }

    private boolean progressNonValid(Float yesterdayProgress) {
        return yesterdayProgress < 0;
    }


    private void getTodayProgress() {
        repo.getTodayProgress()
                .subscribe(new DisposableSingleObserver<Float>() {
                    @Override
                    public void onSuccess(Float todayProgress) {
                        handleTodaysProgress(todayProgress);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void handleTodaysProgress(Float todayProgress) {
        // Zero or negative clears the ring and leaves the label alone, so the start text set in
        // onResume stays.
        if (todayProgress <= 0.0f) //TODO: fix this compare float to 0.0f
            view.changeDailyProgressViewToZero();
        else {
            int progress = getProgressAsInt(todayProgress);
            view.changeDailyProgress(progress);
            // Only exactly 100 after truncation switches to the repeat text; for example, 1.0
            // gives 100 and the repeat text, while 0.75 gives 75 and the start text.
            if(progress == FULL_PROGRESS)
                view.changeDailyTextToRepeatLesson();
            else
                view.changeDailyTextToStartLesson();

        }
    }

    private int getProgressAsInt(Float progress) {
        // Truncates toward zero; for example, 0.456 becomes 45.
        return (int) (progress * 100);
    }


    @Override
    public void onDestroy() {
        eventBus.unregister(this);
    }

    @Override
    public void onCreate() {
        // Needed for updateStudyProgress to receive UpdatedData events; onDestroy pairs it with
        // the unregister call.
        eventBus.register(this);
    }

    @Subscribe
    public void updateStudyProgress(UpdatedData updatedData) {
        // Any UpdatedData event reloads both progress values and re-enables the buttons; the
        // event's contents are not read.
        init();
    }

    /**
     * Integer value of a complete study after scaling by 100.
     */
    public static final int FULL_PROGRESS = 100;
}
