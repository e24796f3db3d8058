/*
 * Describes the 38 birr weekly internet bundle, 500 MB, with constant return values.
 */
package com.alvirix.EtDial.packages.internet.weekly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageWeekly38Birr extends InternetPackage {

    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.WEEKLY;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.MB;
    }

    @Override
    public float getCost() {
        return 38f;
    }

    @Override
    public int getSize() {
        // Same 500 MB as the 30 birr weekend bundle, which differs from this one only in lifetime,
        // cost and size code.
        return 500;
    }

    @Override
    public String getSizeRequestCode() {
        return "2";
    }
}
