/*
 * Dagger subcomponent that uses EditStudyOrderModule to fill the injected fields of an
 * EditStudyOrderFragment.
 */
package com.miderex.psheeta.screen.main.views.editstudyorder.injection;

import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderFragment;

import dagger.Subcomponent;

@Subcomponent(modules = EditStudyOrderModule.class)
public interface EditStudyOrderComponent {

	void inject(EditStudyOrderFragment fragment);
}
