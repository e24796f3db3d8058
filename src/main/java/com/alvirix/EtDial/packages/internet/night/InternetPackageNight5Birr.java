/*
 * Describes the 5 birr night internet bundle, 150 MB, as constant return values for the
 * InternetPackage hooks.
 */
package com.alvirix.EtDial.packages.internet.night;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageNight5Birr extends InternetPackage {

    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.NIGHT;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.MB;
    }

    @Override
    public float getCost() {
        return 5f;
    }

    @Override
    public int getSize() {
        return 150;
    }

    @Override
    public String getSizeRequestCode() {
        // Second of the three night codes, between the 70 MB bundle at "1" and the 200 MB one at
        // "3".
        return "2";
    }
}
