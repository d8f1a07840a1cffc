/*
 * Binds MainActivity's contract for injection: the view is the instance passed in, and the
 * presenter and repo interfaces map to MainActivityPresenter and RepoImpl. None of these methods
 * is scoped here.
 */
package com.miderex.psheeta.screen.main.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.main.MainActivityContract;
import com.miderex.psheeta.screen.main.MainActivityPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the view given at construction and maps the contract interfaces to
 * MainActivityPresenter and RepoImpl.
 */
@Module
public class MainActivityModule {
    /**
     * Set once by the constructor, and every request for the View binding returns this same
     * object.
     */
    private final MainActivityContract.View view;

    public MainActivityModule(MainActivityContract.View view) {
        this.view = view;
    }

    @Provides
    MainActivityContract.View providesView() {
        return view;
    }

    @Provides
    MainActivityContract.Presenter providesPresenter(MainActivityPresenter presenter) {
        return presenter;
    }

    @Provides
    MainActivityContract.Repo providesRepo(RepoImpl repo) {
        return repo;
    }
}
