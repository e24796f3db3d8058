/*
 * Builds the CDMA screen with two expandable sections, balance check and recharge, each backed by
 * a USSD request object that the section's inputs fill and UssdRequestExecutor runs. Tapping a
 * section lazily creates its collapse animator and registers it in a shared list, collapses the
 * other registered animators and expands this one; onPause collapses them all without animation.
 * Text watchers enable each send button from exact field lengths. Contact pickers and an OCR
 * camera capture return through onActivityResult, keyed by request code, and feed the chosen
 * contact or scanned card number back into the matching request or field.
 */
package com.alvirix.EtDial.cdma;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvirix.EtDial.Contact;
import com.alvirix.EtDial.ETAActivity;
import com.alvirix.EtDial.ETAFragmentLifeCycle;
import com.alvirix.EtDial.R;
import com.alvirix.EtDial.UIUtils;
import com.alvirix.EtDial.UssdRequestExecutor;
import com.alvirix.EtDial.Utils;
import com.alvirix.EtDial.common.CollapseExpandAnimator;
import com.alvirix.EtDial.common.PermissionDenied;
import com.alvirix.EtDial.ocr.OcrCaptureActivity;
import com.alvirix.EtDial.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.List;

public class CdmaFragment extends Fragment implements ETAFragmentLifeCycle {
    public static final String TAG = CdmaFragment.class.getSimpleName();
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to route a picked
     * contact to the check balance or the recharge request.
     */
    static final int PICK_CONTACT_FOR_CHECK_BALANCE = 103;
    static final int PICK_CONTACT_FOR_RECHARGE = 104;

    /**
     * Request code for the OCR capture activity, whose result fills the recharge card number.
     */
    private static final int RC_OCR_CAPTURE = 9003;
    /**
     * Inflated once and then reused across onCreateView calls, so its views and their text
     * watchers outlive the fragment's view being recreated.
     */
    View fragmentLayout;
    /**
     * Replaced on each onCreateView; listeners read these fields when they fire, so they reach the
     * newest request objects.
     */
    RechargeImpl rechargeUssdRequest;
    CheckBalanceImpl checkBalanceUssdRequest;

    /**
     * Kept as a field because onActivityResult enables it after an OCR scan.
     */
    AppCompatButton rechargeButton;
    /**
     * Holds the animators created by section clicks, for collapseAnimateAll and onPause; initState
     * resets it along with both animator fields.
     */
    List<CdmaCollapseAnimator> cdmaCollapseAnimators = new ArrayList<>();
    CdmaCollapseAnimator rechargeCollapseAnimator = null;
    CdmaCollapseAnimator checkBalanceCollapseAnimator = null;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated layout is kept and returned again on later onCreateView calls, so every
        // listener below is reattached to the same views. Text watchers add up instead of
        // replacing each other, so they are added only to a newly inflated layout.
        boolean newLayout = fragmentLayout == null;
        if (fragmentLayout == null) {
            fragmentLayout = inflater.inflate(R.layout.cdma_layout, container, false);
        }

        // Drops animators from an earlier view so the section clicks rebuild them lazily.
        initState();
        final RelativeLayout cdmaCheckBalanceWrapper = fragmentLayout.findViewById(R.id.cdma_check_balance_wrapper);

        cdmaCheckBalanceWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collapseAnimateAll(null);
            }
        });

        checkBalanceUssdRequest = new CheckBalanceImpl(cdmaCheckBalanceWrapper);

        RelativeLayout checkBalanceInnerWrapper = fragmentLayout.findViewById(R.id.cdma_check_balance_inner_wrapper);
        final ImageView checkBalancePickContactIcon = cdmaCheckBalanceWrapper.findViewById(R.id.cdma_check_balance_pick_contact_icon);
        checkBalancePickContactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // askForPermissions throws PermissionDenied when access is refused, which silently
                // skips the picker; the setting is marked learned before launching so
                // tutorUserToPickContact stops offering guidance.
                try {
                    ((ETAActivity) getActivity()).askForPermissions();

                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    SettingsProvider.getInstance().setUserLearnedPickingContacts(true);

                    startActivityForResult(intent, PICK_CONTACT_FOR_CHECK_BALANCE);
                } catch (PermissionDenied permissionDenied) {
                } catch (Exception ex) {
                    UIUtils.SnackbarStyle.ERROR.show(getActivity().findViewById(android.R.id.content), getActivity().getResources().getString(R.string.general_unable_to_process_error_message));
                }
            }
        });

        // The header toggles its section: an expanded section is collapsed, otherwise the outer
        // wrapper is clicked so its expand path runs.
        checkBalanceInnerWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBalanceCollapseAnimator == null) {
                    LinearLayout hiddenView = fragmentLayout.findViewById(R.id.cdma_check_balance_collapsable_view);
                    AppCompatImageView collapsableIndicator = cdmaCheckBalanceWrapper.findViewById(R.id.cdma_check_balance_collapse_indicator_icon);

                    // init animation object
                    checkBalanceCollapseAnimator = new CdmaCollapseAnimator(getContext(), cdmaCheckBalanceWrapper, hiddenView, collapsableIndicator);
                    // After expanding, the section may show contact-picking guidance on the pick
                    // icon; only an animator created here gets this callback, not one created by
                    // the outer wrapper's click.
                    checkBalanceCollapseAnimator.setPostExpandAnimateCallback(new CollapseExpandAnimator.PostExpandAnimateCallback() {
                        @Override
                        public void run() {
                            tutorUserToPickContact(checkBalancePickContactIcon);
                        }
                    });

                    cdmaCollapseAnimators.add(checkBalanceCollapseAnimator);
                }

                if (checkBalanceCollapseAnimator.isExpanded()) {
                    checkBalanceCollapseAnimator.collapseAnimate();
                } else {
                    cdmaCheckBalanceWrapper.performClick();
                }
            }
        });

        // Also triggered by performClick from the header and from CheckBalanceImpl after a contact
        // is picked.
        cdmaCheckBalanceWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBalanceCollapseAnimator == null) {
                    LinearLayout hiddenView = fragmentLayout.findViewById(R.id.cdma_check_balance_collapsable_view);
                    AppCompatImageView collapsableIndicator = cdmaCheckBalanceWrapper.findViewById(R.id.cdma_check_balance_collapse_indicator_icon);

                    // init animation object
                    checkBalanceCollapseAnimator = new CdmaCollapseAnimator(getContext(), cdmaCheckBalanceWrapper, hiddenView, collapsableIndicator);
                    cdmaCollapseAnimators.add(checkBalanceCollapseAnimator);
                }

                // Collapses every other registered section first so only this one is left open.
                collapseAnimateAll(checkBalanceCollapseAnimator);
                // expand
                checkBalanceCollapseAnimator.expandAnimate();

            }
        });

        // find all elements with ids
        final EditText phoneNumberEditText = cdmaCheckBalanceWrapper.findViewById(R.id.cdma_check_balance_phone_number_edit_text);
        final AppCompatButton checkBalanceButton = cdmaCheckBalanceWrapper.findViewById(R.id.cdma_check_balance_button);
        final EditText pinCodeEditText = cdmaCheckBalanceWrapper.findViewById(R.id.cdma_check_balance_pin_code_edit_text);
        // Both watchers apply the same rule: the button is enabled only for a 10-character phone
        // number and a 6-character PIN, e.g. 0912345678 with 123456; 9 or 11 digits disable it.
        if (newLayout) phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (pinCodeEditText.getText().length() == 6 && phoneNumberEditText.getText().length() == 10) {
                    checkBalanceButton.setEnabled(true);
                } else {
                    checkBalanceButton.setEnabled(false);
                }
                // Forwards the typed number so the request stores it and resets the contact icon
                // when it no longer matches the picked contact.
                checkBalanceUssdRequest.onPhoneNumberInputChanged(phoneNumberEditText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (newLayout) pinCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (pinCodeEditText.getText().length() == 6 && phoneNumberEditText.getText().length() == 10) {
                    checkBalanceButton.setEnabled(true);
                } else {
                    checkBalanceButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        checkBalanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The PIN reaches the request only at send time; a PermissionDenied from the
                // executor is ignored, while other failures show an error snackbar.
                try {
                    checkBalanceUssdRequest.setPinCode(pinCodeEditText.getText().toString());
                    UssdRequestExecutor.getInstance().execute(getActivity(), checkBalanceUssdRequest);
                } catch (PermissionDenied permissionDenied) {
                } catch (Exception ex) {
                    UIUtils.SnackbarStyle.ERROR.show(getActivity().findViewById(android.R.id.content), getActivity().getResources().getString(R.string.general_unable_to_process_error_message));
                }
            }
        });

        final RelativeLayout cdmaRechargeWrapper = fragmentLayout.findViewById(R.id.cdma_recharge_wrapper);

        rechargeUssdRequest = new RechargeImpl(cdmaRechargeWrapper);

        RelativeLayout cdmaRechargeInnerWrapper = fragmentLayout.findViewById(R.id.cdma_recharge_wrapper_inner_wrapper);

        // find all elements with ids
        final EditText rechargePhoneNumberEditText = cdmaRechargeWrapper.findViewById(R.id.cdma_recharge_phone_number_edit_text);
        final EditText rechargeCardNumberEditText = cdmaRechargeWrapper.findViewById(R.id.cdma_recharge_card_number_edit_text);

        rechargeButton = cdmaRechargeWrapper.findViewById(R.id.cdma_recharge_button);
        // Recharge rule: enabled only with a 14-character card number and a 10-character phone
        // number.
        if (newLayout) rechargeCardNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (rechargeCardNumberEditText.getText().length() == 14 && rechargePhoneNumberEditText.getText().length() == 10) {
                    rechargeButton.setEnabled(true);
                } else {
                    rechargeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (newLayout) rechargePhoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (rechargeCardNumberEditText.getText().length() == 14 && rechargePhoneNumberEditText.getText().length() == 10) {
                    rechargeButton.setEnabled(true);
                } else {
                    rechargeButton.setEnabled(false);
                }

                // Only the phone watcher forwards input; the card number reaches the request when
                // the recharge button is pressed.
                rechargeUssdRequest.onPhoneNumberInputChanged(rechargePhoneNumberEditText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same toggle as the balance header, with the guidance shown on the recharge pick icon
        // after expanding.
        cdmaRechargeInnerWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rechargeCollapseAnimator == null) {
                    LinearLayout hiddenView = fragmentLayout.findViewById(R.id.cdma_recharge_collapsable_view);
                    AppCompatImageView collapsableIndicator = cdmaRechargeWrapper.findViewById(R.id.cdma_recharge_collapse_indicator_icon);

                    // init animation object
                    rechargeCollapseAnimator = new CdmaCollapseAnimator(getContext(), cdmaRechargeWrapper, hiddenView, collapsableIndicator);
                    rechargeCollapseAnimator.setPostExpandAnimateCallback(new CollapseExpandAnimator.PostExpandAnimateCallback() {
                        @Override
                        public void run() {
                            tutorUserToPickContact(cdmaRechargeWrapper.findViewById(R.id.cdma_recharge_pick_contact_icon));
                        }
                    });
                    cdmaCollapseAnimators.add(rechargeCollapseAnimator);
                }

                if (rechargeCollapseAnimator.isExpanded()) {
                    rechargeCollapseAnimator.collapseAnimate();
                } else {
                    cdmaRechargeWrapper.performClick();
                }
            }
        });

        // Creates the animator on first use, closes the other sections and expands recharge;
        // onActivityResult also clicks this wrapper after an OCR scan.
        cdmaRechargeWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rechargeCollapseAnimator == null) {
                    LinearLayout hiddenView = fragmentLayout.findViewById(R.id.cdma_recharge_collapsable_view);
                    AppCompatImageView collapsableIndicator = cdmaRechargeWrapper.findViewById(R.id.cdma_recharge_collapse_indicator_icon);

                    // init animation object
                    rechargeCollapseAnimator = new CdmaCollapseAnimator(getContext(), cdmaRechargeWrapper, hiddenView, collapsableIndicator);
                    cdmaCollapseAnimators.add(rechargeCollapseAnimator);
                }

                collapseAnimateAll(rechargeCollapseAnimator);
                // expand
                rechargeCollapseAnimator.expandAnimate();

            }
        });

        final ImageView rechargePickContactIcon = cdmaRechargeWrapper.findViewById(R.id.cdma_recharge_pick_contact_icon);
        // Same flow as the balance pick icon, with the result routed to the recharge request by
        // its own request code.
        rechargePickContactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((ETAActivity) getActivity()).askForPermissions();

                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    SettingsProvider.getInstance().setUserLearnedPickingContacts(true);

                    startActivityForResult(intent, PICK_CONTACT_FOR_RECHARGE);
                } catch (PermissionDenied permissionDenied) {
                } catch (Exception ex) {
                    UIUtils.SnackbarStyle.ERROR.show(getActivity().findViewById(android.R.id.content), getActivity().getResources().getString(R.string.general_unable_to_process_error_message));
                }
            }

        });

        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The card number is copied at send time, with the same exception handling as
                    // the balance button.
                    rechargeUssdRequest.setCardNumber(rechargeCardNumberEditText.getText().toString());
                    UssdRequestExecutor.getInstance().execute(getActivity(), rechargeUssdRequest);
                } catch (PermissionDenied permissionDenied) {
                } catch (Exception ex) {
                    UIUtils.SnackbarStyle.ERROR.show(getActivity().findViewById(android.R.id.content), getActivity().getResources().getString(R.string.general_unable_to_process_error_message));
                }
            }
        });

        final ImageView cameraIcon = fragmentLayout.findViewById(R.id.recharge_camera_icon);
        cameraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the OCR capture with autofocus on and flash off; the recognized text
                    // returns under RC_OCR_CAPTURE.
                    Intent intent = new Intent(getActivity(), OcrCaptureActivity.class);
                    intent.putExtra(OcrCaptureActivity.AUTO_FOCUS, true);
                    intent.putExtra(OcrCaptureActivity.USE_FLASH, false);

                    startActivityForResult(intent, RC_OCR_CAPTURE);
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                    UIUtils.SnackbarStyle.ERROR.show(getActivity().findViewById(android.R.id.content), getActivity().getResources().getString(R.string.general_unable_to_process_error_message));
                }
            }

        });
        return fragmentLayout;

    }

    private void tutorUserToPickContact(View showOn) {
        // Guidance appears only while hasUserLearnedPickingContacts is false, and then on about
        // 35% of expansions: round(random*10) is below 4 only for draws under 3.5 of the 0 to 10
        // range.
        if (!SettingsProvider.getInstance().hasUserLearnedPickingContacts() && (Math.round(Math.random() * 10)) < 4) {
            Utils.showGuidanceView(getActivity(), showOn,
                    R.string.guidance_picking_contact_title,
                    R.string.guidance_picking_contact_body);
        }

    }

    /**
     * A null argument collapses every registered animator; otherwise all but the given one,
     * compared with equals.
     */
    private void collapseAnimateAll(CdmaCollapseAnimator collapseAnimatorToExclude) {
        for (CdmaCollapseAnimator animator : cdmaCollapseAnimators) {
            if (collapseAnimatorToExclude == null || !animator.equals(collapseAnimatorToExclude)) {
                animator.collapseAnimate();
            }
        }
    }

    public void initState() {
        cdmaCollapseAnimators = new ArrayList<>();
        rechargeCollapseAnimator = null;
        checkBalanceCollapseAnimator = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes all sections instantly, so the screen shows them collapsed when the fragment
        // comes back.
        for (CdmaCollapseAnimator cdmaCollapseAnimator : cdmaCollapseAnimators) {
            cdmaCollapseAnimator.collapseNoAnimate();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentSelected() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are ignored unless RESULT_OK; the balance request drops a null contact
        // from Utils.getContact in onContactSelected.
        switch (requestCode) {
            case PICK_CONTACT_FOR_CHECK_BALANCE:
                if (resultCode == Activity.RESULT_OK) {
                    Contact contact = Utils.getContact(getActivity(), data);
                    checkBalanceUssdRequest.onContactSelected(contact);
                }
                break;
            case PICK_CONTACT_FOR_RECHARGE:
                if (resultCode == Activity.RESULT_OK) {
                    Contact contact = Utils.getContact(getActivity(), data);
                    rechargeUssdRequest.onContactSelected(contact);
                }
                break;
            case RC_OCR_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Pulls the card number out of the recognized text block returned by the
                        // capture activity.
                        String cardNumber = Utils.extractCardNumber(data.getStringExtra(OcrCaptureActivity.TEXT_BLOCK_OBJECT));
                        EditText rechargeCardNumberEditText = fragmentLayout.findViewById(R.id.cdma_recharge_card_number_edit_text);
                        // The wrapper's click makes the animator when the view was made anew.
                        fragmentLayout.findViewById(R.id.cdma_recharge_wrapper).performClick();
                        // A non-empty result of at least 14 characters enables sending; anything
                        // shorter shows a prompt to correct the digits.
                        if (!Utils.isEmpty(cardNumber) && cardNumber.length() >= 14) {
                            rechargeButton.setEnabled(true);
                        }else{
                            UIUtils.SnackbarStyle.INFO.show(getActivity().findViewById(android.R.id.content), "We were not able to get the full text please correct the numbers before sending request.");
                        }
                        // Setting the text fires the card watcher, which sets the button state
                        // again from the 14-character card and 10-character phone rule.
                        rechargeCardNumberEditText.setText(cardNumber);
                    } else {
                        // A result with no data is shown as an error, not an info message.
                        UIUtils.SnackbarStyle.ERROR.show(getActivity().findViewById(android.R.id.content), "We were not able to get the full text please correct the numbers before sending request.");
                    }
                }

                break;
            default:
                break;
        }


    }

}
