package com.miderex.psheeta.screen.signup.choosestudypreference;

import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Splits the study-preference page into a view that shows the ranked category list and the next
 * button, a presenter that loads and saves the list, and a repo that supplies stored preferences,
 * daily minutes and all categories.
 */
public interface ChooseStudyPreferenceContract {

    interface View {
        void displayNextButton();

        void hideNextButton();

        void initStudyPreference(List<CategoryPreferenceItem> list, int maxTime);

        void showNotEnoughTimeDialog();

        /**
         * Emits each time the not-enough-time dialog is dismissed with back; the presenter turns
         * that into a step back.
         */
        Observable<Object> getDialogBackObs();

        void showErrorMessage(int messageId);

        boolean isListEmpty();
    }

    interface Presenter {
        void goToNextFragment(List<CategoryPreferenceItem> chosenStudyPresenceList);

        void init();

        /**
         * Loads the full category list, the fallback when no preferences are stored.
         */
        void getInitialList();
    }

    interface Repo {
        Single<Integer> getDailyMinutes();

        Single<List<CategoryPreferenceItem>> getStudyPreferences();

        Observable<List<CategoryPreferenceItem>> getAllCategories();

        Completable saveStudyPreferences(List<CategoryPreferenceItem> preferences);

        Completable sendTimeAndChosenCategories();

        Completable saveChosenCategoryLocally(List<CategoryPreferenceItem> chosenCategories);
    }
}
