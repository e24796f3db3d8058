// Plain stand-in for the ads library's AdRequest (not the library itself): the stand-in ad view
// loads nothing over the network, so a request carries nothing it reads.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        // Test devices only matter to a real ad service; the stand-in has none.
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
