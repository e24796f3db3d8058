/*
 * Builds a screen of four USSD actions: balance check, recharge, call-me-back and transfer, each
 * sent through UssdRequestExecutor. The recharge, call-me-back and transfer sections expand and
 * collapse through BasicCollapseAnimator objects. Each animator is created on the first click of
 * its section and kept in one list, so opening a section collapses the others and pausing
 * collapses them all. Text watchers enable each send button only when its input has the required
 * length, and the call-me-back and transfer request objects hold their own phone number state.
 * Contact picking and camera text capture run as activity-for-result calls, and onActivityResult
 * routes their results by request code into the matching request object or into the recharge
 * field.
 */
package com.alvirix.EtDial.basic;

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
import com.alvirix.EtDial.UssdRequest;
import com.alvirix.EtDial.UssdRequestExecutor;
import com.alvirix.EtDial.Utils;
import com.alvirix.EtDial.common.CollapseExpandAnimator;
import com.alvirix.EtDial.common.PermissionDenied;
import com.alvirix.EtDial.ocr.OcrCaptureActivity;
import com.alvirix.EtDial.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.List;

public class BasicFragment extends Fragment implements ETAFragmentLifeCycle {

    private final String TAG = BasicFragment.class.getSimpleName();

    /**
     * Request code for camera text capture; onActivityResult tells it apart from the two
     * contact-pick codes, so all three values must differ.
     */
    private static final int RC_OCR_CAPTURE = 9003;

    /**
     * Contact-picker request codes, one per section, so onActivityResult knows which request
     * object receives the picked contact.
     */
    static final int PICK_CONTACT_FOR_CALL_ME_BACK = 100;
    static final int PICK_CONTACT_FOR_TRANSFER = 101;

    private final String CHECK_BALANCE_REQUEST_CODE = "*804";
    /**
     * Prefix of the recharge request; the recharge button handler appends the entered card number
     * to it.
     */
    private final String RECHARGE_REQUEST_CODE = "*805*";

    /**
     * Kept across view recreation (see onCreateView), so entered text and the text watchers added
     * on the first inflation stay in place.
     */
    View fragmentLayout;
    /**
     * Every section animator created since the last initState; collapseAnimateAll and onPause walk
     * this list.
     */
    List<BasicCollapseAnimator> basicCollapseAnimators = new ArrayList<>();

    /**
     * Each section animator starts null and is made by the first click on that section, because it
     * needs views from the current layout.
     */
    BasicCollapseAnimator rechargeCollapseAnimator = null;
    AppCompatButton rechargeButton;

    BasicCollapseAnimator callMeBackCollapseAnimator = null;
    /**
     * Rebuilt on every onCreateView; the text watchers and onActivityResult read this field, so
     * they always reach the newest instance.
     */
    CallMeBackImpl callMeBackUssdRequest;

    BasicCollapseAnimator transferCollapseAnimator = null;
    TransferImpl transferUssdRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept and reused when the view is created again. The listeners
        // below are set again on every call, and each new setter replaces the previous one. Text
        // watchers add up instead, so they are added only to a newly inflated layout.
        boolean newLayout = fragmentLayout == null;
        if (fragmentLayout == null) {
            fragmentLayout = inflater.inflate(R.layout.basic_fragment_layout, container, false);
        }
        // Dropping the old animators means they are rebuilt from the current layout on the next
        // click, and the collapse-all list holds only animators made for this view.
        initState();
        // The whole balance row acts as its button; it has no expandable part and so no animator.
        RelativeLayout checkBalanceWrapper = fragmentLayout.findViewById(R.id.basic_check_balance_wrapper);
        checkBalanceWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing null collapses every open section before the balance request is sent.
                collapseAnimateAll(null);
                try {
                    // PermissionDenied is swallowed with no message, while any other failure shows
                    // the generic error snackbar; the other send handlers follow the same pattern.
                    UssdRequestExecutor.getInstance().execute(getActivity(), new CheckBalanceUssdRequest());
                } catch (PermissionDenied ex) {
                    // Nothing to do
                } catch (Exception ex) {
                    UIUtils.SnackbarStyle.ERROR.show(
                            getActivity().findViewById(android.R.id.content),
                            getActivity().getResources().getString(R.string.general_unable_to_process_error_message)
                    );
                }
            }
        });

        // Recharge
        final RelativeLayout basicRechargeWrapper = fragmentLayout.findViewById(R.id.basic_check_recharge_wrapper);
        // The inner wrapper is the section header; it toggles, while the outer wrapper only
        // expands.
        RelativeLayout checkRechargeInnerWrapper = fragmentLayout.findViewById(R.id.basic_check_recharge_inner_wrapper);

        // Inner layout
        final EditText rechargeCardNumberEditText = basicRechargeWrapper.findViewById(R.id.basic_recharge_card_number_edit_text);
        rechargeButton = basicRechargeWrapper.findViewById(R.id.basic_recharge_button);
        // Added only to a new layout. The watcher reads the rechargeButton field, which points at
        // the same button because the layout is reused.
        if (newLayout) rechargeCardNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Nothing to do
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is usable only at exactly 14 characters; 13 or 15 leave it disabled.
                rechargeButton.setEnabled(rechargeCardNumberEditText.getText().length() == 14);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Nothing to do
            }
        });

        // An open section collapses. A closed one is opened by delegating to the outer wrapper's
        // click, which also closes the other sections.
        checkRechargeInnerWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This lazy creation is shared with the outer wrapper's handler, so whichever
                // click runs first creates and registers the animator once.
                if (rechargeCollapseAnimator == null) {
                    LinearLayout rechargeHiddenView = fragmentLayout.findViewById(R.id.basic_recharge_collapsable_view);
                    AppCompatImageView rechargeCollapseIndicatorIcon = basicRechargeWrapper.findViewById(R.id.basic_recharge_collapse_indicator_icon);
                    rechargeCollapseAnimator = new BasicCollapseAnimator(getContext(), basicRechargeWrapper, rechargeHiddenView, rechargeCollapseIndicatorIcon);
                    basicCollapseAnimators.add(rechargeCollapseAnimator);
                }
                if (rechargeCollapseAnimator.isExpanded()) {
                    rechargeCollapseAnimator.collapseAnimate();
                } else {
                    basicRechargeWrapper.performClick();
                }
            }
        });


        basicRechargeWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rechargeCollapseAnimator == null) {
                    LinearLayout rechargeHiddenView = fragmentLayout.findViewById(R.id.basic_recharge_collapsable_view);
                    AppCompatImageView rechargeCollapseIndicatorIcon = basicRechargeWrapper.findViewById(R.id.basic_recharge_collapse_indicator_icon);
                    rechargeCollapseAnimator = new BasicCollapseAnimator(getContext(), basicRechargeWrapper, rechargeHiddenView, rechargeCollapseIndicatorIcon);
                    basicCollapseAnimators.add(rechargeCollapseAnimator);
                }
                // Closes every other registered section before expanding this one, so opening it
                // leaves the rest closed.
                collapseAnimateAll(rechargeCollapseAnimator);
                rechargeCollapseAnimator.expandAnimate();
            }
        });


        // Builds the request code from the field's text each time getRequestCode is called, so it
        // uses the text present at that call rather than at construction.
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    UssdRequestExecutor.getInstance().execute(getActivity(), new UssdRequest() {
                        @Override
                        public String getRequestCode() {
                            return RECHARGE_REQUEST_CODE + rechargeCardNumberEditText.getText().toString();
                        }
                    });
                } catch (PermissionDenied ex) {
                    // Nothing to do
                } catch (Exception ex) {
                    UIUtils.SnackbarStyle.ERROR.show(
                            getActivity().findViewById(android.R.id.content),
                            getActivity().getResources().getString(R.string.general_unable_to_process_error_message)
                    );
                }
            }
        });


        // Opens the text capture screen with autofocus and flash off; the captured text comes back
        // in onActivityResult under RC_OCR_CAPTURE.
        ImageView cameraIcon = fragmentLayout.findViewById(R.id.basic_camera_icon);
        cameraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(getActivity(), OcrCaptureActivity.class);
                    intent.putExtra(OcrCaptureActivity.AUTO_FOCUS, false);
                    intent.putExtra(OcrCaptureActivity.USE_FLASH, false);
                    startActivityForResult(intent, RC_OCR_CAPTURE);
                } catch (Exception ex) {
                    // Unlike the send handlers, a failure to start the capture screen is also
                    // logged before the snackbar.
                    Log.e(TAG, ex.getMessage(), ex);
                    UIUtils.SnackbarStyle.ERROR.show(
                            getActivity().findViewById(android.R.id.content),
                            getActivity().getResources().getString(R.string.general_unable_to_process_error_message));
                }

            }
        });


        // Call me back
        final RelativeLayout basicCallMeBackWrapper = fragmentLayout.findViewById(R.id.basic_call_me_back_wrapper);
        // Wraps the call-me-back section; it receives the typed number through
        // onPhoneNumberInputChanged and a picked contact through onContactSelected.
        callMeBackUssdRequest = new CallMeBackImpl(basicCallMeBackWrapper);
        RelativeLayout callMeBackInnerWrapper = fragmentLayout.findViewById(R.id.basic_call_me_back_inner_wrapper);

        // Inner layout
        ImageView callMeBackPickContactIcon = basicCallMeBackWrapper.findViewById(R.id.basic_call_me_back_pick_contact_icon);
        callMeBackPickContactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permissions are requested before the contacts picker opens, and the picker
                // result arrives under PICK_CONTACT_FOR_CALL_ME_BACK.
                try {
                    ((ETAActivity) getActivity()).askForPermissions();
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // Marking the user as having learned contact picking stops
                    // tutorUserToPickContact from showing its guidance from now on.
                    SettingsProvider.getInstance().setUserLearnedPickingContacts(true);
                    startActivityForResult(intent, PICK_CONTACT_FOR_CALL_ME_BACK);
                } catch (PermissionDenied ex) {
                    // Nothing to do
                } catch (Exception ex) {
                    UIUtils.SnackbarStyle.ERROR.show(
                            getActivity().findViewById(android.R.id.content),
                            getActivity().getResources().getString(R.string.general_unable_to_process_error_message));
                }
            }
        });
        callMeBackInnerWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callMeBackCollapseAnimator == null) {
                    LinearLayout hiddenView = fragmentLayout.findViewById(R.id.basic_call_me_back_collapsable_view);
                    AppCompatImageView collapseIndicatorIcon = basicCallMeBackWrapper.findViewById(R.id.basic_call_me_back_collapse_indicator_icon);
                    callMeBackCollapseAnimator = new BasicCollapseAnimator(getContext(), basicCallMeBackWrapper, hiddenView, collapseIndicatorIcon);
                    // The guidance callback is attached only when this header click creates the
                    // animator; an animator first made by the outer wrapper's click has none.
                    callMeBackCollapseAnimator.setPostExpandAnimateCallback(new CollapseExpandAnimator.PostExpandAnimateCallback() {
                        @Override
                        public void run() {
                            // Called by the animator after expanding; it looks up the pick icon so
                            // the guidance can point at it.
                            View view = fragmentLayout.findViewById(R.id.basic_call_me_back_pick_contact_icon);
                            tutorUserToPickContact(view);
                        }
                    });
                    basicCollapseAnimators.add(callMeBackCollapseAnimator);
                }
                if (callMeBackCollapseAnimator.isExpanded()) {
                    callMeBackCollapseAnimator.collapseAnimate();
                } else {
                    basicCallMeBackWrapper.performClick();
                }
            }
        });

        basicCallMeBackWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callMeBackCollapseAnimator == null) {
                    LinearLayout hiddenView = fragmentLayout.findViewById(R.id.basic_call_me_back_collapsable_view);
                    AppCompatImageView collapseIndicatorIcon = basicCallMeBackWrapper.findViewById(R.id.basic_call_me_back_collapse_indicator_icon);
                    callMeBackCollapseAnimator = new BasicCollapseAnimator(getContext(), basicCallMeBackWrapper, hiddenView, collapseIndicatorIcon);
                    basicCollapseAnimators.add(callMeBackCollapseAnimator);
                }
                collapseAnimateAll(callMeBackCollapseAnimator);
                callMeBackCollapseAnimator.expandAnimate();
            }
        });

        final EditText callMeBackPhoneNumberEditText = basicCallMeBackWrapper.findViewById(R.id.basic_call_me_back_phone_number_edit_text);
        final AppCompatButton callMeBackButton = basicCallMeBackWrapper.findViewById(R.id.basic_call_me_back_button);
        // Only added to a new layout, like the recharge watcher.
        if (newLayout) callMeBackPhoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Nothing to do
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Exactly 10 characters enables the button, and every change is also pushed to the
                // request so it holds the current number.
                callMeBackButton.setEnabled(callMeBackPhoneNumberEditText.getText().length() == 10);
                callMeBackUssdRequest.onPhoneNumberInputChanged(callMeBackPhoneNumberEditText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Nothing to do
            }
        });
        callMeBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    UssdRequestExecutor.getInstance().execute(getActivity(), callMeBackUssdRequest);
                } catch (PermissionDenied ex) {
                    // Nothing to do
                } catch (Exception ex) {
                    UIUtils.SnackbarStyle.ERROR.show(
                            getActivity().findViewById(android.R.id.content),
                            getActivity().getResources().getString(R.string.general_unable_to_process_error_message)
                    );
                }
            }
        });

        // Transfer
        final RelativeLayout basicTransferWrapper = fragmentLayout.findViewById(R.id.basic_transfer_wrapper);
        // Wraps the transfer section in the same way as the call-me-back request, with an amount
        // set at send time.
        transferUssdRequest = new TransferImpl(basicTransferWrapper);
        RelativeLayout transferInnerWrapper = fragmentLayout.findViewById(R.id.basic_transfer_inner_wrapper);

        // Inner layout
        ImageView transferPickContactIcon = basicTransferWrapper.findViewById(R.id.basic_transfer_pick_contact_icon);
        transferPickContactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ((ETAActivity) getActivity()).askForPermissions();
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // As for call-me-back, this stops the picking guidance before the picker
                    // opens.
                    SettingsProvider.getInstance().setUserLearnedPickingContacts(true);
                    startActivityForResult(intent, PICK_CONTACT_FOR_TRANSFER);
                } catch (PermissionDenied ex) {
                    // Nothing to do
                } catch (Exception ex) {
                    UIUtils.SnackbarStyle.ERROR.show(
                            getActivity().findViewById(android.R.id.content),
                            getActivity().getResources().getString(R.string.general_unable_to_process_error_message));
                }
            }
        });
        transferInnerWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (transferCollapseAnimator == null) {
                    LinearLayout hiddenView = fragmentLayout.findViewById(R.id.basic_transfer_collapsable_view);
                    AppCompatImageView collapseIndicatorIcon = basicTransferWrapper.findViewById(R.id.basic_transfer_collapse_indicator_icon);
                    transferCollapseAnimator = new BasicCollapseAnimator(getContext(), basicTransferWrapper, hiddenView, collapseIndicatorIcon);
                    transferCollapseAnimator.setPostExpandAnimateCallback(new CollapseExpandAnimator.PostExpandAnimateCallback() {
                        @Override
                        public void run() {
                            View view = fragmentLayout.findViewById(R.id.basic_transfer_pick_contact_icon);
                            tutorUserToPickContact(view);
                        }
                    });
                    basicCollapseAnimators.add(transferCollapseAnimator);
                }
                if (transferCollapseAnimator.isExpanded()) {
                    transferCollapseAnimator.collapseAnimate();
                } else {
                    basicTransferWrapper.performClick();
                }
            }
        });
        basicTransferWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (transferCollapseAnimator == null) {
                    LinearLayout hiddenView = fragmentLayout.findViewById(R.id.basic_transfer_collapsable_view);
                    AppCompatImageView collapseIndicatorIcon = basicTransferWrapper.findViewById(R.id.basic_transfer_collapse_indicator_icon);
                    transferCollapseAnimator = new BasicCollapseAnimator(getContext(), basicTransferWrapper, hiddenView, collapseIndicatorIcon);
                    basicCollapseAnimators.add(transferCollapseAnimator);
                }
                collapseAnimateAll(transferCollapseAnimator);
                transferCollapseAnimator.expandAnimate();
            }
        });

        final EditText transferPhoneNumberEditText = basicTransferWrapper.findViewById(R.id.basic_transfer_phone_number_edit_text);
        final EditText transferAmountEditText = basicTransferWrapper.findViewById(R.id.basic_transfer_amount_edit_text);
        final AppCompatButton transferButton = basicTransferWrapper.findViewById(R.id.basic_transfer_button);
        // The phone and amount watchers compute the same rule, so editing either field rechecks
        // it. For example, a 10-character number with an empty amount stays disabled until the
        // amount gets its first character.
        if (newLayout) transferPhoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Nothing to do
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                transferButton.setEnabled(
                        transferAmountEditText.getText().length() != 0
                                && transferPhoneNumberEditText.getText().length() == 10);
                transferUssdRequest.onPhoneNumberInputChanged(transferPhoneNumberEditText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Nothing to do
            }
        });
        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The amount is copied into the request only when the button is clicked,
                    // unlike the phone number, which is pushed on each change.
                    transferUssdRequest.setAmount(transferAmountEditText.getText().toString());
                    UssdRequestExecutor.getInstance().execute(getActivity(), transferUssdRequest);
                } catch (PermissionDenied ex) {
                    // Nothing to do
                } catch (Exception ex) {
                    UIUtils.SnackbarStyle.ERROR.show(
                            getActivity().findViewById(android.R.id.content),
                            getActivity().getResources().getString(R.string.general_unable_to_process_error_message)
                    );
                }
            }
        });
        if (newLayout) transferAmountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Nothing to be done
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                transferButton.setEnabled(
                        transferAmountEditText.getText().length() != 0
                                && transferPhoneNumberEditText.getText().length() == 10);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Nothing to be done
            }
        });

        return fragmentLayout;
    }

    /**
     * Called from the post-expand callbacks with the pick-contact icon as the view the guidance
     * points at.
     */
    private void tutorUserToPickContact(View view) {
        // Show the guidance only now and then until the user has picked a contact once
        if (!SettingsProvider.getInstance().hasUserLearnedPickingContacts()) {
            // Math.random()*10 lies in [0,10), and rounding gives 0 to 10. Values 0 to 3 come from
            // raw values below 3.5, so the guidance shows on about 35% of expansions.
            if (Math.round(Math.random() * 10) < 4) {
                Utils.showGuidanceView(getActivity(), view, R.string.guidance_picking_contact_title, R.string.guidance_picking_contact_body);
            }
        }
    }

    /**
     * With null, every registered animator is collapsed. Otherwise all except the one given
     * (compared with equals) are. collapseAnimate is called on each whether it is open or not.
     */
    private void collapseAnimateAll(BasicCollapseAnimator basicCollapseAnimator) {
        for (BasicCollapseAnimator animator : basicCollapseAnimators) {
            if ((basicCollapseAnimator == null) || !animator.equals(basicCollapseAnimator)) {
                animator.collapseAnimate();
            }
        }
    }

    /**
     * Called at the start of each onCreateView; the later clicks create the animators again.
     */
    public void initState() {
        // Recollect current animators
        basicCollapseAnimators = new ArrayList<>();
        rechargeCollapseAnimator = null;
        callMeBackCollapseAnimator = null;
        transferCollapseAnimator = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentSelected() {
        // Nothing to do yet
    }

    @Override
    public void onPause() {
        super.onPause();
        // Collapsing without animation leaves every section closed when the fragment is shown
        // again.
        for (BasicCollapseAnimator basicCollapseAnimator : basicCollapseAnimators) {
            basicCollapseAnimator.collapseNoAnimate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the three request codes are handled, and a result other than RESULT_OK changes
        // nothing.
        switch (requestCode) {
            case PICK_CONTACT_FOR_CALL_ME_BACK:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked contact is resolved from the returned intent and handed to the
                    // request, which fills its own section.
                    Contact contact = Utils.getContact(getActivity(), data);
                    callMeBackUssdRequest.onContactSelected(contact);
                }
                break;
            case PICK_CONTACT_FOR_TRANSFER:
                if (resultCode == Activity.RESULT_OK) {
                    Contact contact = Utils.getContact(getActivity(), data);
                    transferUssdRequest.onContactSelected(contact);
                }
                break;
            case RC_OCR_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String cardSerial = data.getStringExtra(OcrCaptureActivity.TEXT_BLOCK_OBJECT);
                        // The raw captured text is reduced to the card number before any length
                        // check.
                        cardSerial = Utils.extractCardNumber(cardSerial);

                        final EditText rechargeCardNumberEditText = fragmentLayout.findViewById(R.id.basic_recharge_card_number_edit_text);
                        // Expanding the recharge section makes the filled-in number visible to the
                        // user. Its wrapper's click makes the animator when the view was made anew.
                        fragmentLayout.findViewById(R.id.basic_check_recharge_wrapper).performClick();

                        // The button is enabled when at least 14 characters were extracted;
                        // otherwise an info snackbar asks the user to correct the number.
                        if (!Utils.isEmpty(cardSerial) && cardSerial.length() >= 14) {
                            rechargeButton.setEnabled(true);
                        } else {
                            UIUtils.SnackbarStyle.INFO.show(
                                    getActivity().findViewById(android.R.id.content),
                                    "We were not able to get the full text please correct the numbers before sending request."
                            );
                        }
                        // setText fires the card watcher added on the first inflation, so the
                        // final enabled state follows its exact-14 rule; a 14-character serial
                        // leaves the button enabled.
                        rechargeCardNumberEditText.setText(cardSerial);

                    } else {
                        // A successful result with no data still shows an error, since there is no
                        // text to fill in.
                        UIUtils.SnackbarStyle.ERROR.show(
                                getActivity().findViewById(android.R.id.content),
                                "We were not able to get the full text please correct the numbers before sending request."
                        );
                    }
                }
        }
    }
}
