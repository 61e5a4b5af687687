/*
 * Runs a four-page onboarding slider, gathers ad consent through the User Messaging Platform, and
 * preloads an interstitial ad that is shown when the user taps next on the last page. onCreate
 * starts the consent update, wires the back and next buttons to move the ViewPager one page at a
 * time, and attaches a page listener that redraws the dot indicator and shows or hides the back
 * button. Ads start only through initializeMobileAdsSdk, which can be reached from the consent
 * callback or directly from onCreate but does its work once. The activity moves on to HomeActivity
 * and finishes in three cases: from the next button when no ad is loaded, or from the ad's dismiss
 * or show-failure callback.
 */
package com.valdelio.carplay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class SliderActivity extends AppCompatActivity {

    ViewPager viewPager;
    LinearLayout linearLayout;
    /**
     * Rebuilt on every page change by setUpIndicator; its length of 4 must match the page count
     * assumed by the next button's limit of 3.
     */
    TextView[] dots;
    ImageView nextBtn, backBtn;
    LinearLayout layoutAdsLoading;
    SliderViewPagerAdapter viewPagerAdapter;
    // Interstitial Ads
    private InterstitialAd mInterstitialAd;
    /**
     * Kept as a field so the asynchronous consent callback can ask canRequestAds after the form
     * has been handled.
     */
    private ConsentInformation consentInformation;
    /**
     * Guards against starting the SDK twice, since both the consent callback and the immediate
     * check in onCreate may call initializeMobileAdsSdk.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);

        backBtn = findViewById(R.id.btnBack);
        nextBtn = findViewById(R.id.btnNext);
        layoutAdsLoading = findViewById(R.id.layoutAdsLoading);


        // Ads Consent START
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        // requestConsentInfoUpdate is asynchronous: the success lambda runs later and shows the
        // consent form only if one is required, then starts ads when consent now allows it.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> { // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w("TAG", String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }
                                // Checked even after a form error, so ads can still start if
                                // consent was already granted earlier.
                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                }
                            }
                    );
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w("TAG", String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });
        // Uses the consent stored from an earlier session, so a returning user can start loading
        // ads without waiting for the update above; the AtomicBoolean keeps the later callback
        // from starting them again.
        if(consentInformation.canRequestAds()){
            Log.w("TAGADS","TT");
            initializeMobileAdsSdk();
        }else{
            Log.w("TAGADS","NN");
        }
        // Ads Consent END


        backBtn.setOnClickListener(view -> {
            // Page index 0 is the first page, so back does nothing there.
            if (getItem(0) > 0) {
                viewPager.setCurrentItem(getItem(-1), true);
            }
        });

        nextBtn.setOnClickListener(view -> {
            // Pages are indexed 0 to 3; on pages 0, 1 and 2 next advances, and on page 3 it leaves
            // the slider.
            if (getItem(0) < 3) {
                viewPager.setCurrentItem(getItem(1), true);
            } else {
                // mInterstitialAd is non-null only after a successful load and before it is shown,
                // so a missing or used ad falls through to a direct move to HomeActivity.
                if (mInterstitialAd != null) {
                    // The loading overlay covers the slider until the ad callbacks move on to
                    // HomeActivity.
                    layoutAdsLoading.setVisibility(View.VISIBLE);
                    mInterstitialAd.show(this);
                } else {
                    Intent intent = new Intent(SliderActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });


        viewPager = findViewById(R.id.slideViewPager);
        linearLayout = findViewById(R.id.indicator_layout);
        viewPagerAdapter = new SliderViewPagerAdapter(this);
        viewPager.setAdapter(viewPagerAdapter);
        setUpIndicator(0);
        viewPager.addOnPageChangeListener(viewListener);


    }


    private void initializeMobileAdsSdk () {
        // getAndSet returns the old value, so only the first caller sees false and goes on; every
        // later call returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this);
        // Loading starts right after initialize, so the ad may still be loading when the user
        // reaches the last page.
        interstitialAdLoad();
    }


    /**
     * Removes and recreates all four dots each time, then colours the one at position with the
     * accent colour; position must be 0 to 3 or the array access fails.
     */
    public void setUpIndicator(int position) {
        dots = new TextView[4];
        linearLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // Each dot is an HTML bullet entity rendered as text at size 35.
            dots[i].setText(Html.fromHtml("&#8226"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dot));
            linearLayout.addView(dots[i]);
        }
        dots[position].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
    }
    ViewPager.OnPageChangeListener viewListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            setUpIndicator(i);
            // The back button stays in the layout when invisible, so the row keeps its spacing on
            // the first page.
            if (i > 0) {
                backBtn.setVisibility(View.VISIBLE);
            } else {
                backBtn.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Returns the current page plus an offset; for example, on page 2 getItem(1) gives 3 and
     * getItem(-1) gives 1.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    public void interstitialAdLoad() {
        String interTag = "interTag";
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit ID comes from the admob_inter_1 string resource, and the result arrives
        // later in one of the two callbacks below.
        InterstitialAd.load(this, getString(R.string.admob_inter_1), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(interTag, "onAdLoaded");

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {

                                Log.d("interAds", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("interAds", "Ad dismissed fullscreen content.");
                                // Cleared because an interstitial can be shown only once; the
                                // activity then leaves for HomeActivity.
                                mInterstitialAd = null;
                                Intent intent = new Intent(SliderActivity.this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                Log.e("interAds", "Ad failed to show fullscreen content.");
                                // Goes on to HomeActivity as a dismissal does.
                                mInterstitialAd = null;
                                startActivity(new Intent(SliderActivity.this, HomeActivity.class));
                                finish();
                            }

                            @Override
                            public void onAdImpression() {
                                Log.d("interAds", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("interAds", "Ad showed fullscreen content.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(interTag, loadAdError.toString());
                        // A failed load leaves the field null, so the next button goes straight to
                        // HomeActivity.
                        mInterstitialAd = null;
                    }

                });
    }

}
