/*
 * Dagger subcomponent that uses ChooseStudyModule's bindings to fill the injectable fields of a
 * ChooseStudyFragment through inject.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.injection;

import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyFragment;

import dagger.Subcomponent;

@Subcomponent(modules = ChooseStudyModule.class)
public interface ChooseStudyComponent {

    void inject(ChooseStudyFragment fragment);

}
