package com.alvirix.EtDial.basic;

import com.alvirix.EtDial.Bookmarkable;
import com.alvirix.EtDial.ETApplication;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.RequestTypeEnum;
import com.alvirix.EtDial.UssdRequest;

// A class that is used to check a user's balance
public class CheckBalanceUssdRequest implements Bookmarkable, UssdRequest {

    @Override
    // Returns the bookmark header
    public String getBookmarkHeader() {
        return ETApplication.getContext().getString( R.string.basic_check_balance);
    }

    @Override
    // Returns the request type
    public RequestTypeEnum getRequestType() {
        return RequestTypeEnum.CHECK_BALANCE;
    }

    @Override
    // A balance check has no bookmark body
    public String getBookmarkBody() {
        return "";
    }

    /**
     * A balance check is counted as free.
     */
    @Override
    public float getCost() {
        return 0f;
    }

    /**
     * Sent as is; nothing is appended, unlike the codes of the transfer and call-me-back requests.
     */
    private static final String REQUEST_CODE = "*804";
    @Override
    // Returns the USSD code
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
