/*
 * Drives SliderActivity under Robolectric through its Next and Back buttons and checks the pager
 * position, the dot indicator and Back's visibility after each tap. The last-page tests call
 * holdAdForTest before the activity is built, so a later load of that ad unit receives an ad;
 * otherwise the load fails with no fill. All three last-page cases must start HomeActivity and
 * finish the slider, and they differ only in the overlay's final visibility.
 */
package com.valdelio.carplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SliderActivityTest {

    /** Checks the page shown, the four dots with one highlighted, and whether back shows. */
    private static void assertPage(SliderActivity slider, int page, int backVisibility) {
        assertEquals(page, ((ViewPager) slider.findViewById(R.id.slideViewPager)).getCurrentItem());
        LinearLayout dots = slider.findViewById(R.id.indicator_layout);
        assertEquals(4, dots.getChildCount());
        for (int i = 0; i < 4; i++) {
            // Only the current page's dot uses colorAccent and the rest use dot; on page 1, child
            // 1 is accent and children 0, 2 and 3 are not.
            assertEquals(slider.getColor(i == page ? R.color.colorAccent : R.color.dot),
                    ((TextView) dots.getChildAt(i)).getCurrentTextColor());
        }
        assertEquals(backVisibility, slider.findViewById(R.id.btnBack).getVisibility());
    }

    @Test
    public void startsOnFirstOfFourPagesAndPagesBothWays() {
        SliderActivity slider = Robolectric.buildActivity(SliderActivity.class).setup().get();
        assertPage(slider, 0, View.INVISIBLE);
        slider.findViewById(R.id.btnNext).performClick();
        assertPage(slider, 1, View.VISIBLE);
        slider.findViewById(R.id.btnBack).performClick();
        assertPage(slider, 0, View.INVISIBLE);
        // Back on the first page changes nothing: the pager stays at 0 and Back stays invisible.
        slider.findViewById(R.id.btnBack).performClick();
        assertPage(slider, 0, View.INVISIBLE);
    }

    /** Taps next on all four pages, checks that HomeActivity opens in place of the slider. */
    private static View overlayAfterLastPage() {
        SliderActivity slider = Robolectric.buildActivity(SliderActivity.class).setup().get();
        // Three taps move from page 0 to page 3, and the fourth, on the last page, leaves for
        // HomeActivity.
        for (int i = 0; i < 4; i++) {
            slider.findViewById(R.id.btnNext).performClick();
        }
        assertEquals(HomeActivity.class.getName(),
                shadowOf(slider).getNextStartedActivity().getComponent().getClassName());
        assertTrue(slider.isFinishing());
        return slider.findViewById(R.id.layoutAdsLoading);
    }

    @Test
    public void nextOnLastPageWithoutAdOpensHome() {
        assertEquals(View.GONE, overlayAfterLastPage().getVisibility());
    }

    @Test
    public void nextOnLastPageWithAdShowsItThenOpensHome() {
        InterstitialAd.holdAdForTest(RuntimeEnvironment.getApplication().getString(R.string.admob_inter_1), false);
        // Home opened from the ad's dismissal, behind the overlay that the ad's opening showed.
        assertEquals(View.VISIBLE, overlayAfterLastPage().getVisibility());
    }

    @Test
    public void nextOnLastPageWithAdThatFailsToShowStillOpensHome() {
        // Only the shared assertions matter here: Home must open and the slider must finish even
        // though the ad reported a failure to show.
        InterstitialAd.holdAdForTest(RuntimeEnvironment.getApplication().getString(R.string.admob_inter_1), true);
        overlayAfterLastPage();
    }
}
