/*
 * Dagger module that binds the welcome screen's contract types. The view is passed in at
 * construction, the presenter is taken from an injected WelcomePresenter, and the repository is
 * taken from the shared BaseContract.Repo.
 */
package com.miderex.psheeta.screen.signup.welcome.injection;

import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.screen.signup.welcome.WelcomeContract;
import com.miderex.psheeta.screen.signup.welcome.WelcomePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class WelcomeModule {

    /**
     * Kept for the module's lifetime and returned as-is by every providesView call.
     */
    private final WelcomeContract.View view;

    public WelcomeModule(WelcomeContract.View view) {
        this.view = view;
    }

    @Provides
    public WelcomeContract.View providesView() {
        return view;
    }

    @Provides
    public WelcomeContract.Presenter providesPresenter(WelcomePresenter presenter) {
        return presenter;
    }

    @Provides
    public WelcomeContract.Repo providesRepo(BaseContract.Repo repo) {
        return repo;
    }
}
