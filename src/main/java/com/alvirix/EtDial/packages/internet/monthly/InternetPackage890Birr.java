/*
 * Defines a monthly internet package costing 890 with 20 GB; the base class adds package-type code
 * "2" and lifetime code "3".
 */
package com.alvirix.EtDial.packages.internet.monthly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackage890Birr extends InternetPackage {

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
        return 890;
    }

    @Override
    public int getSize() {
        return 20;
    }

    @Override
    public String getSizeRequestCode() {
        // Size code "7" follows the 520-birr package's "6" among the monthly packages.
        return "7";
    }
}
