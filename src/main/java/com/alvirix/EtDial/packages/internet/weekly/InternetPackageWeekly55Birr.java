/*
 * Describes the 55 birr weekly internet bundle of 750 MB through fixed InternetPackage overrides.
 */
package com.alvirix.EtDial.packages.internet.weekly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageWeekly55Birr extends InternetPackage {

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
        return 55f;
    }

    @Override
    public int getSize() {
        return 750;
    }

    @Override
    public String getSizeRequestCode() {
        // Third weekly code, after the 250 MB and 500 MB bundles and before the 1 GB one at "4".
        return "3";
    }
}
