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

// A class for getting the information fragment Transfer credit
public class TransferImpl implements TransferRequest, Bookmarkable {

    /**
     * Prefix of the USSD code. The phone number and the rounded amount follow, separated by "*".
     */
    private static final String REQUEST_CODE = "*806*";

    // The selected contact
    Contact contact;

    // The wrapper for the view fragment
    RelativeLayout viewWrapper;

    // The amount of money the user wants to transfer
    float amount;

    // Whether the phone number is currently being written programmatically
    boolean writingPhoneNumber = false;

    public TransferImpl(RelativeLayout viewWrapper) {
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
        ImageView contactImageView = viewWrapper.findViewById(R.id.basic_transfer_pick_contact_icon);

        // If the contact has photo then use it. Otherwise create a TextDrawable with the
        // acronym of the display name
        if(this.contact.getContactPhoto() != null) {
            contactImageView.setImageBitmap(Utils.clipImageToCircle(
                    this.contact.getContactPhoto(),
                    (int)ETApplication.getContext().getResources()
                            .getDimension(R.dimen.circular_image_dim),
                    (int)ETApplication.getContext().getResources()
                    .getDimension(R.dimen.circular_image_dim)));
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
        EditText phoneNumberEditText = viewWrapper.findViewById(R.id.basic_transfer_phone_number_edit_text);

        // Indicate the operation is internal, so that the text watcher won't do redundant work.
        writingPhoneNumber = true;

        // setText fires the field's text watcher synchronously, so the flag must be set before
        // this call. Otherwise the picked contact's picture would be replaced by the generic icon.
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
        if(writingPhoneNumber) { return; }

        // An empty field leaves the contact's last number in place.
        if(phoneNumberText == null || phoneNumberText.isEmpty()) {
            return;
        }

        // Lets a number typed by hand work without a contact having been picked.
        if(contact == null) { contact = new Contact(); }

        ImageView contactImageView = viewWrapper.findViewById(R.id.basic_transfer_pick_contact_icon);

        // If the input phone number is different from the contact phone number
        if(!phoneNumberText.equals(contact.getPhoneNumber())) {

            // Set a SVG asset icon
            VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(
                    ETApplication.getContext().getResources(),
                    R.drawable.ic_account_circle_black_24px, null);
            // A hand-edited number no longer matches the picked contact, so its picture gives way
            // to the generic tinted icon.
            vectorDrawable.setTint(ResourcesCompat.getColor(
                    ETApplication.getContext().getResources(), R.color.colorAccent, null));
            contactImageView.setImageDrawable(vectorDrawable);


            // Update the related phone number; the picked contact's name no longer belongs to it
            contact.setPhoneNumber(phoneNumberText);
            contact.setDisplayName(null);
        }
    }

    // Returns the amount of money the user wants to transfer
    public float getAmount() {
        return amount;
    }

    // Sets the amount of money to transfer
    public void setAmount(float amount) {
        this.amount = amount;
    }

    // Sets the amount of money to transfer
    public void setAmount(String amount) {

        try {
            this.amount = Float.parseFloat(amount);
        }catch (Exception ex) {
            // Null or unparseable text is no amount: the caller shows an error rather than
            // sending the previous amount again.
            throw new IllegalArgumentException("Not an amount: " + amount, ex);
        }
    }

    @Override
    // Returns the USSD code
    public String getRequestCode() {
        // The amount is rounded to a whole number. For example, 12.5 ends the code with "*13" and
        // 12.4 ends it with "*12". A contact must be set first.
        return REQUEST_CODE + this.contact.getPhoneNumber() + "*" + Math.round(getAmount());
    }

    @Override
    // Returns the header for bookmarking
    public String getBookmarkHeader() {
        return ETApplication.getContext().getString( R.string.basic_transfer);
    }

    @Override
    // Returns the body for bookmarking
    public String getBookmarkBody() {

        StringBuilder bookmarkBodyBuilder = new StringBuilder();

        // The body shows the amount unrounded, for example "12.5" followed by the currency string.
        bookmarkBodyBuilder.append(String.valueOf(amount));
        bookmarkBodyBuilder.append(ETApplication.getContext().getString(
                R.string.general_currency_birr));
        bookmarkBodyBuilder.append(" - ");
        // The name and its separator are left out when there is no display name.
        if(  contact.getDisplayName() != null && !contact.getDisplayName().isEmpty()) {

            bookmarkBodyBuilder.append( contact.getDisplayName() );
            bookmarkBodyBuilder.append(" - ");
        }

        bookmarkBodyBuilder.append(contact.getPhoneNumber() );

        // Format = (number of birrs) - (contact display name) - (contact phone number)
        return bookmarkBodyBuilder.toString();
    }

    @Override
    // Returns the the request type
    public RequestTypeEnum getRequestType() {
        return RequestTypeEnum.TRANSFER;
    }

    @Override
    // Returns the the request cost
    public float getCost() {
        // The cost is the transfer amount itself.
        return amount;
    }
}
