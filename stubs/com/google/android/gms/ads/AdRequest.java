// Stand-in for the Google Mobile Ads SDK (no registry serves it): no ad to give. See README.md.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
