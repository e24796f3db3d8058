/*
 * Supplies the 5 birr daily SMS bundle of 70 messages, the largest of the daily set, as constant
 * overrides.
 */
package com.alvirix.EtDial.packages.sms.daily;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.sms.SmsPackage;

public class SmsPackage5Birr extends SmsPackage {

    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.DAILY;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.SMS;
    }

    @Override
    public float getCost() {
        return 5f;
    }

    @Override
    public String getLifeTimeRequestCode() {
        return "1";
    }

    @Override
    public int getSize() {
        // Returned as a plain count; SmsPackage.getBookmarkHeader appends it straight before the
        // unit text with no space.
        return 70;
    }

    @Override
    public String getSizeRequestCode() {
        return "3";
    }
}
