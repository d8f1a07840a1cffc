/*
 * Dagger subcomponent that injects a StudyActivity with the bindings StudyModule supplies.
 */
package com.miderex.psheeta.screen.study.injection;

import com.miderex.psheeta.screen.study.StudyActivity;

import dagger.Subcomponent;

@Subcomponent(modules = { StudyModule.class })
public interface StudyComponent {
    void inject(StudyActivity studyActivity);
}
