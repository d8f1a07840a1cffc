/*
 * Supplies the study status view, presenter and repo bindings. The view instance is passed in when
 * the module is created.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusContract;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class StudyStatusModule {

    StudyStatusContract.View view;

    /**
     * The view must be given at construction, since providesView returns it as is.
     */
    public StudyStatusModule(StudyStatusContract.View views) {
        view = views;
    }

    @Provides
    public StudyStatusContract.View providesView() {
        return view;
    }

    @Provides
    public StudyStatusContract.Presenter providesPresenter(StudyStatusPresenter presenter) {
        return presenter;
    }

    @Provides
    public StudyStatusContract.Repo providesRepo(RepoImpl repo){
        return repo;
    }



}
