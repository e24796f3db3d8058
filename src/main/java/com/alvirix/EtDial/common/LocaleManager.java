package com.alvirix.EtDial.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.alvirix.EtDial.settings.LanguageTypeEnum;

/**
 * Puts a language on a context's resources. Locale.getDefault() is left alone, so it stays the
 * device's language.
 */
public class LocaleManager {

    public static void setNewLocale(Context context, LanguageTypeEnum languageTypeEnum) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(languageTypeEnum.getLocale());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
