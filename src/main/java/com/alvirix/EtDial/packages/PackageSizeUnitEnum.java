/*
 * Units a package size is counted in. toString resolves the constant's string resource through the
 * application context on each call.
 */
package com.alvirix.EtDial.packages;

import com.alvirix.EtDial.ETApplication;
import com.alvirix.EtDial.R;

public enum PackageSizeUnitEnum {
    MB(R.string.package_size_unit_enum_mb),
    GB(R.string.package_size_unit_enum_gb),

    SMS(R.string.package_size_unit_enum_sms),
    MIN(R.string.package_size_unit_enum_min),

    /**
     * All six HYBRID constants share the minutes label, so their toString text equals that of MIN
     * and does not tell them apart.
     */
    HYBRID_1(R.string.package_size_unit_enum_min),
    HYBRID_2(R.string.package_size_unit_enum_min),
    HYBRID_3(R.string.package_size_unit_enum_min),
    HYBRID_4(R.string.package_size_unit_enum_min),
    HYBRID_5(R.string.package_size_unit_enum_min),
    HYBRID_6(R.string.package_size_unit_enum_min);


    int resourceId;

    PackageSizeUnitEnum(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return ETApplication.getContext().getResources().getString(resourceId);
    }
}
