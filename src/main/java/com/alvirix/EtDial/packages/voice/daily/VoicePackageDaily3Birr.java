/*
 * Describes a daily voice package of 10 MIN costing 3, with size request code "1". VoicePackage
 * maps DAILY to lifetime code "2" and builds the title and description from these values.
 */
package com.alvirix.EtDial.packages.voice.daily;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.voice.VoicePackage;

public class VoicePackageDaily3Birr extends VoicePackage {
	@Override
	public PackageLifeTimeEnum getLifeTime() {
		return PackageLifeTimeEnum.DAILY;
	}

	@Override
	public String getSizeRequestCode() {
		return "1";
	}

	@Override
	public int getSize() {
		return 10;
	}

	@Override
	public PackageSizeUnitEnum getUnit() {
		return PackageSizeUnitEnum.MIN;
	}

	@Override
	public float getCost() {
		return 3;
	}
}
