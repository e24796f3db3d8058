/*
 * Package dialog built as a plain dialog rather than a fragment. On creation it drops the title
 * bar, shows the package layout and connects both general buttons to ETADialog's click handling,
 * so negative dismisses and positive runs the callback.
 */
package com.alvirix.EtDial.packages;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.alvirix.EtDial.R;

public class PackagesDialog extends ETADialog {

    public PackagesDialog(Context context) {
        super(context);
    }

    public PackagesDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PackagesDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.packges_dialog_layout);
        // The buttons can be looked up only after setContentView has installed the layout.
        positiveButton = findViewById(R.id.general_dialog_positive_button);
        negativeButton = findViewById(R.id.general_dialog_negative_button);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }
}
