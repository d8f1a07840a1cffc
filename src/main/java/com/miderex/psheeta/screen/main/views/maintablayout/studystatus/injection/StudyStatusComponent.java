/*
 * Dagger subcomponent that injects the study status fragment using StudyStatusModule's bindings.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus.injection;

import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {StudyStatusModule.class})
public interface StudyStatusComponent {

    // Fills the fragment's injected fields from this component's graph.
    void inject(StudyStatusFragment studyStatusFragment);
}
