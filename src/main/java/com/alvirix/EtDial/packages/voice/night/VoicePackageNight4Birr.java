/*
 * Defines a fixed night voice package of 60 minutes for a cost of 4, or about 0.067 per minute,
 * with every property returned as a constant.
 */
package com.alvirix.EtDial.packages.voice.night;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.voice.VoicePackage;

public class VoicePackageNight4Birr extends VoicePackage {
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
        return 4f;
    }

    @Override
    public int getSize() {
        return 60;
    }

    /**
     * This is the second of the four night request codes, after "1" for the 30-minute package.
     */
    @Override
    public String getSizeRequestCode() {
        return "2";
    }
}
