/*
 * Describes the 3 birr night internet bundle of 70 MB as fixed overrides of the InternetPackage
 * hooks; nothing is computed or stored.
 */
package com.alvirix.EtDial.packages.internet.night;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageNight3Birr extends InternetPackage {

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
        return 3f;
    }

    @Override
    public int getSize() {
        return 70;
    }

    @Override
    public String getSizeRequestCode() {
        // Codes 1 to 3 rank the night bundles by cost; the 30 birr weekend bundle also uses "1".
        return "1";
    }
}
