/*
 * Keeps the recipient contact and the contact icon of the purchase dialog in step with the phone
 * field. A picked contact replaces the held one, sets its photo or initials as the icon and writes
 * its number into the field. Typing instead updates the number on the held contact and resets the
 * icon to a generic one.
 */
package com.alvirix.EtDial.packages;

import android.app.Dialog;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.EditText;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.alvirix.EtDial.Contact;
import com.alvirix.EtDial.ETApplication;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.Utils;

public class PackagesExecutor {

    boolean writingPhoneNumber = false;
    Dialog viewWrapper;
    Contact contact;

    public PackagesExecutor(Dialog dialog) {
        this.viewWrapper = dialog;
    }


    public void onContactSelected(Contact contact) {
        if (contact == null) {
            return;
        }
        this.setContact(contact);
        ImageView imageView = viewWrapper.findViewById(R.id.package_dialog_phone_number_pick_contact_icon);
        if (this.contact.getContactPhoto() != null) {
            // A photo is clipped to a circle sized circular_image_dim on both sides; without one,
            // a round initials badge in the accent colour is shown.
            imageView.setImageBitmap(Utils.clipImageToCircle(this.contact.getContactPhoto(),
                    (int) ETApplication.getContext().getResources().getDimension(R.dimen.circular_image_dim),
                    (int) ETApplication.getContext().getResources().getDimension(R.dimen.circular_image_dim)));
        } else {
            imageView.setImageDrawable(TextDrawable.builder().buildRound(this.contact.getDisplayAcronym(), ContextCompat.getColor(ETApplication.getContext(), R.color.colorAccent)));
        }
        EditText editText = viewWrapper.findViewById(R.id.package_dialog_phone_number_edit_text);
        // suppresses onPhoneNumberInputChanged while the number is set programmatically
        writingPhoneNumber = true;
        editText.setText(this.contact.getPhoneNumber());
        // Reset right after setText, so that later edits by the user are handled again.
        writingPhoneNumber = false;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void onPhoneNumberInputChanged(String phoneNumber) {
        // Null, empty or programmatic input is ignored, so clearing the field leaves the last
        // number in the held contact.
        if (!this.writingPhoneNumber && phoneNumber != null && !phoneNumber.isEmpty()) {
            if (this.contact == null) {
                // A typed number with no picked contact starts a new Contact.
                this.contact = new Contact();
            }
            ImageView imageView = viewWrapper.findViewById(R.id.package_dialog_phone_number_pick_contact_icon);
            // Only a number that differs from the held one resets the icon and is stored; other
            // fields of a picked contact, such as its name, stay as they were.
            if (!phoneNumber.equals(this.contact.getPhoneNumber())) {
                VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(ETApplication.getContext().getResources(), R.drawable.ic_account_circle_black_24px, null);
                vectorDrawable.setTint(ResourcesCompat.getColor(ETApplication.getContext().getResources(), R.color.colorAccent, null));
                imageView.setImageDrawable(vectorDrawable);
                this.contact.setPhoneNumber(phoneNumber);
            }
        }
    }

    public Contact getContact() {
        return contact;
    }
}
