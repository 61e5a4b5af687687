// Stand-in for the Google Mobile Ads SDK (no registry serves it): no ad to give. See README.md.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAd {

    /** Ad unit ids that hold one ad each, with whether it fails to show; only holdAdForTest adds to it. */
    private static final Map<String, Boolean> heldAds = new HashMap<>();
    private final boolean failsToShow;
    private FullScreenContentCallback callback;

    private InterstitialAd(boolean failsToShow) {
        this.failsToShow = failsToShow;
    }

    /** For tests: the next load of this ad unit gets an ad, which may fail to show. */
    public static void holdAdForTest(String adUnitId, boolean failsToShow) {
        heldAds.put(adUnitId, failsToShow);
    }

    /** Gives the held ad if there is one, and otherwise fails with no fill. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        // Answers within load itself; the SDK answers later, asynchronously.
        Boolean failsToShow = heldAds.remove(adUnitId);
        if (failsToShow != null) {
            loadCallback.onAdLoaded(new InterstitialAd(failsToShow));
        } else {
            loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Fails to show, or shows the ad and reports it closed at once, as if the user had dismissed it. */
    public void show(Activity activity) {
        // No callback: nothing shows here, though the SDK would still show the ad.
        if (callback == null) {
            return;
        }
        if (failsToShow) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "Internal error."));
        } else {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
