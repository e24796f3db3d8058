// Plain stand-in for the vision library's TextRecognizer (not the library itself): no on-device
// recogniser is served here, so it finds no text by itself (see Detector.deliverDetections).
package com.google.android.gms.vision.text;

import android.content.Context;

import com.google.android.gms.vision.Detector;

public class TextRecognizer extends Detector<TextBlock> {

    private TextRecognizer() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
