/*
 * Dagger subcomponent that injects a ChooseTimeFragment using the bindings from ChooseTimeModule.
 */
package com.miderex.psheeta.screen.signup.choosetime.injection;

import com.miderex.psheeta.screen.signup.choosetime.ChooseTimeFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {ChooseTimeModule.class})
public interface ChooseTimeComponent {
    void inject(ChooseTimeFragment fragment);
}
