package com.alvirix.EtDial;

import android.app.Application;
import android.content.Context;

import com.alvirix.EtDial.common.LocaleManager;
import com.alvirix.EtDial.settings.SettingsProvider;

/**
 * The application. It gives the rest of the app its context and starts it in the saved language.
 */
public class ETApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // SettingsProvider reads its preferences through getContext, so it is set first.
        LocaleManager.setNewLocale(this, SettingsProvider.getInstance().getCurrentLanguage());
    }

    public static Context getContext() {
        return context;
    }
}
