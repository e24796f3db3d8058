/*
 * Defines a monthly internet package costing 75 with 1 GB; because the cost is whole, the
 * inherited getTitle prints "75" rather than "75.0".
 */
package com.alvirix.EtDial.packages.internet.monthly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackage75Birr extends InternetPackage {

    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.MONTHLY;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.GB;
    }

    @Override
    public float getCost() {
        return 75;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public String getSizeRequestCode() {
        // Size code "2" lies between the 40-birr package's "1" and the 130-birr package's "3".
        return "2";
    }
}
