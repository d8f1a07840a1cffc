/*
 * Dagger module binding the three friends-update contract types. View is the instance given to the
 * constructor, while Presenter and Repo are narrowed from the FriendsUpdatePresenter and RepoImpl
 * that Dagger passes in, so the presenter's own view and repo come from these same bindings.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.injection;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdateContract;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdatePresenter;

import dagger.Provides;

@dagger.Module
public class FriendsUpdateModule {

    /**
     * Returned unchanged by providesView for as long as the module lives; a null here surfaces as
     * the view factory's non-null failure.
     */
    FriendsUpdateContract.View view;

    public FriendsUpdateModule(FriendsUpdateContract.View view){
        this.view = view;
    }

    @Provides
    public FriendsUpdateContract.View providesView(){
        return view;
    }

    @Provides
    public FriendsUpdateContract.Presenter providesPresenter(FriendsUpdatePresenter presenter){
        return presenter;
    }

    @Provides
    public FriendsUpdateContract.Repo providesRepo(RepoImpl repoImpl){return repoImpl;}
}
