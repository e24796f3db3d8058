/*
 * Describes the 50 birr weekend internet bundle as fixed values for the InternetPackage hooks.
 */
package com.alvirix.EtDial.packages.internet.weekend;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageWeekend50Birr extends InternetPackage {

    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.WEEKEND;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.GB;
    }

    @Override
    public float getCost() {
        return 50f;
    }

    @Override
    public int getSize() {
        // Read with the GB unit from getUnit, so 1 here means 1 GB; size and unit must be changed
        // together.
        return 1;
    }

    @Override
    public String getSizeRequestCode() {
        return "2";
    }
}
