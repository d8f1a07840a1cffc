/*
 * A Dagger factory that builds a new PrefsImpl on each get call, passing the context from the
 * injected provider; create is a static shortcut for the constructor.
 */
package com.miderex.psheeta.data.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefsImpl_Factory implements Factory<PrefsImpl> {
    private final Provider<Context> contextProvider;

    public PrefsImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PrefsImpl get() {
        return new PrefsImpl(contextProvider.get());
    }

    public static PrefsImpl_Factory create(Provider<Context> contextProvider) {
        return new PrefsImpl_Factory(contextProvider);
    }
}
