/*
 * Defines a daily internet package costing 15 with 250 MB; the inherited getDescription joins the
 * lifetime, a dash, "250" and the unit.
 */
package com.alvirix.EtDial.packages.internet.daily;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageDaily15Birr extends InternetPackage {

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
        return 15;
    }

    @Override
    public int getSize() {
        return 250;
    }

    @Override
    public String getSizeRequestCode() {
        // Size code "4" follows the 10-birr package's "3" in the daily range.
        return "4";
    }
}
