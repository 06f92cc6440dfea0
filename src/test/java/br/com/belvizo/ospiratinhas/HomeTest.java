/*
 * Exercises the home screen's collection tabs and tiles on phone and tablet layouts. follow is
 * shared with the other screen tests: it checks which activity a screen asked to start and then
 * builds that activity. On a phone, one row shows the selected collection's tiles; on a tablet,
 * the tiles are split over two rows and the ship images react to tab changes.
 */
package br.com.belvizo.ospiratinhas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The screen that from started, as the system would bring it up. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from Robolectric's queue. The target is then
        // built from that same intent, so it sees the extras the caller set. If nothing was
        // started, the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String title(LinearLayout row, int index) {
        // index picks the tile within the row, and the title is read from that tile's hm_title
        // view.
        return ((TextView) row.getChildAt(index).findViewById(R.id.hm_title)).getText().toString();
    }

    @Test
    public void phoneShowsACollectionPerTabAndALockedTileOpensThePromo() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Without qualifiers Robolectric uses a phone-sized screen, so isTablet must be false.
        assertFalse(Application.isTablet);
        LinearLayout tabs = home.findViewById(R.id.hm_col_container);
        LinearLayout row = home.findViewById(R.id.hm_videos_container);
        assertTrue(tabs.getChildAt(0).isSelected());
        // The first tab starts selected and shows collection 1's seven tiles, the first of them
        // locked.
        assertEquals(7, row.getChildCount());
        assertEquals("O navio", title(row, 0));
        assertEquals(View.VISIBLE, row.getChildAt(0).findViewById(R.id.hm_lock).getVisibility());

        tabs.getChildAt(1).performClick();
        assertEquals(3, row.getChildCount());
        assertEquals("O tesouro", title(row, 0));
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        tabs.getChildAt(2).performClick();
        assertEquals("The parrot", title(row, 0));
        View tile = row.getChildAt(0);
        // Tapping the already selected tab again must not rebuild the row, so the very same tile
        // view stays.
        tabs.getChildAt(2).performClick();
        assertSame(tile, row.getChildAt(0));

        // "The parrot" is not owned, so its thumbnail opens the promo instead of a video.
        tile.findViewById(R.id.hm_thumb).performClick();
        follow(home, PromoActivity.class);
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletSplitsTheTilesOverTwoRowsAndMovesTheShips() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertTrue(Application.isTablet);
        LinearLayout row1 = home.findViewById(R.id.hm_videos_container1);
        LinearLayout row2 = home.findViewById(R.id.hm_videos_container2);
        // The seven tiles of collection 1 split six on the first row and one on the second.
        assertEquals(6, row1.getChildCount());
        assertEquals(1, row2.getChildCount());
        assertEquals(1f, home.findViewById(R.id.ship3).getAlpha(), 0);
        assertEquals(0f, home.findViewById(R.id.ship1).getAlpha(), 0);

        ((LinearLayout) home.findViewById(R.id.hm_col_container)).getChildAt(1).performClick();
        // Collection 2's three tiles fit on the first row, leaving the second row empty.
        assertEquals(3, row1.getChildCount());
        assertEquals(0, row2.getChildCount());
        assertNotNull(home.findViewById(R.id.ship1).getAnimation());
        assertNotNull(home.findViewById(R.id.ship3).getAnimation());
    }
}
