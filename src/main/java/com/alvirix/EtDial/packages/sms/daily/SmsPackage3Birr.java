/*
 * Supplies the 3 birr daily SMS bundle of 35 messages; since 3f is whole, SmsPackage.getTitle
 * shows "3" followed by the birr string.
 */
package com.alvirix.EtDial.packages.sms.daily;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.sms.SmsPackage;

public class SmsPackage3Birr extends SmsPackage {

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
        return 3f;
    }

    @Override
    public String getLifeTimeRequestCode() {
        return "1";
    }

    @Override
    public int getSize() {
        return 35;
    }

    @Override
    public String getSizeRequestCode() {
        // Middle size code, between the 18 message bundle at "1" and the 70 message one at "3".
        return "2";
    }
}
