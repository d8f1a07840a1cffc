package com.miderex.psheeta.core.injection;

import android.app.Application;
import android.content.Context;

import com.miderex.psheeta.util.ResourceConvertUtil;
import com.miderex.psheeta.util.ResourceInterface;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Supplies the application, its context, the resource converter and the two schedulers the
 * presenters work with: io to subscribe on, the Android main thread to observe on.
 */
@Module
public class AppModule {

    /**
     * The same object is returned both as the Application and as the Context.
     */
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return application;
    }

    /**
     * The Context is the Application itself, so holding it never keeps an activity alive.
     */
    @Provides
    @Singleton
    Context providesContext(Application application) {
        return application;
    }

    /**
     * Not scoped: each request calls Schedulers.io(), which returns RxJava's one shared io
     * scheduler.
     */
    @Provides
    @Named("SUBSCRIBE_SCH")
    Scheduler providesSubscribeScheduler() {
        return Schedulers.io();
    }

    @Provides
    @Named("OBSERVE_SCH")
    Scheduler providesObserveScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Provides
    @Singleton
    ResourceInterface providesResourceConverter(ResourceConvertUtil resourceConvertUtil) {
        return resourceConvertUtil;
    }
}
