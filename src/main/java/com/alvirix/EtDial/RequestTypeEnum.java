package com.alvirix.EtDial;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Kinds of bookmarkable requests. The name is what a bookmark stores; each kind has its own icon.
 */
public enum RequestTypeEnum {
    CHECK_BALANCE(R.drawable.basic_check_balance),
    CALL_ME_BACK(R.drawable.basic_call_me_back),
    TRANSFER(R.drawable.basic_transfer),
    INTERNET_PACKAGE(R.drawable.ic_package_internet),
    SMS_PACKAGE(R.drawable.ic_package_sms),
    VOICE_PACKAGE(R.drawable.ic_package_voice);

    int iconResourceId;
    RequestTypeEnum(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    /**
     * The icon of a bookmark row of this kind.
     */
    public Drawable getIcon() {
        return ContextCompat.getDrawable(ETApplication.getContext(), iconResourceId);
    }
}
