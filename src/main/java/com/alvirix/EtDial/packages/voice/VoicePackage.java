/*
 * Holds the shared behaviour of voice packages. Each subclass supplies lifetime, size, unit, cost
 * and size request code, and this class turns those values into display text and request codes.
 * Title, description and bookmark text come from those getters plus string resources read through
 * the application context. The lifetime request code is chosen from the lifetime, and the package
 * type code is fixed at "1".
 */
package com.alvirix.EtDial.packages.voice;

import android.content.Context;

import com.alvirix.EtDial.ETApplication;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.RequestTypeEnum;
import com.alvirix.EtDial.packages.PackageSizeUnitEnum;
import com.alvirix.EtDial.packages.PackagesDTO;

public abstract class VoicePackage implements PackagesDTO {
	
	/**
	 * Whole-number costs print without a fraction: 10f equals its ceiling, so Math.round yields
	 * "10" rather than "10.0". A cost such as 2.5 fails the test and prints as "2.5".
	 */
	@Override
	public String getTitle() {
		StringBuilder sb = new StringBuilder();
		if (getCost() == Math.ceil(getCost())) {
			sb.append(Math.round(getCost()));
		}
		else {
			sb.append(getCost());
		}
		return sb.append(" ").append(ETApplication.getContext().getResources().getString(R.string.general_currency_birr)).toString();
	}

    @Override
    public String getDescription() {
        String desc = getLifeTime().toString() + " - " + getSize() + " " + getUnit().toString();
        // The bonus text is appended with no separator and is empty for non-hybrid units, so a MIN
        // package's description ends right after the unit.
        desc += getBonusDesc();
        return desc;
    }

    @Override
    public RequestTypeEnum getRequestType() {
        return RequestTypeEnum.VOICE_PACKAGE;
    }

    @Override
    public String getBookmarkHeader() {
        String packageTypeDesc = ETApplication.getContext().getResources().getString(R.string.package_type_voice);
        return packageTypeDesc + " - " + getSize() + getUnit().toString();
    }

    @Override
    public String getLifeTimeRequestCode() {
        // Maps the four handled lifetimes to "1" to "4", and any other lifetime falls through to
        // "-". For example, daily subclasses get "2" and monthly ones get "4".
        switch (getLifeTime()) {
            case NIGHT:
                return "1";
            case DAILY:
                return "2";
            case WEEKLY:
                return "3";
            case MONTHLY:
                return "4";
        }
        return "-";
    }

    /**
     * Only the hybrid units carry a bonus. Every case fills the same two-value format string.
     */
    public String getBonusDesc() {
        PackageSizeUnitEnum unit = getUnit();
        Context context = ETApplication.getContext();

        Integer onNet = 80;
        Integer offNet = 50;
        Integer sms = 5;
        Integer data = 30;
        // Each hybrid case passes two values to the format string. For example, HYBRID_4 passes
        // offNet 50 and onNet 80, while HYBRID_5 and HYBRID_6 pair offNet with the literals 100
        // and 350.
        switch (unit) {
            case HYBRID_1:
                return context.getString(R.string.package_size_unit_enum_hybrid_bonus, sms, data);
            case HYBRID_2:
                return context.getString(R.string.package_size_unit_enum_hybrid_bonus, sms, offNet);
            case HYBRID_3:
                return context.getString(R.string.package_size_unit_enum_hybrid_bonus, sms, onNet);
            case HYBRID_4:
                return context.getString(R.string.package_size_unit_enum_hybrid_bonus, offNet, onNet);
            case HYBRID_5:
                return context.getString(R.string.package_size_unit_enum_hybrid_bonus, offNet, 100);
            case HYBRID_6:
                return context.getString(R.string.package_size_unit_enum_hybrid_bonus, offNet, 350);
            default:
                return "";
        }
    }

    @Override
    public String getBookmarkBody() {
        return getTitle() + " - " + getLifeTime().toString();
    }

    @Override
    public String getPackageTypeRequestCode() {
        return "1";
    }
}
