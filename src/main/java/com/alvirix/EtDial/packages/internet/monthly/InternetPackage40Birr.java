/*
 * Defines a monthly internet package costing 40 whose size is 500 with unit MB, while the 75-birr
 * monthly package counts in GB.
 */
package com.alvirix.EtDial.packages.internet.monthly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackage40Birr extends InternetPackage {

    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.MONTHLY;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.MB;
    }

    @Override
    public float getCost() {
        return 40;
    }

    @Override
    public int getSize() {
        return 500;
    }

    @Override
    public String getSizeRequestCode() {
        // Size code "1" comes before the 75-birr package's "2" in the monthly range.
        return "1";
    }
}
