/*
 * Describes a monthly voice package of 1750 MIN costing 405, with size request code "11".
 * VoicePackage maps MONTHLY to lifetime code "4" and builds the title and description from these
 * values.
 */
package com.alvirix.EtDial.packages.voice.monthly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.voice.VoicePackage;

public class VoicePackage405Birr extends VoicePackage {
	@Override
	public PackageLifeTimeEnum getLifeTime() {
		return PackageLifeTimeEnum.MONTHLY;
	}
	@Override
	public String getSizeRequestCode() {
		return "11";
	}

	@Override
	public int getSize() {
		return 1750;
	}

	@Override
	public PackageSizeUnitEnum getUnit() {
		return PackageSizeUnitEnum.MIN;
	}

	@Override
	public float getCost() {
		return 405;
	}

}
