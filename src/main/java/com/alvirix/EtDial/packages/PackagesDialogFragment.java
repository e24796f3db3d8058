/*
 * Fills the purchase layout inside an AlertDialog each time the fragment starts and turns the
 * user's choices into a PackageUssdRequest. The phone field and the contact picker both feed a
 * PackagesExecutor, which holds the recipient contact. The radio group toggles the phone row and
 * isGiftButtonChecked. The buy button builds the request from the package, that contact and the
 * flag, hands it to UssdRequestExecutor and closes the dialog.
 */
package com.alvirix.EtDial.packages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvirix.EtDial.Contact;
import com.alvirix.EtDial.ETAActivity;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.UIUtils;
import com.alvirix.EtDial.UssdRequestExecutor;
import com.alvirix.EtDial.Utils;
import com.alvirix.EtDial.common.PermissionDenied;

/**
 * Purchase dialog for one package. The user picks self or gift, and a gift needs a 10-character
 * number that is typed or picked from contacts. setPackagesDTO must be called before the dialog
 * starts; a dialog that the framework makes anew gets the package back from its saved state.
 */
public class PackagesDialogFragment extends DialogFragment {
    /**
     * Request code that matches the contact picker's result in onActivityResult.
     */
    private static final int PICK_CONTACT_FOR_BUY_PACKAGE = 1000;
    /**
     * Bundle key under which the package is saved and restored.
     */
    private static final String PACKAGES_DTO_KEY = "packagesDTO";
    /**
     * Current owner choice: set by the radio listener, read when buying, and used to re-check the
     * radio button when initView runs again.
     */
    boolean isGiftButtonChecked = false;

    /**
     * Last contact from the picker; a typed number is held only by packagesExecutor.
     */
    Contact contact;

    boolean isUpdateContactIcon = false;


    PackagesExecutor packagesExecutor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);
        // Only a recreated fragment with no package set reads the saved one; a package given
        // through setPackagesDTO is kept.
        if (savedInstanceState != null && packagesDTO == null) {
            packagesDTO = (PackagesDTO) savedInstanceState.getSerializable(PACKAGES_DTO_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // PackagesDTO extends Serializable, which is what lets it go into the bundle.
        outState.putSerializable(PACKAGES_DTO_KEY, packagesDTO);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setView(R.layout.packges_dialog_layout)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, which installs the layout, so the findViewById calls in
        // initView must come after it.
        this.initView();
    }

    PackagesDTO packagesDTO;

    public void setPackagesDTO(PackagesDTO packagesDTO) {
        this.packagesDTO = packagesDTO;
    }

    public void initView() {
        // A new executor is created on every start and takes over the contact (picked or typed)
        // that the earlier one held, as the phone field still shows it.
        PackagesExecutor earlierExecutor = packagesExecutor;
        packagesExecutor = new PackagesExecutor(this.getDialog());
        if (earlierExecutor != null) {
            packagesExecutor.setContact(earlierExecutor.getContact());
        }
        TextView titleTextView = this.getDialog().findViewById(R.id.item_title);
        titleTextView.setText(this.packagesDTO.getTitle());
        TextView descriptionTextView = this.getDialog().findViewById(R.id.item_desc);
        descriptionTextView.setText(this.packagesDTO.getDescription());

        RadioGroup radioGroup = this.getDialog().findViewById(R.id.package_owner_type_enum_buttons_wrapper);
        Button negativeButton = this.getDialog().findViewById(R.id.general_dialog_negative_button);
        final Button positiveButton = this.getDialog().findViewById(R.id.general_dialog_positive_button);

        final EditText buyPackageEditText = this.getDialog().findViewById(R.id.package_dialog_phone_number_edit_text);

        final ImageView contactPickerImageView = this.getDialog().findViewById(R.id.package_dialog_phone_number_pick_contact_icon);

        buyPackageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The buy button is enabled only at exactly 10 characters; 9 or 11 keep it
                // disabled. This also runs when the executor fills the field from a picked
                // contact, and the executor ignores that write itself.
                positiveButton.setEnabled(buyPackageEditText.getText().length() == 10);

                packagesExecutor.onPhoneNumberInputChanged(buyPackageEditText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                LinearLayout linearLayout = getDialog().findViewById(R.id.package_dialog_phone_number_wrapper);
                if (R.id.package_owner_type_enum_self_button == checkedId) {
                    // INVISIBLE hides the phone row but keeps its space, so switching owner does
                    // not resize the dialog.
                    if (linearLayout.getVisibility() != View.INVISIBLE) {
                        linearLayout.setVisibility(View.INVISIBLE);
                    }
                    // A self purchase needs no number, so buying is allowed at once; choosing gift
                    // re-applies the 10-character rule to whatever the field holds.
                    positiveButton.setEnabled(true);
                    isGiftButtonChecked = false;
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    positiveButton.setEnabled(buyPackageEditText.getText().length() == 10);
                    isGiftButtonChecked = true;
                }
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    PackageUssdRequest request = new PackageUssdRequest(packagesDTO);
                    // The executor's contact covers both a picked and a typed number;
                    // PackageUssdRequest uses it only for a gift.
                    request.setContact(packagesExecutor.getContact());
                    request.setPackageOwnerTypeEnum(isGiftButtonChecked ? PackageOwnerTypeEnum.GIFT : PackageOwnerTypeEnum.SELF);
                    UssdRequestExecutor.getInstance().execute(getActivity(), request);
                } catch (PermissionDenied ex) {
                    //do nothing
                } catch (Exception ex) {
                    // Any other failure while building or running the request is logged and shown
                    // as an error snackbar over the activity content.
                    Log.e(PackagesDialogFragment.class.getSimpleName(), ex.getMessage(), ex);
                    UIUtils.SnackbarStyle.ERROR.show(getActivity().findViewById(android.R.id.content), getActivity().getResources()
                            .getString(R.string.general_unable_to_process_error_message));
                }
                // Runs after success and after either handled failure, so a denied permission also
                // closes the dialog.
                dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        contactPickerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ((ETAActivity) getActivity()).askForPermissions();
                    Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // Started from the fragment so that the result comes back to this fragment's
                    // onActivityResult.
                    startActivityForResult(i, PICK_CONTACT_FOR_BUY_PACKAGE);
                } catch (PermissionDenied permissionDenied) {
                    //do nothing
                } catch (Exception e) {
                    UIUtils.SnackbarStyle.ERROR.show(getActivity().findViewById(android.R.id.content), getActivity().getResources()
                            .getString(R.string.general_unable_to_process_error_message));
                }
            }
        });
        // Restores the owner choice when initView runs again on a later start, for example after
        // returning from the contact picker.
        if (this.isGiftButtonChecked) {
            radioGroup.check(R.id.package_owner_type_enum_gift_button);
        } else {
            radioGroup.check(R.id.package_owner_type_enum_self_button);
        }
    }

    /**
     * Returns only a contact from the picker, never a typed number.
     */
    public Contact getContact() {
        return contact;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (PICK_CONTACT_FOR_BUY_PACKAGE): {
                // A cancelled pick leaves the held contact and the field unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    this.contact = Utils.getContact(this.getActivity(), data);
                    // The executor shows the contact's photo or initials and writes its number
                    // into the field, which in turn runs the 10-character check.
                    this.packagesExecutor.onContactSelected(this.contact);
                }
                break;
            }
        }
    }
}
