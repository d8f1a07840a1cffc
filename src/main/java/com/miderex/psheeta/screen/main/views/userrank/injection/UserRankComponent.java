/*
 * Subcomponent that applies UserRankModule's bindings when filling a UserRankFragment's injected
 * fields.
 */
package com.miderex.psheeta.screen.main.views.userrank.injection;

import com.miderex.psheeta.screen.main.views.userrank.UserRankFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {UserRankModule.class})
public interface UserRankComponent {

    void inject(UserRankFragment fragment);
}
