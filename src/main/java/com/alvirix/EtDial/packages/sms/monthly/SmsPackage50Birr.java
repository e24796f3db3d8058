/*
 * Describes a fixed monthly SMS package of 1050 SMS with a cost of 50. It reuses lifetime request
 * code "3" and takes size request code "2", the step after the 30 package's "1".
 */
package com.alvirix.EtDial.packages.sms.monthly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.sms.SmsPackage;

public class SmsPackage50Birr extends SmsPackage {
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
        return 1050;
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
        return 50;
    }
}
