/*
 * Declares the three roles of the edit-study-order screen. The View receives category lists with a
 * time limit and shows a notice when nothing is left to add. The Presenter takes user actions and
 * saved-state bundles. The Repo exposes stored preferences, daily minutes, the full category list
 * and a remote send as Rx types. The presenter sits in the middle: it reads and writes through
 * Repo and pushes the results to View.
 */
package com.miderex.psheeta.screen.main.views.editstudyorder;

import android.os.Bundle;

import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface EditStudyOrderContract {

    interface View {

        void setChosenCategory(List<CategoryPreferenceItem> list, int maxTime);

        void setCategoriesToDialog(List<CategoryPreferenceItem> allCategories, int maxTime);

        void addToChosenCategories(List<CategoryPreferenceItem> categories, int maxTime);

        void showNoMoreCategories();
    }

    interface Presenter {


        void getStudiesList(Bundle savedInstance);

        /**
         * totalTime is a float here, while Repo.saveDailyMinutes takes an int, so the presenter
         * truncates it before saving.
         */
        void saveNewList(List<CategoryPreferenceItem> chosenStudyPresenceList, float totalTime);

        void saveNewTime(float time);

        void getAllStudiesListFromServer();

        void addStudiesPreferences(List<CategoryPreferenceItem> selected);

        List<CategoryPreferenceItem> getTemporaryChosen();

        void saveInstance(Bundle outState);
    }

    interface Repo {


        Single<List<CategoryPreferenceItem>> getStudyPreferences();

        Completable saveStudyPreferences(List<CategoryPreferenceItem> items);

        Single<List<CategoryPreferenceItem>> getAllCategoriesFromServer();

        Completable saveDailyMinutes(int totalTime);

        Single<Integer> getDailyMinutes();

        Completable sendTimeAndChosenCategories();

        /**
         * Unlike the Single getters, this Observable may emit more than one list; the presenter
         * filters each emission separately.
         */
        Observable<List<CategoryPreferenceItem>> getAllCategories();
    }
}
