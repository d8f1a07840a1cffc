/*
 * Dagger subcomponent that fills a ChooseStudyPreferenceFragment's injected fields from the
 * bindings in ChooseStudyPreferenceModule.
 */
package com.miderex.psheeta.screen.signup.choosestudypreference.injection;

import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceFragment;

import dagger.Subcomponent;

@Subcomponent(modules = ChooseStudyPreferenceModule.class)
public interface ChooseStudyPreferenceComponent {
    void inject(ChooseStudyPreferenceFragment chooseStudyPreferenceFragment);
}
