/*
 * Shows a confirmation dialog that states a bookmark's cost, and runs a callback the caller
 * supplies when the positive button is pressed. The caller sets the cost and the callback before
 * show(). onStart wires the two buttons and the checkbox once the dialog's views exist. Ticking
 * the checkbox turns the reconfirmation setting off, so later taps execute without this dialog.
 */
package com.alvirix.EtDial.bookmarks;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alvirix.EtDial.R;
import com.alvirix.EtDial.settings.SettingsProvider;

public class BookmarksDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String BOOKMARK_DIALOG_FRAGMENT_ID = "bookmark.dialog.fragment.id";
    /**
     * Shown in the body text through String.valueOf, so 1.5f appears as "1.5"; it stays 0 if
     * setCost is never called.
     */
    private float cost = 0;


    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Invoked when the user confirms the dialog with the positive button.
     */
    interface Callback {
        void onPositiveButtonClick();
    }

    /**
     * May be null, and then the positive button only dismisses. It is held only in memory, so a
     * fragment the system recreates from the empty constructor starts with no callback and a cost
     * of 0.
     */
    Callback callback = null;


    public BookmarksDialogFragment() {
        // Empty constructor required for DialogFragment
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Holo_Dialog_NoActionBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setView with a layout id inflates the layout only when the dialog is built and shown,
        // which is why the view lookups wait for onStart.
        return new AlertDialog.Builder(getActivity()).setView(R.layout.bookmarks_dialog_layout).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; setting the listeners again replaces the earlier ones rather than
        // adding more.
        initView();
    }

    /**
     * Initialize views and widgets
     */
    private void initView() {

        Button negativeButton = getDialog().findViewById(R.id.general_dialog_negative_button);
        Button positiveButton = getDialog().findViewById(R.id.general_dialog_positive_button);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);

        CheckBox checkBox = getDialog().findViewById(R.id.boomarks_reconfirmation_checkbox);

        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A ticked box means don't ask again, so the stored value is the inverse: ticking
                // stores false and unticking stores true.
                SettingsProvider.getInstance().updateReconfirmationPreference(!isChecked);
            }
        });

        TextView textView = getDialog().findViewById(R.id.boomarks_reconfirmation_body_text);
        textView.setText(getResources().getString(R.string.general_re_confirmation_body_text,
                String.valueOf(cost)));
    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss the dialog, and only the positive button then runs the callback.
        switch (view.getId()) {
            case R.id.general_dialog_negative_button:
                dismiss();
                break;
            case R.id.general_dialog_positive_button:
                dismiss();
                if (callback != null) {
                    callback.onPositiveButtonClick();
                }
                break;
        }
    }
}
