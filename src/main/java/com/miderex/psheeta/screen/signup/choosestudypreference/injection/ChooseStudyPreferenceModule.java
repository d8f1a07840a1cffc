/*
 * Dagger module that binds the choose-study-preference contract types. The View is the instance
 * passed to the constructor, the Presenter is a ChooseStudyReferencePresenter, and the Repo is the
 * shared BaseContract.Repo.
 */
package com.miderex.psheeta.screen.signup.choosestudypreference.injection;

import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceContract;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyReferencePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ChooseStudyPreferenceModule {

    private final ChooseStudyPreferenceContract.View view;

    public ChooseStudyPreferenceModule(ChooseStudyPreferenceContract.View view) {
        this.view = view;
    }

    @Provides
    public ChooseStudyPreferenceContract.View providesView() {
        return view;
    }

    @Provides
    public ChooseStudyPreferenceContract.Presenter providePresenter(ChooseStudyReferencePresenter presenter) {
        return presenter;
    }

    /**
     * Returning baseRepo as this contract's Repo compiles only if BaseContract.Repo is a subtype
     * of ChooseStudyPreferenceContract.Repo.
     */
    @Provides
    public ChooseStudyPreferenceContract.Repo providesRepo(BaseContract.Repo baseRepo) {
        return baseRepo;
    }
}
