/*
 * Lists the languages the app can show, pairing each with a string resource for its label and a
 * Locale built from its two-letter code. getByLanguageCode matches a code against each constant's
 * locale. getLocalLanguageTypes builds the selectable list from four fixed entries plus the device
 * language when that matches another constant. ENGLISH is the fallback.
 */
package com.alvirix.EtDial.settings;

import android.content.Context;

import com.alvirix.EtDial.ETApplication;
import com.alvirix.EtDial.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public enum LanguageTypeEnum {
    ENGLISH(R.string.language_type_enum_english) {
        @Override
        public Locale getLocale() {
            return new Locale("en");
        }
    },
    AMHARIC(R.string.language_type_enum_amharic) {
        @Override
        public Locale getLocale() {
            return new Locale("am");
        }
    },
    OROMIFA(R.string.language_type_enum_oromifa) {
        @Override
        public Locale getLocale() {
            return new Locale("om");
        }
    },
    TIGRIGNA(R.string.language_type_enum_tigrigna) {
        @Override
        public Locale getLocale() {
            return new Locale("ti");
        }
    },
    FRENCH(R.string.language_type_enum_french) {
        @Override
        public Locale getLocale() {
            return new Locale("fr");
        }
    },
    SPANISH(R.string.language_type_enum_spanish) {
        @Override
        public Locale getLocale() {
            return new Locale("es");
        }
    };

    /**
     * Holds the string resource id of the display label, which toString reads.
     */
    int resourceId;
    LanguageTypeEnum(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Each constant builds a new Locale on every call, and getByLanguageCode compares only its
     * language code.
     */
    public abstract Locale getLocale();

    @Override
    public String toString() {
        // The label is loaded from resources on every call, so the application context must be
        // set, and the text follows the current resource locale.
        Context context = ETApplication.getContext();
        return context.getResources().getString(resourceId);
    }

    public static LanguageTypeEnum getByLanguageCode(String languageCode) {
        for (LanguageTypeEnum languageTypeEnum : LanguageTypeEnum.values()) {
            if (languageTypeEnum.getLocale().getLanguage().equals(languageCode)) {
                return languageTypeEnum;
            }
        }
        // This is returned for any code without a matching constant, such as "de", so callers get
        // null.
        return null;
    }

    public static List<LanguageTypeEnum> getLocalLanguageTypes() {
        List<LanguageTypeEnum> languageTypeEnumList = new ArrayList<LanguageTypeEnum>();
        languageTypeEnumList.add(ENGLISH);
        languageTypeEnumList.add(AMHARIC);
        languageTypeEnumList.add(OROMIFA);
        languageTypeEnumList.add(TIGRIGNA);

        // add default language if it is not exists in local language list
        LanguageTypeEnum defLangEnum = getByLanguageCode(Locale.getDefault().getLanguage());
        // With a device language of "fr", FRENCH is appended as a fifth entry; with "am" it is
        // already present and the list stays at four.
        if (defLangEnum != null && (!languageTypeEnumList.contains(defLangEnum))) {
            languageTypeEnumList.add(defLangEnum);
        }
        return languageTypeEnumList;
    }

    public static LanguageTypeEnum getDefaultLanguageType() {
        return ENGLISH;
    }
}
