/*
 * Describes the 30 birr weekend internet bundle, 500 MB, through constant overrides of
 * InternetPackage.
 */
package com.alvirix.EtDial.packages.internet.weekend;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageWeekend30Birr extends InternetPackage {

    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.WEEKEND;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.MB;
    }

    @Override
    public float getCost() {
        return 30f;
    }

    @Override
    public int getSize() {
        // Counted in MB here, while the larger weekend bundles switch to GB and return small sizes
        // like 1 and 2.
        return 500;
    }

    @Override
    public String getSizeRequestCode() {
        return "1";
    }
}
