/*
 * Checks video playback from a home tile and from the playlist. setUp grants two episodes, one in
 * Portuguese and one in English, and creates an empty file at each one's download path, so both
 * count as downloaded before the home screen starts. The tests compare the player's video path
 * with those files and fire the completion listener by hand to see what the player does next.
 */
package br.com.belvizo.ospiratinhas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUDownloadManager;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import store.Store;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private MainActivity home;

    /** Buys and downloads episodes 07 (pt) and 11 (en). */
    @Before
    public void setUp() throws Exception {
        for (String id : new String[]{"episode07", "episode11"}) {
            Store.getInstance().grantForTest(id);
            // An empty file at the path fileFor returns is enough for the episode to count as
            // downloaded, and close releases it at once.
            new FileOutputStream(file(id)).close();
        }
        home = Robolectric.setupActivity(MainActivity.class);
    }

    static File file(String id) {
        ZUProduct product = ZUProductManager.getInstance().productWithID(id);
        return ZUDownloadManager.getInstance().fileFor(product);
    }

    static ShadowVideoView video(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player's VideoView is the first child of the first child of the content frame.
        return shadowOf((VideoView) ((ViewGroup) content.getChildAt(0)).getChildAt(0));
    }

    @Test
    public void aDownloadedTileOpensItsVideo() {
        ((LinearLayout) home.findViewById(R.id.hm_videos_container)).getChildAt(0).findViewById(R.id.hm_thumb).performClick();
        VideoActivity player = HomeTest.follow(home, VideoActivity.class);
        assertEquals(file("episode07").getPath(), video(player).getVideoPath());
        // With a single video, completion finishes the player.
        video(player).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void thePlaylistFiltersByLanguageAndPlaysOnFromTheTappedRow() {
        home.findViewById(R.id.hm_playlist).performClick();
        PlaylistActivity playlist = HomeTest.follow(home, PlaylistActivity.class);
        ListView list = playlist.findViewById(R.id.pl_listview);
        // Both downloaded episodes are listed until a language tag is tapped; the "en" tag leaves
        // only episode 11.
        assertEquals(2, list.getAdapter().getCount());
        playlist.getWindow().getDecorView().findViewWithTag("en").performClick();
        assertEquals(1, list.getAdapter().getCount());
        playlist.getWindow().getDecorView().findViewWithTag("").performClick();
        assertEquals(2, list.getAdapter().getCount());

        // Row 0 is episode 07. After it completes, the same player moves on to the next row's
        // file, episode 11.
        list.performItemClick(null, 0, 0);
        VideoActivity player = HomeTest.follow(playlist, VideoActivity.class);
        assertEquals(file("episode07").getPath(), video(player).getVideoPath());
        video(player).getOnCompletionListener().onCompletion(null);
        assertEquals(file("episode11").getPath(), video(player).getVideoPath());
    }
}
