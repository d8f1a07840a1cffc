/*
 * Keeps the screen's working list of chosen categories and moves it between the view, the saved
 * state and the repository. getStudiesList loads the chosen items from a bundle or from stored
 * preferences, pairs them with the daily minutes, and seeds both the view and temporaryChosen.
 * getAllStudiesListFromServer offers the dialog the categories not in temporaryChosen, and
 * addStudiesPreferences appends the user's picks to both. saveNewList stores and sends the list
 * and minutes, and restores the previous values if any step fails.
 */
package com.miderex.psheeta.screen.main.views.editstudyorder;

import android.os.Bundle;
import android.util.Pair;

import com.miderex.psheeta.core.BasePresenter;
import com.miderex.psheeta.core.event.BackToMainFragmentEvent;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EditStudyOrderPresenter extends BasePresenter implements EditStudyOrderContract.Presenter {

    /**
     * Same text as the fragment's LIST key, so bundles written by either class are read here.
     */
    private static final String LIST = "list";
    private EditStudyOrderContract.View view;
    /**
     * Mirrors the chosen list shown in the view and is used to leave already chosen categories out
     * of the add dialog. It is only ever added to, by getStudiesList and addStudiesPreferences.
     */
    private List<CategoryPreferenceItem> temporaryChosen;
    /**
     * Stays 0 until getDailyMinutes emits; it is only passed on to view.addToChosenCategories.
     */
    private int maxTime = 0;
    private EditStudyOrderContract.Repo repo;

    @Inject
    EditStudyOrderPresenter(EditStudyOrderContract.Repo repo, EditStudyOrderContract.View view) {
        this.repo = repo;
        this.view = view;
        temporaryChosen = new ArrayList<>();
        // If the repository emits synchronously, maxTime is set before the constructor returns;
        // otherwise it is set later.
        repo.getDailyMinutes().subscribe(dailyMinutes -> maxTime = dailyMinutes);
    }

    @Override
    public void getStudiesList(Bundle savedInstance) {
        fromSavedOrRemote(savedInstance)
                .flatMap(list -> repo.getDailyMinutes()
                        .map(dailyMinutes -> Pair.create(list, dailyMinutes)))
                .subscribe(new DisposableSingleObserver<Pair<List<CategoryPreferenceItem>, Integer>>() {
                    @Override
                    public void onSuccess(Pair<List<CategoryPreferenceItem>, Integer> result) {
                        view.setChosenCategory(result.first, result.second);
                        // temporaryChosen is seeded only after the view has the list, so both
                        // start from the same items.
                        temporaryChosen.addAll(result.first);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private Single<List<CategoryPreferenceItem>> fromSavedOrRemote(Bundle savedInstance) {
        Single<List<CategoryPreferenceItem>> it;
        // A null bundle, or one without the LIST entry, falls back to the stored preferences.
        if (savedInstance != null && savedInstance.get(LIST) != null) {
            ArrayList<CategoryPreferenceItem> savedList = savedInstance.getParcelableArrayList(LIST);
            // get(LIST) was non-null, so null here means the stored value is not a parcelable
            // list; an empty list is used in that case.
            if (savedList == null)
                savedList = new ArrayList<>();
            it = Single.just(savedList);
        } else
            it = repo.getStudyPreferences()
                    .flatMapObservable(Observable::fromIterable)
                    .filter(CategoryPreferenceItem::isChosen)
                    .toList();
        return it;
    }

    /**
     * The minutes are saved as (int) totalTime, so 12.9 is stored as 12. onErrorResumeNext covers
     * the whole chain, so a failure in either local save also triggers the restore.
     */
    @Override
    public void saveNewList(List<CategoryPreferenceItem> list, float totalTime) {
        // The previous preferences and minutes are read first so they can be written back if the
        // remote send fails.
        repo.getStudyPreferences()
                .zipWith(repo.getDailyMinutes(), Pair::create)
                .flatMapCompletable(previous ->
                        repo.saveStudyPreferences(list)
                                .andThen(repo.saveDailyMinutes((int) totalTime))
                                .andThen(repo.sendTimeAndChosenCategories())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(ex -> {
                                    Completable restore = repo.saveStudyPreferences(previous.first)
                                            .andThen(repo.saveDailyMinutes(previous.second));
                                    // When seeIfNoInternet(ex) returns true, the restore completes
                                    // normally and onComplete still posts BackToMainFragmentEvent.
                                    if (seeIfNoInternet(ex)) {
                                        return restore;
                                    } else {
                                        // For any other error, the previous values are restored
                                        // first and the original error is then raised again, so
                                        // onComplete does not run.
                                        return restore.andThen(Completable.error(ex));
                                    }
                                }))
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Runs only when the chain completes: after a successful send, or after a
                        // restore in the no-internet case.
                        EventBus.getDefault().post(new BackToMainFragmentEvent());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }


    @Override
    public void saveNewTime(float time) {

    }

    @Override
    public void getAllStudiesListFromServer() {
        // The minutes are read first so that each list of unselected categories reaches
        // handleCategories together with them. All the work happens in doOnNext, which leaves the
        // observer callbacks empty.
        repo.getDailyMinutes()
                .flatMapObservable(dailyMinutes -> getUnselectedCategories()
                        .doOnNext(list -> handleCategories(dailyMinutes, list)))
                .doOnError(this::seeIfNoInternet)
                .subscribe(new DisposableObserver<List<CategoryPreferenceItem>>() {
                    @Override
                    public void onNext(List<CategoryPreferenceItem> value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handleCategories(Integer dailyMinutes, List<CategoryPreferenceItem> list) {
        // A non-empty list goes to the add dialog; an empty one makes the view show its
        // no-more-categories notice.
        if (list.size() > 0)
            view.setCategoriesToDialog(list, dailyMinutes);
        else
            view.showNoMoreCategories();
    }


    /**
     * Takes all the categories and filters out the ones that are already chosen.
     *
     * @return Observable<List < CategoryPreferenceItem>> - Observable that emits,
     * for every list of all categories, the list of the unchosen categories
     */
    private Observable<List<CategoryPreferenceItem>> getUnselectedCategories() {
        // Copies temporaryChosen when subscribed. For each list that getAllCategories emits, it
        // keeps the items whose indexOf in that copy is negative, which means they are equal to no
        // chosen item. For example, all [A, B, C] with chosen [B] gives [A, C].
        return Single.just(temporaryChosen)
                .flatMap(list -> Observable.fromIterable(list).toList())
                .flatMapObservable(list -> repo.getAllCategories()
                        .flatMapSingle(categories -> Observable.fromIterable(categories)
                                .filter(categoryPreferenceItem ->
                                        list.indexOf(categoryPreferenceItem) < 0)
                                .toList()));
    }

    @Override
    public void addStudiesPreferences(List<CategoryPreferenceItem> selected) {
        // The picks go to both the view and temporaryChosen, so the next getUnselectedCategories
        // call leaves them out.
        view.addToChosenCategories(selected, maxTime);
        temporaryChosen.addAll(selected);
    }

    @Override
    public List<CategoryPreferenceItem> getTemporaryChosen() {
        // Returns the live list, not a copy, so a caller that changes it changes what later
        // filtering excludes.
        return temporaryChosen;
    }

    @Override
    public void saveInstance(Bundle outState) {
        // The cast holds because temporaryChosen is the ArrayList created in the constructor.
        outState.putParcelableArrayList(LIST, (ArrayList<CategoryPreferenceItem>) this.getTemporaryChosen());
    }
}
