/*
 * Base AlertDialog that routes clicks from the general dialog buttons by view id. The negative
 * button dismisses the dialog, and the positive button runs the callback set through
 * setPositiveEventCallback. Subclasses assign positiveButton and negativeButton and register this
 * dialog as their click listener, as PackagesDialog does.
 */
package com.alvirix.EtDial.packages;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.alvirix.EtDial.R;

public class ETADialog extends AlertDialog implements View.OnClickListener {

    protected Button positiveButton;
    protected Button negativeButton;
    /**
     * Optional; while it is null, a positive click does nothing.
     */
    protected PositiveEventCallback positiveEventCallback;

    public void setPositiveEventCallback(PositiveEventCallback positiveEventCallback) {
        this.positiveEventCallback = positiveEventCallback;
    }

    public interface PositiveEventCallback {
        public void run();

    }

    public ETADialog(Context context) {
        super(context);
    }

    public ETADialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ETADialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    /**
     * The positive case does not dismiss the dialog, so closing it there is left to the callback.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.general_dialog_negative_button: {
                this.dismiss();
                break;
            }
            case R.id.general_dialog_positive_button: {
                if (positiveEventCallback != null) {
                    positiveEventCallback.run();
                }
            }

        }
    }
}
