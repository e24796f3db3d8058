/*
 * On each broadcast it receives, stores the constant matching the device's default language as the
 * user's language, which also sends SettingsProvider's local language-change broadcast.
 */
package com.alvirix.EtDial.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

public class LocaleChangeBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SettingsProvider.getInstance()
                .updateUserLanguage(LanguageTypeEnum.getByLanguageCode(Locale.getDefault().getLanguage()));
    }
}
