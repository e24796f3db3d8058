/*
 * Defines a fixed weekly voice package of 80 minutes for a cost of 20, or 0.25 per minute, with
 * every property returned as a constant.
 */
package com.alvirix.EtDial.packages.voice.weekly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.voice.VoicePackage;

public class VoicePackageWeekly20Birr extends VoicePackage {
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
        return 20f;
    }

    @Override
    public int getSize() {
        return 80;
    }

    /**
     * This is the middle weekly code; all three weekly packages keep the 0.25 per-minute rate, so
     * cost grows in step with size.
     */
    @Override
    public String getSizeRequestCode() {
        return "2";
    }
}
