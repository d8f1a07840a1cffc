/*
 * Contract interfaces shared by all screens: a view that can report lost connectivity, a presenter
 * that can be detached and given such a view, and one combined repository.
 */
package com.miderex.psheeta.core;

import com.miderex.psheeta.screen.main.MainActivityContract;
import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderContract;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyContract;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdateContract;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusContract;
import com.miderex.psheeta.screen.main.views.userrank.UserRankContract;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceContract;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimeContract;
import com.miderex.psheeta.screen.signup.welcome.WelcomeContract;
import com.miderex.psheeta.screen.study.StudyContract;

import javax.inject.Singleton;

public interface BaseContract {
    interface View {
        void showNoInternetMessage();
    }

    interface Presenter {
        void detach();

        void setBaseView(View baseView);
    }

    @Singleton
    interface Repo extends ChooseTimeContract.Repo, WelcomeContract.Repo, ChooseStudyPreferenceContract.Repo,
            UserRankContract.Repo, StudyStatusContract.Repo, FriendsUpdateContract.Repo, ChooseStudyContract.Repo,
            EditStudyOrderContract.Repo, StudyContract.Repo, MainActivityContract.Repo {
    }
}
