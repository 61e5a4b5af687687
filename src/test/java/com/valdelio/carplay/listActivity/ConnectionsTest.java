/*
 * Walks the connection flow under Robolectric. openList taps Home's button; search filters the
 * list and taps its first row; connect waits for the details screen's progress and taps Connect;
 * next checks and builds each started activity from the intent that was sent. The ad cases first
 * call holdAdForTest, so the ad reports shown and dismissed, or a failure to show, as soon as show
 * is called.
 */
package com.valdelio.carplay.listActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.valdelio.carplay.DirectCastActivity;
import com.valdelio.carplay.HomeActivity;
import com.valdelio.carplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home, the list with its search, the details screen and DirectCastActivity. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionsTest {

    /** Checks that the activity started the given one, and starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric removes the intent from the started queue, so each start can be checked only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands its action and extras to the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static CarsListActivity openList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnConnections).performClick();
        return next(home, CarsListActivity.class);
    }

    /** Names and image ids of the rows shown. */
    private static List<String> rows(CarsListActivity list) {
        ListView listView = list.findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Asks the adapter for each row directly, so rows are read even if the ListView has
            // not laid them out, and a null convertView forces a fresh view.
            View row = listView.getAdapter().getView(i, null, listView);
            // Each entry is the name, a space, and then the drawable's resource id, for example
            // "WIFI CONNECT " followed by the int R.drawable.c2.
            rows.add(((TextView) row.findViewById(R.id.textView1)).getText() + " "
                    + shadowOf(((ImageView) row.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
        }
        return rows;
    }

    private static CarsDetailsActivity search(String text) {
        CarsListActivity list = openList();
        ((EditText) list.findViewById(R.id.searchEditText)).setText(text);
        // Position 0 of the filtered list, so search("bl") opens the Bluetooth row and not the
        // first row of the full list.
        shadowOf((ListView) list.findViewById(R.id.listView)).performItemClick(0);
        return next(list, CarsDetailsActivity.class);
    }

    /** Waits for the progress, ten seconds at most, then taps Connect. */
    private static void connect(CarsDetailsActivity details) throws InterruptedException {
        View button = details.findViewById(R.id.btnConnect);
        assertEquals(View.INVISIBLE, button.getVisibility());
        // Up to 200 rounds of 50 ms, about ten seconds, idling the main looper each time so posted
        // updates run; the loop exits once Connect turns visible.
        for (int i = 0; i < 200 && button.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ProgressBar progress = details.findViewById(R.id.progress_bar);
        // A timeout is caught here: the progress must have reached 100 and be hidden, and the
        // details must be showing.
        assertEquals(100, progress.getProgress());
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.layoutCarDetails).getVisibility());
        button.performClick();
    }

    @Test
    public void homeOpensListOfFiveConnectionsWithTheirImages() {
        assertEquals(Arrays.asList("USB CONNECT " + R.drawable.c1, "WIFI CONNECT " + R.drawable.c2,
                "OTG CONNECT " + R.drawable.c3, "BLUETOOTH CONNECT " + R.drawable.c4, "Others " + R.drawable.c5),
                rows(openList()));
    }

    @Test
    public void searchKeepsNamesThatHoldTheTextInAnyCase() {
        CarsListActivity list = openList();
        EditText search = list.findViewById(R.id.searchEditText);
        // Mixed-case "wI" still matches only WIFI CONNECT, so matching ignores case.
        search.setText("wI");
        assertEquals(Arrays.asList("WIFI CONNECT " + R.drawable.c2), rows(list));
        // Every name but "Others" holds "connect" as its second word.
        search.setText("connect");
        assertEquals(4, rows(list).size());
        search.setText("");
        assertEquals(5, rows(list).size());
    }

    @Test
    public void rowTappedAfterSearchOpensThatRowsItem() {
        CarsDetailsActivity details = search("bl");
        assertEquals("BLUETOOTH CONNECT", ((TextView) details.findViewById(R.id.txtCarName)).getText().toString());
    }

    @Test
    public void connectWithoutAdOpensDirectCastWhoseButtonStartsCastSettings() throws Exception {
        CarsDetailsActivity details = search("");
        connect(details);
        // With no held ad the overlay is GONE, yet DirectCast still opens.
        assertEquals(View.GONE, details.findViewById(R.id.layoutAdsLoading).getVisibility());
        DirectCastActivity cast = next(details, DirectCastActivity.class);
        cast.findViewById(R.id.btnCast).performClick();
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(cast).getNextStartedActivity().getAction());
    }

    /** Whether the ad shows or fails to, the overlay shown on Connect is hidden and DirectCast opens. */
    private static void connectWithAdOpensDirectCast(boolean adFailsToShow) throws Exception {
        // Arms admob_inter_2, which differs from the slider tests' admob_inter_1.
        InterstitialAd.holdAdForTest(RuntimeEnvironment.getApplication().getString(R.string.admob_inter_2), adFailsToShow);
        CarsDetailsActivity details = search("");
        connect(details);
        // INVISIBLE here and GONE in the no-ad test, which tells the two paths apart.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.layoutAdsLoading).getVisibility());
        next(details, DirectCastActivity.class);
    }

    @Test
    public void connectWithAdShowsItThenOpensDirectCast() throws Exception {
        connectWithAdOpensDirectCast(false);
    }

    @Test
    public void connectWithAdThatFailsToShowStillOpensDirectCast() throws Exception {
        connectWithAdOpensDirectCast(true);
    }
}
