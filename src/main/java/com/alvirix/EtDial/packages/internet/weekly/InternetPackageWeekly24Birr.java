/*
 * Describes the 24 birr weekly internet bundle, 250 MB, as fixed overrides of the InternetPackage
 * hooks.
 */
package com.alvirix.EtDial.packages.internet.weekly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.internet.InternetPackage;

public class InternetPackageWeekly24Birr extends InternetPackage {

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
        return 24f;
    }

    @Override
    public int getSize() {
        return 250;
    }

    @Override
    public String getSizeRequestCode() {
        // The cheapest weekly bundle takes code "1"; the night and weekend groups each restart at
        // "1" as well.
        return "1";
    }
}
