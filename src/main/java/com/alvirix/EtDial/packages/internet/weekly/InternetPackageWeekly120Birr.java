/*
 * Describes the 120 birr weekly internet bundle of 2 GB, each hook returning a constant.
 */
package com.alvirix.EtDial.packages.internet.weekly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageWeekly120Birr extends InternetPackage {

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
        return 120f;
    }

    @Override
    public int getSize() {
        return 2;
    }

    @Override
    public String getSizeRequestCode() {
        // Fifth and last weekly code; the weekly codes run from 1 to 5 in order of cost, from 24
        // to 120 birr.
        return "5";
    }
}
