/*
 * Defines a fixed weekly voice package of 100 minutes for a cost of 25, or 0.25 per minute, with
 * every property returned as a constant.
 */
package com.alvirix.EtDial.packages.voice.weekly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.voice.VoicePackage;

public class VoicePackageWeekly25Birr extends VoicePackage {
    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.WEEKLY;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.MIN;
    }

    @Override
    public float getCost() {
        return 25f;
    }

    @Override
    public int getSize() {
        return 100;
    }

    /**
     * This is the largest weekly code, after "2" for the 80-minute package.
     */
    @Override
    public String getSizeRequestCode() {
        return "3";
    }
}
