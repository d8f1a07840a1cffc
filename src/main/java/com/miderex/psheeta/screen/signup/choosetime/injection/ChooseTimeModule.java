/*
 * Dagger module that supplies the choose-time screen's view, presenter and repository. The view is
 * the instance passed in at construction. The presenter and repo are bound from concrete types
 * that Dagger injects.
 */
package com.miderex.psheeta.screen.signup.choosetime.injection;

import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimeContract;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ChooseTimeModule {

    private final ChooseTimeContract.View view;
    public static final String ACTIVITY_CONTEXT = "ActivityContext";

    public ChooseTimeModule(ChooseTimeContract.View view) {
        this.view = view;
    }

    @Provides
    public ChooseTimeContract.View providesView() {
        return view;
    }

    @Provides
    public ChooseTimeContract.Presenter providePresenter(ChooseTimePresenter presenter) {
        return presenter;
    }

    /**
     * This compiles only because BaseContract.Repo is assignable to ChooseTimeContract.Repo, so
     * the shared repo serves this screen without a cast.
     */
    @Provides
    public ChooseTimeContract.Repo providesRepo (BaseContract.Repo repo){
        return repo;
    }
}
