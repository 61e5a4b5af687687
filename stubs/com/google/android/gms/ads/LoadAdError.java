// Stand-in for the Google Mobile Ads SDK (no registry serves it): no ad to give. See README.md.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
