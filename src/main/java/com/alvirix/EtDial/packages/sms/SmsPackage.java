/*
 * Builds the title, description and bookmark text for SMS bundles from the cost, size, unit and
 * lifetime each subclass returns, and fixes their request type and package type code. Nothing is
 * stored; the text is rebuilt on every call.
 */
package com.alvirix.EtDial.packages.sms;

import com.alvirix.EtDial.ETApplication;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.RequestTypeEnum;
import com.alvirix.EtDial.packages.PackagesDTO;

public abstract class SmsPackage implements PackagesDTO {
    @Override
    public String getTitle() {
        StringBuilder builder = new StringBuilder();
        // A whole cost such as 3f equals its ceiling, so Math.round prints "3" rather than "3.0";
        // 2.5f fails the test and prints as "2.5".
        if (getCost() == Math.ceil(getCost())) {
            builder.append(Math.round(getCost()));
        } else {
            builder.append(getCost());
        }
        builder.append(" ");
        builder.append(ETApplication.getContext().getResources().getString(R.string.general_currency_birr));

        return builder.toString();
    }

    @Override
    public String getDescription() {
        return getLifeTime().toString() + " - " + getSize() + " " + getUnit().toString();
    }

    @Override
    public RequestTypeEnum getRequestType() {
        return RequestTypeEnum.SMS_PACKAGE;
    }

    @Override
    public String getBookmarkHeader() {
        StringBuilder builder = new StringBuilder();
        builder.append(ETApplication.getContext().getResources().getString(R.string.package_type_sms));
        builder.append(" - ");
        // Size and unit run together with no space, unlike getDescription.
        builder.append(getSize()).append(getUnit().toString());

        return builder.toString();
    }

    @Override
    public String getBookmarkBody() {
        return getTitle() + " - " + getLifeTime().toString();
    }

    @Override
    public String getPackageTypeRequestCode() {
        return "3";
    }
}
