/*
 * Declares the three roles of the main screen. Repo supplies the user name, points, rank and
 * status as RxJava Single and Completable values, plus two synchronous setters. View shows
 * navigation, sharing and rank-up results. Presenter takes lifecycle, drawer and share events and
 * drives the other two.
 */
package com.miderex.psheeta.screen.main;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface MainActivityContract {
    interface Repo {
        Single<String> loadUserName();

        Completable addPoints(int points);

        Single<Integer> checkUpdatedRank();

        Completable sendStatus(String status);

        void resetPoints(int points);

        void saveUserName(String userName);
    }

    interface View {

        void showChooseStudyInViewPager();

        void openWebWithUrl(String url);

        void closeNavigationDrawer();

        void shareApp(String appDetails);

        /**
         * rank is the rank number from the presenter, not a drawable id.
         */
        void showRankUpPopup(String title, String subTitle, Integer rank, int pointsAdded, String status);
    }

    interface Presenter {
        void onResume();

        /**
         * The argument is the drawable resource id that identifies the clicked drawer row, read
         * back from the icon's tag, not the row position.
         */
        void onNavigationDrawerItemClick(Integer icon);

        void onShareEvent(String details);

        void setFakePoints();
    }
}
