package com.miderex.psheeta.screen.main;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose configuration carries a fixed locale, with the layout direction of that
 * locale (right to left for Hebrew), whatever the device is set to.
 */
public class ContextWrapper extends android.content.ContextWrapper {

    public ContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale newLocale) {
        // A copy, so the base context's own configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // Formatting with the default locale (dates, numbers) follows the same locale.
        Locale.setDefault(newLocale);
        configuration.setLocale(newLocale);
        configuration.setLayoutDirection(newLocale);
        // The returned context resolves resources in newLocale; the context passed in keeps its
        // own.
        return new ContextWrapper(context.createConfigurationContext(configuration));
    }
}
