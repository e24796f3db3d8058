package com.alvirix.EtDial;

import android.graphics.Bitmap;

/**
 * A picked or typed contact: name, number and photo (null when it has none).
 */
public class Contact {

    String displayName;
    String phoneNumber;
    Bitmap contactPhoto;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Bitmap getContactPhoto() {
        return contactPhoto;
    }

    public void setContactPhoto(Bitmap contactPhoto) {
        this.contactPhoto = contactPhoto;
    }

    /**
     * The first letter of each word of the display name, upper-cased, e.g. "Abebe Kebede" gives
     * "AK". No name gives an empty string.
     */
    public String getDisplayAcronym() {
        StringBuilder acronym = new StringBuilder();
        if (displayName != null) {
            for (String word : displayName.trim().split("\\s+")) {
                if (!word.isEmpty()) {
                    acronym.appendCodePoint(word.codePointAt(0));
                }
            }
        }
        return acronym.toString().toUpperCase();
    }
}
