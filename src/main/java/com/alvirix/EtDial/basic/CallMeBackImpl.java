package com.alvirix.EtDial.basic;

import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amulyakhare.textdrawable.TextDrawable;
import com.alvirix.EtDial.Bookmarkable;
import com.alvirix.EtDial.Contact;
import com.alvirix.EtDial.ETApplication;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.RequestTypeEnum;
import com.alvirix.EtDial.Utils;

// A class for getting the information fragment Call Me back
public class CallMeBackImpl implements CallMeBackRequest, Bookmarkable {

    /**
     * Prefix of the USSD code. The phone number is appended directly, giving "*807*" followed by
     * the digits.
     */
    private static final String REQUEST_CODE = "*807*";

    // The selected contact
    Contact contact;

    // The wrapper for the view fragment
    RelativeLayout viewWrapper;

    // Whether the phone number is currently being written programmatically
    boolean writingPhoneNumber = false;


    public CallMeBackImpl(RelativeLayout viewWrapper) {
        this.viewWrapper = viewWrapper;
    }

    // A contact has been chosen, update the icon and the phone number field.
    @Override
    public void onContactSelected(Contact contact) {

        // A null pick is ignored, so the previous contact and the views stay unchanged.
        if(contact == null) return;

        this.setContact(contact);

        // Set an image appropriately
        // Update the input field
        ImageView contactImageView = viewWrapper.findViewById(R.id.basic_call_me_back_pick_contact_icon);

        // If the contact has photo then use it. Otherwise create a TextDrawable with the
        // acronym of the display name
        if(this.contact.getContactPhoto() != null) {

            // The photo is clipped to a circle whose width and height both come from
            // circular_image_dim.
            contactImageView.setImageBitmap(Utils.clipImageToCircle(
                    this.contact.getContactPhoto(),
                    (int)ETApplication.getContext().getResources()
                            .getDimension(R.dimen.circular_image_dim),
                    (int)ETApplication.getContext().getResources()
                            .getDimension(R.dimen.circular_image_dim)
            ));
        }
        else {

            TextDrawable drawable = TextDrawable.builder().buildRound(
                    this.contact.getDisplayAcronym(),
                    ContextCompat.getColor(ETApplication.getContext(), R.color.colorAccent)
            );

            contactImageView.setImageDrawable(drawable);
        }

        // Get reference to the text input field and put the value of the selected
        // contact into it
        EditText phoneNumberEditText = viewWrapper.findViewById(R.id.basic_call_me_back_phone_number_edit_text);

        // Indicate the operation is internal, so that the text watcher won't do redundant work.
        writingPhoneNumber = true;

        // setText fires the field's text watcher synchronously, so the flag must be set before
        // this call. Otherwise onPhoneNumberInputChanged would replace the contact's picture with
        // the generic icon.
        phoneNumberEditText.setText(this.contact.getPhoneNumber());

        // Set the flag to false and notify the client.
        writingPhoneNumber = false;
        // A click on the wrapper is how the client learns that the request changed.
        this.viewWrapper.performClick();
    }

    @Override
    // Sets the contact
    public void setContact(Contact contact) {
        this.contact = contact;
    }

    @Override
    // Called when the value of the phone number text field is changed
    public void onPhoneNumberInputChanged(String phoneNumberText) {

        // Ignores changes caused by onContactSelected writing the field.
        if(writingPhoneNumber) return;

        // An empty field leaves the contact's last number in place.
        if(phoneNumberText == null || phoneNumberText.isEmpty()) return;

        // Lets a number typed by hand work without a contact having been picked.
        if(contact == null) { contact = new Contact(); }

        ImageView contactImageView = viewWrapper.findViewById(R.id.basic_call_me_back_pick_contact_icon);

        // If the input phone number is different from the contact phone number
        if(!phoneNumberText.equals(contact.getPhoneNumber())) {

            // Set a SVG asset icon
            VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(
                    ETApplication.getContext().getResources(),
                    R.drawable.ic_account_circle_black_24px, null);
            // A hand-edited number no longer matches the picked contact, so its picture gives way
            // to the generic tinted icon.
            vectorDrawable.setTint(ResourcesCompat.getColor(ETApplication.getContext().getResources(), R.color.colorAccent, null));
            contactImageView.setImageDrawable(vectorDrawable);


            // Update the related phone number; the picked contact's name no longer belongs to it
            contact.setPhoneNumber(phoneNumberText);
            contact.setDisplayName(null);
        }
    }

    @Override
    // Returns the USSD code
    public String getRequestCode() {
        // Needs a contact, which is set by onContactSelected or by typing a non-empty number.
        return REQUEST_CODE + contact.getPhoneNumber();
    }

    @Override
    // Returns the header for bookmarking
    public String getBookmarkHeader() {
        return ETApplication.getContext().getString( R.string.basic_call_me_back );
    }

    @Override
    // Returns the body for bookmarking
    public String getBookmarkBody() {

        StringBuilder bookmarkBodyBuilder = new StringBuilder();

        // The name and separator are left out when there is no display name. This gives "Name -
        // number" or just "number".
        if(  contact.getDisplayName() != null && !contact.getDisplayName().isEmpty()) {

            bookmarkBodyBuilder.append( contact.getDisplayName() );
            bookmarkBodyBuilder.append(" - ");
        }

        bookmarkBodyBuilder.append(contact.getPhoneNumber() );

        // Format = (contact display name) - (contact phone number)
        return bookmarkBodyBuilder.toString();
    }

    @Override
    // Returns the the request type
    public RequestTypeEnum getRequestType() {
        return RequestTypeEnum.CALL_ME_BACK;
    }

    @Override
    // Returns the the request cost
    public float getCost() {
        return 0f;
    }
}
