package com.alvirix.EtDial.packages;

import com.alvirix.EtDial.Bookmarkable;
import com.alvirix.EtDial.RequestTypeEnum;

import java.io.Serializable;

/**
 * One purchasable package. The three request codes fill the type, lifetime and size segments of
 * the USSD code, in that order. Serializable, so that the buy dialog keeps it when made anew.
 */
public interface PackagesDTO extends Bookmarkable, Serializable {

    PackageLifeTimeEnum getLifeTime();

    int getSize();

    PackageSizeUnitEnum getUnit();

    String getTitle();

    String getDescription();


    String getPackageTypeRequestCode();

    String getLifeTimeRequestCode();

    String getSizeRequestCode();

    RequestTypeEnum getRequestType();

    float getCost();
}
