/*
 * Describes the 7 birr night internet bundle with 200 MB; each override returns a fixed value.
 */
package com.alvirix.EtDial.packages.internet.night;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageNight7Birr extends InternetPackage {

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
        return 7f;
    }

    @Override
    public int getSize() {
        return 200;
    }

    @Override
    public String getSizeRequestCode() {
        // Highest night code; the same "3" also marks the 90 birr weekend and 55 birr weekly
        // bundles, so the code alone does not tell these classes apart.
        return "3";
    }
}
