// Stand-in for Google Mobile Ads, written for this build (not the real SDK): no network, no ads.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
