package com.alvirix.EtDial;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.alvirix.EtDial.common.LocaleManager;
import com.alvirix.EtDial.common.PermissionDenied;
import com.alvirix.EtDial.settings.LanguageTypeEnum;
import com.alvirix.EtDial.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities: starts them in the saved language, follows language changes and
 * asks for the permissions that dialling and picking contacts need.
 */
public class ETAActivity extends AppCompatActivity {

    private static final int PERMISSIONS_REQUEST_CODE = 1;

    // permissions needed to dial USSD codes and to read picked contacts
    private static final String[] PERMISSIONS = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS
    };

    // SettingsProvider broadcasts a language change once the new language is saved
    private BroadcastReceiver languageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadResourcesForLocaleChange();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before any view is inflated, so the activity starts in the saved language.
        LocaleManager.setNewLocale(this, SettingsProvider.getInstance().getCurrentLanguage());
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).registerReceiver(languageChangeReceiver,
                new IntentFilter(SettingsProvider.LANGUAGE_CHANGE_BROAD_CAST_KEY));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(languageChangeReceiver);
        super.onDestroy();
    }

    /**
     * Returns when every permission is granted. Otherwise it asks for the missing ones and throws
     * PermissionDenied, so the caller drops the action; the user repeats it once granted.
     */
    public void askForPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    missingPermissions.toArray(new String[missingPermissions.size()]), PERMISSIONS_REQUEST_CODE);
            throw new PermissionDenied();
        }
    }

    /**
     * Puts the saved language on the application's resources (the enums' labels read them) and on
     * this activity's. Subclasses reload their texts after calling it.
     */
    public void reloadResourcesForLocaleChange() {
        LanguageTypeEnum language = SettingsProvider.getInstance().getCurrentLanguage();
        LocaleManager.setNewLocale(ETApplication.getContext(), language);
        LocaleManager.setNewLocale(this, language);
    }
}
