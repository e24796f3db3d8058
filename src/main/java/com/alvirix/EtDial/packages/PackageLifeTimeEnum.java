/*
 * Validity periods a package can have. toString looks up the constant's string resource through
 * the application context on every call, so it returns the display label and needs that context to
 * exist.
 */
package com.alvirix.EtDial.packages;

import com.alvirix.EtDial.ETApplication;
import com.alvirix.EtDial.R;

public enum PackageLifeTimeEnum {
    DAILY(R.string.package_life_time_enum_daily),
    NIGHT(R.string.package_life_time_enum_night),
    WEEKLY(R.string.package_life_time_enum_weekly),
    MONTHLY(R.string.package_life_time_enum_monthly),
    WEEKEND(R.string.package_life_time_enum_weekend);


    int resourceId;

    PackageLifeTimeEnum(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return ETApplication.getContext().getResources().getString(resourceId);
    }
}
