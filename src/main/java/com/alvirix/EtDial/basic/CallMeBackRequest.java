package com.alvirix.EtDial.basic;

import com.alvirix.EtDial.Contact;
import com.alvirix.EtDial.UssdRequest;

// Interface for Call me back requests
public interface CallMeBackRequest extends UssdRequest {

    // Called when the user has selected a contact
    void onContactSelected(Contact contact);

    // Sets the contact for the request
    void setContact(Contact contact);

    // Called when the contents of the phone number input has changed
    void onPhoneNumberInputChanged(String phoneNumberText);

}
