/*
 * Who receives a purchased package: the buyer or a gift recipient. toString gives the localized
 * label, and getRequestCode gives the digit that PackageUssdRequest puts in the owner segment of
 * the USSD code.
 */
package com.alvirix.EtDial.packages;

import com.alvirix.EtDial.ETApplication;
import com.alvirix.EtDial.R;

public enum PackageOwnerTypeEnum {
    SELF(R.string.package_owner_type_enum_self, "1"),
    GIFT(R.string.package_owner_type_enum_gift, "2");

    int resourceId;
    String requestCode;

    PackageOwnerTypeEnum(int resourceId, String requestCode) {
        this.resourceId = resourceId;
        this.requestCode = requestCode;
    }

    @Override
    public String toString() {
        return ETApplication.getContext().getResources().getString(resourceId);
    }

    public String getRequestCode() {
        return this.requestCode;
    }
}
