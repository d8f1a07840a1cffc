/*
 * Drives the study-preference page: init loads stored preferences together with the daily minutes,
 * and falls back to the full category list when none exist or loading fails, and each result goes
 * to the view. It also turns a back press on the not-enough-time dialog into a step-back event for
 * SignUpActivity. Continuing saves and sends the chosen list and posts the event that opens the
 * main screen. RxJava work runs on the two injected schedulers and is held in compositeDisposable
 * from BasePresenter.
 */
package com.miderex.psheeta.screen.signup.choosestudypreference;

import android.util.Pair;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BasePresenter;
import com.miderex.psheeta.core.event.ChangePagePositionEvent;
import com.miderex.psheeta.core.event.GoToMainActivityEvent;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.util.CostumePair;
import com.miderex.psheeta.util.RxJava2Utils;

import io.reactivex.Scheduler;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("FieldCanBeLocal")
public class ChooseStudyReferencePresenter extends BasePresenter implements ChooseStudyPreferenceContract.Presenter {

    private static final String TAG = "ChooseStudyReferencePre";
    private Scheduler observeScheduler;
    private Scheduler subscribeScheduler;
    private ChooseStudyPreferenceContract.View view;

    final int STUDY_PREFERENCE_ID = R.array.study_preference;
    private ChooseStudyPreferenceContract.Repo repo;

    @Inject
    public ChooseStudyReferencePresenter(
            ChooseStudyPreferenceContract.View view,
            ChooseStudyPreferenceContract.Repo repo,
            @Named("SUBSCRIBE_SCH") Scheduler subscribeScheduler,
            @Named("OBSERVE_SCH") Scheduler observeScheduler) {
        this.view = view;
        this.repo = repo;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }


    @Override
    public void goToNextFragment(List<CategoryPreferenceItem> chosenStudyPresenceList) {
        // The save and send run asynchronously, and nothing is done on their result; an error is
        // dropped.
        compositeDisposable.add(repo.saveStudyPreferences(chosenStudyPresenceList)
                .compose(RxJava2Utils.completableDefaultFlowTransformer(compositeDisposable, subscribeScheduler, observeScheduler))
                .andThen(repo.sendTimeAndChosenCategories())
                .subscribe(() -> {}, e -> {})
        );
        // Posted right away, not after the save, so SignUpActivity moves to the main screen while
        // the save and send may still be running.
        EventBus.getDefault().post(new GoToMainActivityEvent());
    }

    @Override
    public void init() {
        compositeDisposable.add(
                repo.getStudyPreferences()
                        .flatMap(list -> repo.getDailyMinutes()
                                .map(dailyMinutes -> new Pair<>(list, dailyMinutes)))
                        .compose(RxJava2Utils.singleDefaultFlowTransformer(compositeDisposable, subscribeScheduler, observeScheduler))
                        .subscribe(pair -> {
                            // An empty stored list, like an error, falls back to the full category
                            // list.
                            if (pair.first.size() > 0) {
                                view.initStudyPreference(pair.first, pair.second);
                            } else {
                                getInitialList();
                            }
                        }, throwable -> getInitialList())
        );

        // Each back press on the dialog posts -1, which SignUpActivity reads as a step back.
        view.getDialogBackObs()
                .subscribe(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        EventBus.getDefault().post(new ChangePagePositionEvent(-1));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getInitialList() {
        compositeDisposable.add(
                repo.getDailyMinutes()
                        .flatMapObservable(dailyMinutes -> repo.getAllCategories()
                                .map(categoryPreferenceItems -> new CostumePair<>(categoryPreferenceItems, dailyMinutes)))
                        .compose(RxJava2Utils.observableDefaultFlowTransformer(compositeDisposable, subscribeScheduler, observeScheduler))
                        .subscribe(listCostumePair ->
                                        view.initStudyPreference(listCostumePair.getFirst(), listCostumePair.getSecond())
                                , throwable -> {
                                    // The no-connection error is shown only when the view has
                                    // nothing to show; if a list is already displayed the failure
                                    // passes silently.
                                    if (view.isListEmpty()) {
                                        view.showErrorMessage(R.string.no_internet_connection);
                                    }
                                })
        );
    }
}
