// Stand-in for Google Mobile Ads, written for this build (not the real SDK): no network, no ads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
