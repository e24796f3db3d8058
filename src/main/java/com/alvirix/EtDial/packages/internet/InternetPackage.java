/*
 * Formats display, bookmark and request-code strings for internet packages from four values each
 * subclass supplies: cost, size, size unit and lifetime. Each subclass also gives its own size
 * request code. The package-type code and the lifetime code come from this class, so one subclass
 * instance yields every string a PackagesDTO needs.
 */
package com.alvirix.EtDial.packages.internet;

import com.alvirix.EtDial.ETApplication;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.RequestTypeEnum;
import com.alvirix.EtDial.packages.PackagesDTO;

public abstract class InternetPackage implements PackagesDTO {

    @Override
    public String getTitle() {
        // A cost of 10 gives "10", then a space and the currency resource string, while 12.5 keeps
        // its fraction as "12.5".
        StringBuilder stringBuilder = new StringBuilder();

        // Whole amounts are shown without a fractional part
        if(getCost() == Math.ceil(getCost()))
        {
            stringBuilder.append(Math.round(getCost()));
        }
        else
        {
            stringBuilder.append(getCost());
        }
        stringBuilder.append(" ");
        stringBuilder.append(ETApplication.getContext().getResources().getString(R.string.general_currency_birr));
        return stringBuilder.toString();
    }

    @Override
    public String getDescription() {
        return getLifeTime().toString() + " - " + getSize() + " " + getUnit().toString();
    }

    @Override
    public RequestTypeEnum getRequestType() {
        return RequestTypeEnum.INTERNET_PACKAGE;
    }

    @Override
    public String getLifeTimeRequestCode() {
        switch (getLifeTime())
        {
            case DAILY:
                return "1";
            case WEEKLY:
                return "2";
            case MONTHLY:
                return "3";
            case NIGHT:
                return "4";
            case WEEKEND:
                return "5";
            default:
                // Lifetimes outside the five listed cases give "-" rather than a digit.
                return "-";
        }
    }

    @Override
    public String getBookmarkHeader() {
        // Unlike getDescription, no space separates the size from the unit here.
        return ETApplication.getContext().getResources().getString(R.string.package_type_internet) + " - " + getSize() + getUnit().toString();
    }

    @Override
    public String getBookmarkBody() {
        return getTitle() + " - " + getLifeTime().toString();
    }

    @Override
    public String getPackageTypeRequestCode() {
        return "2";
    }
}
