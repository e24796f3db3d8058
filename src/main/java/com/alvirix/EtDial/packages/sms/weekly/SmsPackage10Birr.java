/*
 * Describes a fixed weekly SMS package of 140 SMS with a cost of 10. Weekly SMS packages here
 * return lifetime request code "2" where the monthly ones return "3"; its size request code is
 * "1".
 */
package com.alvirix.EtDial.packages.sms.weekly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.sms.SmsPackage;

public class SmsPackage10Birr extends SmsPackage {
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
        return 140;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.SMS;
    }

    @Override
    public String getSizeRequestCode() {
        return "1";
    }

    @Override
    public float getCost() {
        return 10;
    }
}
