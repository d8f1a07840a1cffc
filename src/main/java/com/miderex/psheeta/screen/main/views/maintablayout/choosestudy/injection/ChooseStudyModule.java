/*
 * Dagger module binding the three choose-study contract types. View is the instance handed to the
 * constructor, while Presenter and Repo are narrowed from the concrete ChooseStudyPresenter and
 * RepoImpl that Dagger passes in as parameters.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyContract;
import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyPresenter;

import dagger.Provides;

@dagger.Module
public class ChooseStudyModule {

    /**
     * Kept for the module's whole life and returned unchanged by providesView; a null here
     * surfaces later as the view factory's non-null failure.
     */
    ChooseStudyContract.View view;

    public ChooseStudyModule(ChooseStudyContract.View view){
        this.view = view;
    }

    @Provides
    public ChooseStudyContract.View providesView(){
        return view;
    }

    @Provides
    public ChooseStudyContract.Presenter providesPresenter(ChooseStudyPresenter presenter){
        return presenter;
    }


    @Provides
    public ChooseStudyContract.Repo providesRepo(RepoImpl repoImpl){return repoImpl;}
}
