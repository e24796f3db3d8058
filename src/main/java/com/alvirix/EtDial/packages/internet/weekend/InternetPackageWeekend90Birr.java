/*
 * Describes the 90 birr weekend internet bundle, 2 GB, by constant overrides of InternetPackage.
 */
package com.alvirix.EtDial.packages.internet.weekend;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageWeekend90Birr extends InternetPackage {

    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.WEEKEND;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.GB;
    }

    @Override
    public float getCost() {
        return 90f;
    }

    @Override
    public int getSize() {
        return 2;
    }

    @Override
    public String getSizeRequestCode() {
        // Third weekend code, following "1" for the 500 MB bundle and "2" for the 1 GB one.
        return "3";
    }
}
