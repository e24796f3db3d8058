/*
 * Defines a daily internet package costing 3 with 30 MB; the base class turns its DAILY lifetime
 * into lifetime request code "1".
 */
package com.alvirix.EtDial.packages.internet.daily;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageDaily3Birr extends InternetPackage {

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
        return 3;
    }

    @Override
    public int getSize() {
        return 30;
    }

    @Override
    public String getSizeRequestCode() {
        // Size code "1" comes before the 5-birr package's "2" in the daily range.
        return "1";
    }
}
