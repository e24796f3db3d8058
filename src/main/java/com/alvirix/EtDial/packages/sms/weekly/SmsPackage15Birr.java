/*
 * Describes a fixed weekly SMS package of 283 SMS with a cost of 15. It shares lifetime request
 * code "2" with the 10 package and takes size request code "2" to tell the two apart.
 */
package com.alvirix.EtDial.packages.sms.weekly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.sms.SmsPackage;

public class SmsPackage15Birr extends SmsPackage {
    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.WEEKLY;
    }

    @Override
    public String getLifeTimeRequestCode() {
        return "2";
    }

    @Override
    public int getSize() {
        return 283;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.SMS;
    }

    @Override
    public String getSizeRequestCode() {
        return "2";
    }

    @Override
    public float getCost() {
        return 15;
    }
}
