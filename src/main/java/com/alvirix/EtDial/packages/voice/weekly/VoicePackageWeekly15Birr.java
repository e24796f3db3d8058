/*
 * Defines a fixed weekly voice package of 60 minutes for a cost of 15, or 0.25 per minute, with
 * every property returned as a constant.
 */
package com.alvirix.EtDial.packages.voice.weekly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.voice.VoicePackage;

public class VoicePackageWeekly15Birr extends VoicePackage {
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
        return 15f;
    }

    @Override
    public int getSize() {
        return 60;
    }

    /**
     * The weekly codes "1" to "3" rise with size and reuse the night codes, so a code alone does
     * not identify a package without its lifetime.
     */
    @Override
    public String getSizeRequestCode() {
        return "1";
    }
}
