/*
 * Dagger subcomponent that fills a WelcomeFragment's injected members from WelcomeModule's
 * bindings.
 */
package com.miderex.psheeta.screen.signup.welcome.injection;

import com.miderex.psheeta.screen.signup.welcome.WelcomeFragment;

import dagger.Subcomponent;

@Subcomponent(modules = WelcomeModule.class)
public interface WelcomeComponent {
    void inject(WelcomeFragment fragment);
}
