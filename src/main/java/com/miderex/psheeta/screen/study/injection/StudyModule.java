/*
 * Supplies the study screen's bindings. It provides the view given at construction, and exposes
 * StudyPresenter and RepoImpl as the contract's Presenter and Repo interfaces. Code that depends
 * on these asks only for the interfaces.
 */
package com.miderex.psheeta.screen.study.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.study.StudyContract;
import com.miderex.psheeta.screen.study.StudyPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class StudyModule {
    private final StudyContract.View mView;

    public StudyModule(StudyContract.View view) {
        mView = view;
    }

    @Provides
    StudyContract.View providesView() {
        return mView;
    }

    @Provides
    StudyContract.Presenter providesPresenter(StudyPresenter presenter) {
        return presenter;
    }

    @Provides
    StudyContract.Repo providesRepo(RepoImpl repo) {
        return repo;
    }
}
