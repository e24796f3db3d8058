/*
 * Button whose background and text colour follow its enabled state, switching between a rounded
 * look with white text and a disabled look with dark grey text whenever setEnabled is called.
 */
package com.alvirix.EtDial;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class RoundedButton extends AppCompatButton {
    public RoundedButton(Context context) {
        super(context);
    }

    public RoundedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            // Utils.setViewBackground is used rather than setBackground so the padding from the
            // layout survives the drawable swap.
            Utils.setViewBackground(getContext(), this, R.drawable.rounded_button_background);
            setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        } else {
            Utils.setViewBackground(getContext(), this, R.drawable.rounded_button_background_disabled);
            setTextColor(ResourcesCompat.getColor(getResources(), R.color.dark_grey, null));
        }
    }
}
