/*
 * Root Dagger component for the app, assembled from AppModule, DataModule and LibraryModule, with
 * one plus method per screen that opens a child graph. Because it is @Singleton, singleton-scoped
 * bindings such as the EventBus from LibraryModule live as long as this component. Each plus
 * overload is chosen by its module argument type, and the returned component can use every binding
 * of this parent as well as its own module.
 */
package com.miderex.psheeta.core.injection;

import com.miderex.psheeta.data.injection.DataModule;
import com.miderex.psheeta.screen.main.injection.MainActivityComponent;
import com.miderex.psheeta.screen.main.injection.MainActivityModule;
import com.miderex.psheeta.screen.main.views.editstudyorder.injection.EditStudyOrderComponent;
import com.miderex.psheeta.screen.main.views.editstudyorder.injection.EditStudyOrderModule;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.injection.ChooseStudyComponent;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.injection.ChooseStudyModule;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.injection.FriendsUpdateComponent;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.injection.FriendsUpdateModule;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.injection.StudyStatusComponent;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.injection.StudyStatusModule;
import com.miderex.psheeta.screen.main.views.userrank.injection.UserRankComponent;
import com.miderex.psheeta.screen.main.views.userrank.injection.UserRankModule;
import com.miderex.psheeta.screen.signup.choosestudypreference.injection.ChooseStudyPreferenceComponent;
import com.miderex.psheeta.screen.signup.choosestudypreference.injection.ChooseStudyPreferenceModule;
import com.miderex.psheeta.screen.signup.choosetime.injection.ChooseTimeComponent;
import com.miderex.psheeta.screen.signup.choosetime.injection.ChooseTimeModule;
import com.miderex.psheeta.screen.signup.welcome.injection.WelcomeComponent;
import com.miderex.psheeta.screen.signup.welcome.injection.WelcomeModule;
import com.miderex.psheeta.screen.study.injection.StudyComponent;
import com.miderex.psheeta.screen.study.injection.StudyModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Supporting a new screen needs a new plus overload here taking that screen's module; without it
 * that screen's component cannot be obtained from this graph.
 */
@Singleton
@Component(modules = {AppModule.class, DataModule.class, LibraryModule.class})
public interface AppComponent {

    // Each call builds a new child component, so state scoped to it is not shared between calls.
    MainActivityComponent plus(MainActivityModule module);

    EditStudyOrderComponent plus(EditStudyOrderModule module);

    ChooseStudyComponent plus(ChooseStudyModule module);

    FriendsUpdateComponent plus(FriendsUpdateModule module);

    StudyStatusComponent plus(StudyStatusModule module);

    UserRankComponent plus(UserRankModule module);

    ChooseStudyPreferenceComponent plus(ChooseStudyPreferenceModule module);

    ChooseTimeComponent plus(ChooseTimeModule module);

    WelcomeComponent plus(WelcomeModule module);

    StudyComponent plus(StudyModule module);
}
