/*
 * Builds the balance-check USSD request from a contact's phone number and a PIN, and keeps the
 * section's contact icon and phone field in step with it. A picked contact fills the icon and the
 * phone field, while typing a different number swaps the icon for a generic one and updates the
 * stored number. The same object also serves as a bookmark, labelled with the CDMA tab title and
 * the phone number.
 */
package com.alvirix.EtDial.cdma;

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

public class CheckBalanceImpl implements CheckBalance, Bookmarkable {
    /**
     * Prefix of the dialed code; getRequestCode appends the phone number, a star and the PIN.
     */
    private final String REQUEST_CODE = "*804*";
    RelativeLayout viewWrapper;
    Contact contact;
    /**
     * True while onContactSelected writes the phone field, so the watcher's call into
     * onPhoneNumberInputChanged is ignored and the new icon stays.
     */
    boolean writingPhoneNumber;
    String pinCode;

    public CheckBalanceImpl(RelativeLayout view) {
        this.viewWrapper = view;
    }

    @Override
    public void onContactSelected(Contact c) {
        if (c == null) return;
        setContact(c);


        final ImageView image = viewWrapper.findViewById(R.id.cdma_check_balance_pick_contact_icon);
        // The icon shows the contact photo clipped to a circle of circular_image_dim pixels, or
        // else a round accent-coloured badge with the display acronym.
        if (contact.getContactPhoto() != null) {
            int dim = (int) ETApplication.getContext().getResources().getDimension(R.dimen.circular_image_dim);
            image.setImageBitmap(Utils.clipImageToCircle(contact.getContactPhoto(), dim, dim));
        } else {
            image.setImageDrawable(TextDrawable.builder()
                    .buildRound(contact.getDisplayAcronym(), ContextCompat.getColor(ETApplication.getContext(), R.color.colorAccent)));
        }

        final EditText phoneNumber = viewWrapper.findViewById(R.id.cdma_check_balance_phone_number_edit_text);
        writingPhoneNumber = true;
        phoneNumber.setText(contact.getPhoneNumber());
        writingPhoneNumber = false;
        // Clicking the wrapper lets the fragment expand this section after a pick.
        viewWrapper.performClick();
    }

    @Override
    public void setContact(Contact contact) {
        this.contact = contact;
    }

    @Override
    public void onPhoneNumberInputChanged(String value) {
        if (writingPhoneNumber) return;

        if (value != null && !value.isEmpty()) {

            // Typing without a picked contact starts an empty contact that holds the number.
            if (contact == null) contact = new Contact();
            final ImageView image = viewWrapper.findViewById(R.id.cdma_check_balance_pick_contact_icon);
            // Only a number that differs from the stored one resets the icon, so the same text
            // firing again keeps a picked photo.
            if (!value.equals(contact.getPhoneNumber())) {
                VectorDrawableCompat vector = VectorDrawableCompat.create(ETApplication.getContext().getResources(), R.drawable.ic_account_circle_black_24px, null);
                vector.setTint(ResourcesCompat.getColor(ETApplication.getContext().getResources(), R.color.colorAccent, null));
                image.setImageDrawable(vector);
                contact.setPhoneNumber(value);
            }
        }
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    @Override
    public String getRequestCode() {
        // Needs a contact with a phone number first; e.g. phone 0912345678 and PIN 123456 give
        // *804*0912345678*123456.
        return REQUEST_CODE  + contact.getPhoneNumber() + "*" + getPinCode();
    }

    @Override
    public String getBookmarkHeader() {
        return ETApplication.getContext().getString(R.string.basic_check_balance);
    }

    @Override
    public String getBookmarkBody() {
        return ETApplication.getContext().getString(R.string.tab_title_cdma) + " - " + contact.getPhoneNumber();
    }

    @Override
    public RequestTypeEnum getRequestType() {
        return RequestTypeEnum.CHECK_BALANCE;
    }

    @Override
    public float getCost() {
        return 0;
    }
}
