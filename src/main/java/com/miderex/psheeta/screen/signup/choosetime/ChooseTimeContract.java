/*
 * MVP contract for the choose-time screen. The View shows or clears the time choice and the next
 * button. The Presenter reacts to radio and dialog events and reports the custom hours and
 * minutes. The Repo reads and saves daily minutes asynchronously through RxJava Single and
 * Completable.
 */
package com.miderex.psheeta.screen.signup.choosetime;

import com.miderex.psheeta.util.ResourceConvertUtil;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ChooseTimeContract {
    interface View {
        void clearChoice();

        void hideNextButton();

        void displayNextButton();

        void displayChooseTimeDialog();

        /**
         * In ChooseTimeFragment, 0 means no option is preselected, and any other value is the id
         * of the radio button to check.
         */
        void initRadioGroup(Integer check);

        void setCostumeTimeTextView(String time);

        void goToNextFragment();
    }

    interface Presenter {
        void init();

        void timeChosen(int checkedId);

        void dialogDismissed();

        void moveToNextPage();

        void saveCustomTime(int hours, int minutes);

        void setResourceUtil(ResourceConvertUtil resourceUtil);

        int getHours();

        int getMinutes();
    }

    interface Repo {
        Single<Integer> getDailyMinutes();

        Completable saveDailyMinutes(int minutes);
    }


}
