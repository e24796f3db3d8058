/*
 * Describes a daily voice package of 35 MIN costing 10, with size request code "3". VoicePackage
 * derives its lifetime code "2", its title "10" plus currency, and its description.
 */
package com.alvirix.EtDial.packages.voice.daily;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.voice.VoicePackage;

public class VoicePackageDaily10Birr extends VoicePackage {
	@Override
	public PackageLifeTimeEnum getLifeTime() {
		return PackageLifeTimeEnum.DAILY;
	}

	@Override
	public String getSizeRequestCode() {
		return "3";
	}

	@Override
	public int getSize() {
		return 35;
	}

	@Override
	public PackageSizeUnitEnum getUnit() {
		return PackageSizeUnitEnum.MIN;
	}

	@Override
	public float getCost() {
		return 10;
	}

}
