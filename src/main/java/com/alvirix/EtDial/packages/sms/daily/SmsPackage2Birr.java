/*
 * Supplies the values for the 2 birr daily SMS bundle of 18 messages; SmsPackage turns them into
 * its title, description and bookmark text.
 */
package com.alvirix.EtDial.packages.sms.daily;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.sms.SmsPackage;

public class SmsPackage2Birr extends SmsPackage {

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
        return 2f;
    }

    @Override
    public String getLifeTimeRequestCode() {
        // Daily lifetime code shared by the 2, 3 and 5 birr daily bundles; getSizeRequestCode
        // picks among them.
        return "1";
    }

    @Override
    public int getSize() {
        return 18;
    }

    @Override
    public String getSizeRequestCode() {
        return "1";
    }
}
