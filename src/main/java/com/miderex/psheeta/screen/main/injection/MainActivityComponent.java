package com.miderex.psheeta.screen.main.injection;

import com.miderex.psheeta.screen.main.MainActivity;

import dagger.Subcomponent;

/**
 * Injects MainActivity using the bindings from MainActivityModule.
 */
@Subcomponent(modules = {MainActivityModule.class})
public interface MainActivityComponent {

    // Fills the activity's @Inject presenter field.
    void inject(MainActivity activity);
}
