/*
 * Checks MenuActivity's buttons: start opens CategoryActivity, the other two send view intents for
 * fixed web addresses, and the ad layout holds a banner. With activity checking on, an
 * unresolvable view intent makes only the more-apps button show a toast.
 */
package com.daltelix.bestdpforwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a freshly set-up menu.
     */
    private final MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

    @Test
    public void buttonsOpenCategoriesAndBothAddresses() {
        menu.findViewById(R.id.strtBtn).performClick();
        assertEquals(new ComponentName(menu, CategoryActivity.class), shadowOf(menu).getNextStartedActivity().getComponent());

        menu.findViewById(R.id.moreBtn).performClick();
        assertView("https://play.google.com/store/apps/developer?id=Sample+Studio", shadowOf(menu).getNextStartedActivity());

        menu.findViewById(R.id.ppBtn).performClick();
        assertView("http://policy.example/privacy-policy.html", shadowOf(menu).getNextStartedActivity());

        LinearLayout adLayout = menu.findViewById(R.id.adLayout);
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
    }

    @Test
    public void withNoBrowserOnlyMoreAppsSaysSo() {
        // From here on, starting an intent that no activity resolves throws instead of being
        // recorded, as on a device with no browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        menu.findViewById(R.id.moreBtn).performClick();
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.ppBtn).performClick();
        // The count staying at 1 shows that the privacy button adds no toast of its own.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * Matches the action and the parsed address, which is the data a browser would open.
     */
    private static void assertView(String address, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(address), intent.getData());
    }
}
