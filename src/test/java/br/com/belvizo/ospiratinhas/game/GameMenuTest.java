/*
 * Opens the game menu from home and checks that its map holds the checkpoints of collections 1 and
 * 2. Tapping one checkpoint starts the game with that checkpoint's level number. The level screen
 * then shows that number in its first text view.
 */
package br.com.belvizo.ospiratinhas.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.belvizo.ospiratinhas.HomeTest;
import br.com.belvizo.ospiratinhas.MainActivity;
import br.com.belvizo.ospiratinhas.R;

@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {

    @Test
    public void aCheckpointOpensItsLevel() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.hm_game).performClick();
        GameMenuActivity menu = HomeTest.follow(home, GameMenuActivity.class);
        // Focus is handed to the window by hand before the map is read, as the system would do
        // once the menu is on screen.
        menu.onWindowFocusChanged(true);
        ViewGroup map = menu.findViewById(R.id.scrollContainer);
        // The map, then collection 1's three checkpoints and collection 2's three.
        assertEquals(7, map.getChildCount());

        map.getChildAt(3).performClick();
        // getNextStartedActivity removes this intent from the queue, so follow below sees the
        // intent from the second tap. A default of -1 would show the level extra was missing.
        assertEquals(2, shadowOf(menu).getNextStartedActivity().getIntExtra("level", -1));
        map.getChildAt(4).performClick();
        GameActivity game = HomeTest.follow(menu, GameActivity.class);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The first child of the game's content frame shows the level it opened with.
        assertEquals("Nível 13", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
