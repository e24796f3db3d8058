/*
 * Describes the 70 birr weekly internet bundle, 1 GB, each override returning a constant.
 */
package com.alvirix.EtDial.packages.internet.weekly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageWeekly70Birr extends InternetPackage {

    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.WEEKLY;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.GB;
    }

    @Override
    public float getCost() {
        return 70f;
    }

    @Override
    public int getSize() {
        // Size 1 is counted in the GB unit from getUnit, so this bundle is larger than the 750 MB
        // weekly one despite the smaller number.
        return 1;
    }

    @Override
    public String getSizeRequestCode() {
        return "4";
    }
}
