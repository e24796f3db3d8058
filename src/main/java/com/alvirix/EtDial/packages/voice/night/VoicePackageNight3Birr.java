/*
 * Defines a fixed night voice package of 30 minutes for a cost of 3, or 0.1 per minute, with every
 * property returned as a constant.
 */
package com.alvirix.EtDial.packages.voice.night;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.voice.VoicePackage;

public class VoicePackageNight3Birr extends VoicePackage {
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
        return 3f;
    }

    @Override
    public int getSize() {
        return 30;
    }

    /**
     * The night packages take codes "1" to "4" in order of size, and this smallest one takes "1".
     */
    @Override
    public String getSizeRequestCode() {
        return "1";
    }
}
