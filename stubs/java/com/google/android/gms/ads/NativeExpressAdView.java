// Plain stand-in for the ads library's NativeExpressAdView (not the library itself): no network
// and no ad service. It shows a fixed placeholder marked "Ad", and loadAd answers the listener
// as loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressAdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
        addPlaceholder(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPlaceholder(context);
    }

    private void addPlaceholder(Context context) {
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setTextColor(0xFF5D4037);
        placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(0xFFFFECB3);
        placeholder.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
                context.getResources().getDisplayMetrics()));
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    // Reports the placeholder as loaded on the main thread, to the listener set at that time.
    public void loadAd(AdRequest adRequest) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    // Drops a load still to be answered and the listener.
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
