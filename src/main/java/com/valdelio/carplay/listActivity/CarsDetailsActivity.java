/*
 * Shows the car entry picked in CarsListActivity, runs a simulated progress bar on a background
 * thread before revealing the details and connect button, and preloads an interstitial ad. The
 * chosen entry is read by index from the static CarsListActivity.itemsFiltered list, so the index
 * must match the list as it stood when the row was tapped. Tapping connect shows the ad if one is
 * loaded and otherwise opens DirectCastActivity directly; the ad callbacks also open
 * DirectCastActivity after a dismissal or a show failure. This activity stays open, unlike the
 * slider, so returning to it is possible.
 */
package com.valdelio.carplay.listActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valdelio.carplay.DirectCastActivity;
import com.valdelio.carplay.R;

public class CarsDetailsActivity extends AppCompatActivity {

    ImageView imgCar;
    TextView txtCarName, txtCompany;
    Button btnConnect;
    ProgressBar progressBar;
    /**
     * Not read or written by the shown code; the loop in setProgressValue keeps its own counter.
     */
    int progress = 0;
    LinearLayout linearLayoutProgress, layoutCarDetails, layoutAdsLoading;
    // Interstitial Ads
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cars_details);
        layoutAdsLoading = findViewById(R.id.layoutAdsLoading);
        // Started first, so the ad loads while the progress animation runs.
        loadInterstitialAd();

        // Defaults to 0 when no index extra is present, which selects the first entry of the
        // filtered list.
        int index = getIntent().getIntExtra("index", 0);
        imgCar = findViewById(R.id.imgCar);
        txtCarName = findViewById(R.id.txtCarName);
        txtCompany = findViewById(R.id.txtCompany);

        // The index is a position in itemsFiltered, not in the full list; after a search for
        // "wifi", index 0 means the WIFI CONNECT entry.
        imgCar.setImageResource(CarsListActivity.itemsFiltered.get(index).getResourceID());

        txtCarName.setText(CarsListActivity.itemsFiltered.get(index).getName());


        layoutCarDetails = findViewById(R.id.layoutCarDetails);
        progressBar = findViewById(R.id.progress_bar);


        // Starts the background progress run before the button and details are hidden below; the
        // reveal happens about 2.5 seconds later, after these lines have run.
        setProgressValue();


        btnConnect = findViewById(R.id.btnConnect);
        btnConnect.setOnClickListener(view -> {
            if (mInterstitialAd != null) {
                layoutAdsLoading.setVisibility(View.VISIBLE);
                mInterstitialAd.show(this);
            } else {
                Intent intent = new Intent(CarsDetailsActivity.this, DirectCastActivity.class);
                startActivity(intent);
            }
        });
        // The button and details stay hidden until the progress thread finishes and posts the
        // reveal to the UI thread.
        btnConnect.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        layoutCarDetails.setVisibility(View.INVISIBLE);


        linearLayoutProgress = findViewById(R.id.linearLayoutProgress);


    }

    private void setProgressValue() {

        // A plain thread drives the bar so that the 50 ms sleeps do not block the UI thread.
        new Thread(() -> {
            // Generate a Progress    Value using For Loop
            for (int p = 0; p <= 100; p++) {

                try {
                    // p advances twice per pass, once here and once in the loop header, so the bar
                    // is set to 0, 2, 4 and so on up to 100 over 51 passes, about 2.55 seconds of
                    // sleep.
                    progressBar.setProgress(p++);
                    Thread.sleep(50);
                } catch (Exception e) {

                }
            }

            // View visibility must change on the UI thread, so the reveal is posted with
            // runOnUiThread.
            runOnUiThread(() -> {
                // Show the details once the progress is done
                btnConnect.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                layoutCarDetails.setVisibility(View.VISIBLE);
            });

        }).start();

    }

    public void loadInterstitialAd() {
        String interTag = "interTag";
        AdRequest adRequest = new AdRequest.Builder().build();
        // Uses the admob_inter_2 ad unit; the ad may not be ready yet if connect is tapped early,
        // in which case the button opens DirectCastActivity without it.
        InterstitialAd.load(this, getString(R.string.admob_inter_2), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(interTag, "onAdLoaded");

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.

                                Log.d("interAds", "Ad was clicked.");

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("interAds", "Ad dismissed fullscreen content.");
                                // Cleared because a shown interstitial cannot be reused; later
                                // taps on connect go straight to DirectCastActivity, since no new
                                // load is started.
                                mInterstitialAd = null;
                                Intent intent = new Intent(CarsDetailsActivity.this, DirectCastActivity.class);
                                startActivity(intent);
                                // The overlay is hidden because this activity stays on the back
                                // stack and the user may come back to it.
                                layoutAdsLoading.setVisibility(View.INVISIBLE);

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when ad fails to show.

                                Log.e("interAds", "Ad failed to show fullscreen content.");
                                // Goes on to DirectCastActivity as a dismissal does.
                                mInterstitialAd = null;
                                startActivity(new Intent(CarsDetailsActivity.this, DirectCastActivity.class));
                                layoutAdsLoading.setVisibility(View.INVISIBLE);

                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.

                                Log.d("interAds", "Ad recorded an impression.");

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.

                                Log.d("interAds", "Ad showed fullscreen content.");

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(interTag, loadAdError.toString());
                        // Leaves the field null, so the connect button skips the ad.
                        mInterstitialAd = null;
                    }

                });
    }

}
