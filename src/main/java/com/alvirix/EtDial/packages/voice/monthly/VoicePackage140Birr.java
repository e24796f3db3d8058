/*
 * Describes a monthly voice package of 500 MIN costing 140, with size request code "5".
 * VoicePackage maps MONTHLY to lifetime code "4" and builds the title and description from these
 * values.
 */
package com.alvirix.EtDial.packages.voice.monthly;

import com.alvirix.EtDial.packages.PackageLifeTimeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.voice.VoicePackage;

public class VoicePackage140Birr extends VoicePackage {

	@Override
	public PackageLifeTimeEnum getLifeTime() {
		return PackageLifeTimeEnum.MONTHLY;
	}

	@Override
	public String getSizeRequestCode() {
		return "5";
	}

	@Override
	public int getSize() {
		return 500;
	}

	@Override
	public PackageSizeUnitEnum getUnit() {
		return PackageSizeUnitEnum.MIN;
	}

	@Override
	public float getCost() {
		return 140;
	}

}
