/*
 * Defines a daily internet package costing 35 whose size is counted in GB, so getSize returns 1
 * rather than a megabyte figure.
 */
package com.alvirix.EtDial.packages.internet.daily;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageDaily35Birr extends InternetPackage {

    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.DAILY;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.GB;
    }

    @Override
    public float getCost() {
        return 35;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public String getSizeRequestCode() {
        // Size code "6" follows the 28-birr package's "5" in the daily range.
        return "6";
    }
}
