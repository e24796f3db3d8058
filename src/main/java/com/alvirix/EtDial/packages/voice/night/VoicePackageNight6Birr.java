/*
 * Defines a fixed night voice package of 120 minutes for a cost of 6, or 0.05 per minute, with
 * every property returned as a constant.
 */
package com.alvirix.EtDial.packages.voice.night;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.voice.VoicePackage;

public class VoicePackageNight6Birr extends VoicePackage {
    @Override
    public PackageLifeTimeEnum getLifeTime() {
        return PackageLifeTimeEnum.NIGHT;
    }

    @Override
    public PackageSizeUnitEnum getUnit() {
        return PackageSizeUnitEnum.MIN;
    }

    @Override
    public float getCost() {
        return 6f;
    }

    @Override
    public int getSize() {
        return 120;
    }

    /**
     * This is the third night code, between "2" for the 60-minute package and "4" for the
     * 420-minute one.
     */
    @Override
    public String getSizeRequestCode() {
        return "3";
    }
}
