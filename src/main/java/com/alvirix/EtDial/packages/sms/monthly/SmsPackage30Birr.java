/*
 * Describes a fixed monthly SMS package of 525 SMS with a cost of 30. It returns lifetime request
 * code "3" and size request code "1". Every instance reports these same constant values.
 */
package com.alvirix.EtDial.packages.sms.monthly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.sms.SmsPackage;

public class SmsPackage30Birr extends SmsPackage {
    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.MONTHLY;
    }

    @Override
    public String getLifeTimeRequestCode() {
        return "3";
    }

    @Override
    public int getSize() {
        return 525;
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
        return 30;
    }
}
