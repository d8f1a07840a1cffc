/*
 * Defines the three roles of the study-choice screen: the presenter takes user taps and lifecycle
 * calls, the view exposes progress rings, labels and yesterday-section visibility, and the repo
 * supplies today's and yesterday's progress as single-value reactive results.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.choosestudy;

import io.reactivex.Single;

public interface ChooseStudyContract {

    interface Presenter {
        void playYesterday();
        void playToday();
        void init();
        void onCreate();
        void onDestroy();

    }

    interface View {

        void setStudiesClickEnabled(boolean enable);
        void changeDailyProgress(int progress);
        void changeYesterdayProgress(int progress);
        void changeDailyProgressViewToZero();
        void changeYesterdayProgressViewToZero();
        void showYesterdayView(boolean visible);
        boolean isYesterdayHidden();
        void changeDailyTextToRepeatLesson();
        void changeDailyTextToStartLesson();
    }

    interface Repo {
        /**
         * Emits one Float fraction; the presenter hides the yesterday section when it is negative
         * or exactly 1.
         */
        Single<Float> getYesterdayProgress();

        Single<Float> getTodayProgress();

        void clearAllStudyInfTemp();
    }
}
