package com.alvirix.EtDial.cdma;

import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amulyakhare.textdrawable.TextDrawable;
import com.alvirix.EtDial.Contact;
import com.alvirix.EtDial.ETApplication;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.UssdRequest;
import com.alvirix.EtDial.Utils;

/**
 * Recharge of a CDMA number with a card. The number lives in contact, set by onContactSelected or
 * by the first non-empty typed number; the card number is set when the button is tapped. Like the
 * basic recharge it is not bookmarked: a card is used once.
 */
public class RechargeImpl implements UssdRequest {
    private final String REQUEST_CODE = "*805*";
    RelativeLayout viewWrapper;
    Contact contact;
    boolean writingPhoneNumber;
    String cardNumber;

    public RechargeImpl(RelativeLayout view) {
        this.viewWrapper = view;
    }

    public void onContactSelected(Contact c) {
        // A null contact, such as from a failed lookup, leaves the current state unchanged.
        if (c == null) return;
        setContact(c);

        final ImageView image = viewWrapper.findViewById(R.id.cdma_recharge_pick_contact_icon);
        // The contact photo is clipped to a circle. Without a photo, a round acronym badge in the
        // accent color is shown instead.
        if (contact.getContactPhoto() != null) {
            int dim = (int) ETApplication.getContext().getResources().getDimension(R.dimen.circular_image_dim);
            image.setImageBitmap(Utils.clipImageToCircle(contact.getContactPhoto(), dim, dim));
        } else {
            image.setImageDrawable(TextDrawable.builder()
                    .buildRound(contact.getDisplayAcronym(), ContextCompat.getColor(ETApplication.getContext(), R.color.colorAccent)));
        }

        final EditText phoneNumber = viewWrapper.findViewById(R.id.cdma_recharge_phone_number_edit_text);
        // The flag makes onPhoneNumberInputChanged ignore this write, so the picked icon stays.
        writingPhoneNumber = true;
        phoneNumber.setText(contact.getPhoneNumber());
        writingPhoneNumber = false;
        // Clicking the wrapper runs its click handler, which expands this section.
        viewWrapper.performClick();
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void onPhoneNumberInputChanged(String value) {
        if (writingPhoneNumber) return;

        // Null or empty input keeps the previously stored number.
        if (value != null && !value.isEmpty()) {

            if (contact == null) contact = new Contact();
            final ImageView image = viewWrapper.findViewById(R.id.cdma_recharge_pick_contact_icon);
            // A number that differs from the stored one replaces the contact icon with the
            // generic avatar.
            if (!value.equals(contact.getPhoneNumber())) {
                VectorDrawableCompat vector = VectorDrawableCompat.create(ETApplication.getContext().getResources(), R.drawable.ic_account_circle_black_24px, null);
                vector.setTint(ResourcesCompat.getColor(ETApplication.getContext().getResources(), R.color.colorAccent, null));
                image.setImageDrawable(vector);
                contact.setPhoneNumber(value);
            }
        }
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public String getRequestCode() {
        // For example, card 12345678901234 and phone 0912345678 give "*805*12345678901234*0912345678".
        return REQUEST_CODE + cardNumber + "*" + contact.getPhoneNumber();
    }
}
