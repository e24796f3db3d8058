/*
 * Static helpers for styling views: one underlines a TextView and gives it the link colour, one
 * builds a spinner progress dialog, and one tints a drawable from a colour resource. SnackbarStyle
 * pairs each kind of message with a display time in milliseconds and a background colour resource,
 * and its show method builds and displays a snackbar in that style. Colours for the link and the
 * tint come from the application context, not from the caller's context.
 */
package com.alvirix.EtDial;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

public class UIUtils {
    public static void styleTextViewAsLink(TextView textViewToStyle, String text) {
        // The UnderlineSpan covers the whole string, from 0 to length, so every character is
        // underlined; an empty string gives a zero-length span and shows nothing.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        textViewToStyle.setText(spannableString);
        textViewToStyle.setTextColor(ETApplication.getContext().getResources().getColor(R.color.colorFb));
    }

    public static ProgressDialog createIndefiniteProgressDialog(Context context) {
        // The dialog is returned without being shown, so the caller must call show() and later
        // dismiss() itself.
        ProgressDialog progressDialog = new ProgressDialog(context);
        // With cancelable false, neither the back key nor a touch outside closes the dialog; only
        // code can dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }

    public static void tintDrawable(int colorId, Drawable drawable) {
        // colorId is a colour resource id, not an ARGB value; it is resolved to a colour before
        // the tint is applied.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(ETApplication.getContext(), colorId));
    }

    /**
     * Each constant stores its duration and colour through the shared constructor, and its show
     * body reads them back with getDuration and getColor, so the four bodies differ only in those
     * two values.
     */
    public enum SnackbarStyle {
        /**
         * 8000 is passed to Snackbar.make as a custom duration in milliseconds, so a success
         * message stays for eight seconds, longer than INFO and WARNING at five seconds and ERROR
         * at three.
         */
        SUCCESS(8000, R.color.success) {
            @Override
            public void show(View originView, String message) {
                Snackbar snackbar = Snackbar.make(originView, message, getDuration());
                // snackbar_text is the message TextView inside the support library's snackbar
                // layout; its colour is set to white so it reads against the coloured background.
                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(ContextCompat.getColor(originView.getContext(), R.color.white));
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(originView.getContext(), getColor()));
                snackbar.show();
            }
        },
        INFO(5000, R.color.info) {
            @Override
            public void show(View originView, String message) {
                Snackbar snackbar = Snackbar.make(originView, message, getDuration());
                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(ContextCompat.getColor(originView.getContext(), R.color.white));
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(originView.getContext(), getColor()));
                snackbar.show();
            }
        },
        WARNING(5000, R.color.warning) {
            @Override
            public void show(View originView, String message) {
                Snackbar snackbar = Snackbar.make(originView, message, getDuration());
                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(ContextCompat.getColor(originView.getContext(), R.color.white));
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(originView.getContext(), getColor()));
                snackbar.show();
            }
        },
        ERROR(3000, R.color.error) {
            @Override
            public void show(View originView, String message) {
                Snackbar snackbar = Snackbar.make(originView, message, getDuration());
                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(ContextCompat.getColor(originView.getContext(), R.color.white));
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(originView.getContext(), getColor()));
                snackbar.show();
            }
        };

        private int duration;
        private int color;

        SnackbarStyle(int duration, int color) {
            this.duration = duration;
            this.color = color;
        }

        public int getDuration() {
            return this.duration;
        }

        public int getColor() {
            return this.color;
        }

        /**
         * Each constant must implement this; originView is used both to find a parent for the
         * snackbar and to resolve the colour resources.
         */
        public abstract void show(View originView, String message);
    }
}
