/*
 * Defines a monthly internet package costing 520 with 10 GB; the inherited description reads the
 * lifetime text, a dash, "10" and the unit text.
 */
package com.alvirix.EtDial.packages.internet.monthly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackage520Birr extends InternetPackage {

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
        return 520;
    }

    @Override
    public int getSize() {
        return 10;
    }

    @Override
    public String getSizeRequestCode() {
        // Size code "6" follows the 450-birr package's "5" in the monthly range.
        return "6";
    }
}
