/*
 * Defines a fixed night voice package of 420 minutes for a cost of 9, or about 0.021 per minute,
 * with every property returned as a constant.
 */
package com.alvirix.EtDial.packages.voice.night;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.voice.VoicePackage;

public class VoicePackageNight9Birr extends VoicePackage {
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
        return 9f;
    }

    @Override
    public int getSize() {
        return 420;
    }

    /**
     * This is the highest night code, and the largest package also has the lowest cost per minute
     * of the four.
     */
    @Override
    public String getSizeRequestCode() {
        return "4";
    }
}
