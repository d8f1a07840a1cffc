package com.miderex.psheeta.core;

import android.app.Application;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.injection.AppComponent;
import com.miderex.psheeta.core.injection.AppModule;
import com.miderex.psheeta.core.injection.DaggerAppComponent;

import io.realm.Realm;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Starts what every screen relies on: the local database, the default font and the object graph
 * that the screens inject themselves from.
 */
public class PsheetaApplication extends Application {

    /**
     * Calligraphy looks this path up in the app's assets; a view can override it with the fontPath
     * attribute.
     */
    private static final String DEFAULT_FONT = "fonts/OpenSansHebrew-Regular.ttf";

    public static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm must be initialised before any screen or repository opens a Realm, so this runs
        // first.
        Realm.init(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(DEFAULT_FONT)
                .setFontAttrId(R.attr.fontPath)
                .build());
        // Null until this line runs, so nothing may read it before onCreate finishes.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }
}
