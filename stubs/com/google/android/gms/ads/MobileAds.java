// Stand-in for the Google Mobile Ads SDK (no registry serves it): no ad to give. See README.md.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** There is nothing to set up. */
    public static void initialize(Context context) {
    }
}
