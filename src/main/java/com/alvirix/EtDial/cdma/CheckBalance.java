/*
 * Balance-check USSD request that also accepts a picked contact or a typed phone number.
 */
package com.alvirix.EtDial.cdma;

import com.alvirix.EtDial.Contact;
import com.alvirix.EtDial.UssdRequest;

public interface CheckBalance extends UssdRequest {

    void onContactSelected(Contact contact);

    void setContact(Contact contact);

    void onPhoneNumberInputChanged(String value);

}
