package com.alvirix.EtDial.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.alvirix.EtDial.ETApplication;

import java.util.Locale;

/**
 * This provides access to settings and user preferences.
 */
public class SettingsProvider {
    // shared preference key to save all settings.
    private static final String APP_SHARED_PREFERENCE_KEY = "kuku.shared.pref.key";

    // settings preferences keys
    private static final String SETTINGS_SHARED_PREFERENCE_LANGUAGE_KEY =
            "settings.shared.pref.lang.key";

    private static final String SETTINGS_SHARED_PREFERENCE_BOOKMARK_REQUESTS_KEY =
            "settings.shared.pref.bookmark.requests.key";

    private static final String SETTINGS_SHARED_PREFERENCE_BOOKMARK_RECONFIRMATION_KEY =
            "settings.shared.pref.bookmark.reconfirmation.key";

    private static final String SETTINGS_SHARED_PREFERENCE_TUTOR_PICKING_CONTACT_KEY =
            "settings.shared.pref.tutor.picking.contact.key";

    public static final String LANGUAGE_CHANGE_BROAD_CAST_KEY = "lang.change.broad.cast.key";

    private static SettingsProvider provider;

    private static SharedPreferences sharedPreferences;

    private SettingsProvider() {
        // private constructor
    }

    /**
     * Created lazily; synchronized so concurrent first calls get one instance.
     */
    public synchronized static SettingsProvider getInstance() {
        if (provider == null) {
            provider = new SettingsProvider();
        }
        return provider;
    }

    /**
     * get shared preference object which is used to save settings shared preferences like
     * user's language.
     */
    public synchronized SharedPreferences getSharedPreferences() {
        // Opened once from the application context and cached for the process.
        if (sharedPreferences == null) {
            Context context = ETApplication.getContext();
            sharedPreferences = context.getSharedPreferences(APP_SHARED_PREFERENCE_KEY,
                    Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Get language tag of current selected language of the user.
     *      it first tries to see if a user language is saved, if not
     *      it returns the language of the phone in terms of this app.
     */
    public LanguageTypeEnum getCurrentLanguage() {
        // The saved value is the enum name, e.g. "AMHARIC". When nothing is saved, the default is
        // no enum name, so valueOf throws and the catch falls back: device "fr" gives FRENCH,
        // device "de" gives ENGLISH.
        SharedPreferences prefs = getSharedPreferences();
        LanguageTypeEnum language = null;
        try {
            String savedLanguage = prefs.getString(SETTINGS_SHARED_PREFERENCE_LANGUAGE_KEY, "");
            language = LanguageTypeEnum.valueOf(savedLanguage);
        } catch (Exception e) {
            // try to get default language
            language = LanguageTypeEnum.getByLanguageCode(Locale.getDefault().getLanguage());
            if (language == null) {
                // no suitable language found. return default application language.
                language = LanguageTypeEnum.getDefaultLanguageType();
            }
        }
        return language;
    }

    public void updateUserLanguage(LanguageTypeEnum languageTypeEnum) {
        SharedPreferences prefs = getSharedPreferences();
        // commit() writes synchronously, so broadcast receivers already read the new value. A null
        // argument throws here and is swallowed: nothing is saved and nothing is broadcast.
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(SETTINGS_SHARED_PREFERENCE_LANGUAGE_KEY, languageTypeEnum.name());
            editor.commit();

            // inform other broadcast receivers.
            Intent localIntent = new Intent(LANGUAGE_CHANGE_BROAD_CAST_KEY);
            // Local broadcast only; it reaches receivers inside this app.
            LocalBroadcastManager.getInstance(ETApplication.getContext()).sendBroadcast(localIntent);
        } catch (Exception e) {
            // failed
        }
    }

    /**
     * is user intended to book mark requests or not. By default it it true from our side.
     */
    public boolean isBookmarkRequests() {
        SharedPreferences prefs = getSharedPreferences();
        try {
            // True until the user turns it off; read errors also give true.
            return prefs.getBoolean(SETTINGS_SHARED_PREFERENCE_BOOKMARK_REQUESTS_KEY, true);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * update bookmark request preference of the settings for future usage.
     * @param isBookMarkRequest
     */
    public void updateBookmarkRequests(boolean isBookMarkRequest) {
        SharedPreferences prefs = getSharedPreferences();
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(SETTINGS_SHARED_PREFERENCE_BOOKMARK_REQUESTS_KEY, isBookMarkRequest);
            editor.commit();
        } catch (Exception e) {
            // failed
        }
    }

    /**
     * get bookmark reconfirmation preference.
     */
    public boolean userWantsReconfirmation() {
        SharedPreferences prefs = getSharedPreferences();
        try {
            // Reconfirmation is on by default too, and read errors also give true.
            return prefs.getBoolean(SETTINGS_SHARED_PREFERENCE_BOOKMARK_RECONFIRMATION_KEY, true);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Update reconfirmation preference whenever user will set bookmark reconfirmation preference
     * on settings activity.
     * @param wantsConfirmation
     */
    public void updateReconfirmationPreference(boolean wantsConfirmation) {
        SharedPreferences prefs = getSharedPreferences();
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(SETTINGS_SHARED_PREFERENCE_BOOKMARK_RECONFIRMATION_KEY, wantsConfirmation);
            editor.commit();
        } catch (Exception e) {
            // failed
        }
    }

    /**
     * Do user has learned picking contacts learning experience.
     */
    public boolean hasUserLearnedPickingContacts() {
        SharedPreferences prefs = getSharedPreferences();
        try {
            // False until setUserLearnedPickingContacts(true) is called; read errors also return
            // false.
            return prefs.getBoolean(SETTINGS_SHARED_PREFERENCE_TUTOR_PICKING_CONTACT_KEY, false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Set picking contact tutorial is seen.
     * @param isSeen
     */
    public void setUserLearnedPickingContacts(boolean isSeen) {
        SharedPreferences prefs = getSharedPreferences();
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(SETTINGS_SHARED_PREFERENCE_TUTOR_PICKING_CONTACT_KEY, isSeen);
            editor.commit();
        } catch (Exception e) {
            // failed
        }
    }
}
