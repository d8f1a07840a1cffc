/*
 * Loads the study categories the user chose and each category's books with their progress, then
 * pushes them to the view. Local data and then remote data go through the same transformer, which
 * sorts books by progress. Separately, it reads rank, points and name to fill the user header. It
 * also shows the screen hint once. The last loaded user details are kept so getUserRank can answer
 * later calls.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.miderex.psheeta.core.BasePresenter;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.data.local.uimodel.CategoryType;
import com.miderex.psheeta.data.local.uimodel.SubCategoryType;
import com.miderex.psheeta.data.mapper.CategoryMapper;
import com.miderex.psheeta.network.data.BookResponse;
import com.miderex.psheeta.util.ResourceConvertUtil;
import com.miderex.psheeta.util.ResourceInterface;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

import javax.inject.Inject;

public class StudyStatusPresenter extends BasePresenter implements StudyStatusContract.Presenter {
    private StudyStatusContract.View view;
    private StudyStatusContract.Repo repo;
    private ResourceInterface resourceConverter;

    /**
     * Stays null until getUserInfo succeeds; until then getUserRank returns DEFAULT_RANK.
     */
    private UserDetails userDetailsInstance;
    private final int DEFAULT_RANK = 1;

    @Inject
    StudyStatusPresenter(StudyStatusContract.View view,
                         StudyStatusContract.Repo repo,
                         ResourceInterface resourceConverter) {
        this.view = view;
        this.repo = repo;
        this.resourceConverter = resourceConverter;
    }

    @Override
    public void initCategoryList() {

        // For each chosen category, its books are read locally and turned into one CategoryType.
        // Because flatMapSingle merges results, list order can follow completion order rather than
        // preference order.
        final Single<List<CategoryType>> localCategoryListResponse = getFilteredStudyPreferencesObservable()
                .flatMapSingle(item -> repo.getSubCategoryFromLocal(item.getId())
                        .compose(categoryTransformer_getSubCategoriesOfCategoryWithProgress(item))).toList();

        // Same pipeline as the local one, but each category's books are fetched from the remote
        // repo.
        final Single<List<CategoryType>> remoteCategoryListResponse = getFilteredStudyPreferencesObservable()
                .flatMapSingle(item -> repo.getSubCategoryFromRemote(item.getId())
                        .compose(categoryTransformer_getSubCategoriesOfCategoryWithProgress(item))).toList();

        // Concat emits the local list first and then the remote list, so setCategories may run
        // twice, with cached data and then fresh data. If the local source fails, the remote
        // result never arrives.
        compositeDisposable.add(Single.concat(localCategoryListResponse, remoteCategoryListResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> view.showLoadingProgress(true))
                .flatMap(list -> Flowable.fromIterable(list)
                        .filter(type -> !type.getSubStudyTypeList().isEmpty())
                        .toList()
                        .toFlowable())
                .subscribeWith(new DisposableSubscriber<List<CategoryType>>() {
                    @Override
                    public void onNext(List<CategoryType> list) {
                        view.setCategories(list);

                    }

                    @Override
                    public void onError(Throwable t) {
                        // The view reference is checked before the loading indicator is hidden and
                        // the error is passed to seeIfNoInternet.
                        if (view != null) {
                            view.showLoadingProgress(false);
                            seeIfNoInternet(t);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    @NonNull
    @VisibleForTesting
    SingleTransformer<List<BookResponse>, CategoryType> categoryTransformer_getSubCategoriesOfCategoryWithProgress(CategoryPreferenceItem item) {
        return singleObs -> singleObs.flatMapObservable(Observable::fromIterable)
                .flatMapSingle(response -> repo.getProgressOfSubCategory(response.getBookId(), item.getId())
                        .map(progress -> {
                            SubCategoryType subCategoryType = CategoryMapper.mapToSubCategoryType(response);
                            subCategoryType.setProgress(progress);
                            return subCategoryType;
                        }))
                .sorted((one, other) -> Double.compare(other.getProgressFromTotal(),(one.getProgressFromTotal())))
                .toList()
                .map(books -> new CategoryType(item.getName(), 0, books));
    }

    @VisibleForTesting
    Observable<CategoryPreferenceItem> getFilteredStudyPreferencesObservable() {
        // Flattens the stored preference list and keeps only the items marked as chosen; it is
        // subscribed anew for the local and the remote pipeline.
        return repo.getAllStudyHistoryAndPref()
                .flatMapObservable(Observable::fromIterable)
                .filter(CategoryPreferenceItem::isChosen);
    }

    @Override
    public void getUserInfo() {
        // Rank, then points, then name are read one after another and combined into one
        // UserDetails. A failure in any of the three reaches the empty onError, so the view is not
        // updated.
        repo.getUserRank()
                .flatMap(userRank -> repo.getUserPoint().flatMap(userPoints -> repo.loadUserName().map(userName -> new UserDetails(userRank, userPoints, userName))))
                .subscribe(new DisposableSingleObserver<UserDetails>() {
                    @Override
                    public void onSuccess(UserDetails details) {
                        // This must be assigned before the next line, because getUserRank reads
                        // this field to choose the rank string.
                        userDetailsInstance = details;
                        view.setUserRankAndPoints(resourceConverter.getString(ResourceConvertUtil.getStringRank(getUserRank())), details.getPoints());
                        view.setImageRank(ResourceConvertUtil.getRankImageRes(details.getRank()));
                        view.setUserName(details.getName());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public int getUserRank() {
        // Falls back to rank 1 when no user details have loaded yet.
        if (userDetailsInstance != null) {
            return userDetailsInstance.getRank();
        } else {
            return DEFAULT_RANK;
        }
    }

    @Override
    public void checkHintWasShown() {
        // The flag is saved after the hint is shown, so later calls skip the hint.
        if (!repo.isStudyStatusScreenHintWasShown()) {
            view.showHint();
            repo.setStudyStatusScreenHintWasShown(true);
        }
    }

    /**
     * Holds the three values read in getUserInfo so they reach onSuccess as a single result.
     */
    private class UserDetails {
        private int rank;
        private int points;
        private String name;

        UserDetails(int rank, int points, String name) {
            this.rank = rank;
            this.points = points;
            this.name = name;
        }

        public int getRank() {
            return rank;
        }

        public int getPoints() {
            return points;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
