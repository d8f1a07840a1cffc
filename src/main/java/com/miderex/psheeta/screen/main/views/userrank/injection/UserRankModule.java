/*
 * Supplies the user rank bindings around a single fragment instance. The view passed to the
 * constructor is served as the View, and the Presenter and Repo interfaces are mapped to their
 * concrete classes.
 */
package com.miderex.psheeta.screen.main.views.userrank.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.main.views.userrank.UserRankContract;
import com.miderex.psheeta.screen.main.views.userrank.UserRankPresenter;

import dagger.Provides;

@dagger.Module
public class UserRankModule {
    private final UserRankContract.View view;


    public UserRankModule(UserRankContract.View view) {
        this.view = view;
    }

    @Provides
    UserRankContract.View providesView() {
        return view;
    }

    @Provides
    UserRankContract.Presenter providesPresenter(UserRankPresenter presenter) {
        return presenter;
    }

    @Provides
    UserRankContract.Repo providesRepo(RepoImpl repo) {
        return repo;
    }
}
