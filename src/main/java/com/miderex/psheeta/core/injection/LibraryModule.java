/*
 * Dagger module exposing the process-wide default EventBus as a singleton binding, so every
 * injected class shares one bus.
 */
package com.miderex.psheeta.core.injection;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@Module
public class LibraryModule {

    @Provides
    @Singleton
    EventBus providesEventBus() {
        return EventBus.getDefault();
    }
}
