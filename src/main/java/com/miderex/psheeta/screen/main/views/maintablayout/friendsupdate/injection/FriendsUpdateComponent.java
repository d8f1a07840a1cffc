/*
 * Dagger subcomponent that uses FriendsUpdateModule's bindings to fill the injectable fields of a
 * FriendsUpdateFragment through inject.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.injection;

import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdateFragment;

import dagger.Subcomponent;

@Subcomponent(modules = FriendsUpdateModule.class)
public interface FriendsUpdateComponent {

    void inject(FriendsUpdateFragment fragment);

}
