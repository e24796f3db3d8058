/*
 * Defines a daily internet package costing 5 with 70 MB; with the base class it reports
 * package-type code "2" and lifetime code "1".
 */
package com.alvirix.EtDial.packages.internet.daily;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageDaily5Birr extends InternetPackage {

    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.DAILY;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.MB;
    }

    @Override
    public float getCost() {
        return 5;
    }

    @Override
    public int getSize() {
        return 70;
    }

    @Override
    public String getSizeRequestCode() {
        // Size code "2" lies between the 3-birr package's "1" and the 10-birr package's "3".
        return "2";
    }
}
