/*
 * Robolectric tests of the delete screen. The first grants a collection, creates two empty
 * download files, opens the delete screen from home and deletes the first row, then checks the
 * files and the home tile. The second opens the screen with nothing downloaded and checks the
 * empty label.
 */
package br.com.belvizo.ospiratinhas;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.Store;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DeleteTest {

    @Test
    public void aRowsDeleteRemovesItsDownload() throws Exception {
        // Grants collection3 in the store before the screens are built.
        Store.getInstance().grantForTest("collection3");
        // Empty files are enough, because downloaded() only checks that the file exists.
        new FileOutputStream(VideoTest.file("episode07")).close();
        new FileOutputStream(VideoTest.file("episode08")).close();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        View tile = ((LinearLayout) home.findViewById(R.id.hm_videos_container)).getChildAt(0);
        // A downloaded product's tile hides its hm_downloading view.
        assertEquals(View.INVISIBLE, tile.findViewById(R.id.hm_downloading).getVisibility());

        home.findViewById(R.id.hm_delete).performClick();
        DeleteActivity delete = HomeTest.follow(home, DeleteActivity.class);
        ListView list = delete.findViewById(R.id.del_listview);
        // Two rows, one for each file created above.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, delete.findViewById(R.id.del_no_content).getVisibility());

        // getView builds a fresh row whose button deletes position 0, the first downloaded product
        // in catalogue order.
        list.getAdapter().getView(0, null, list).findViewById(R.id.del_row_delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(VideoTest.file("episode07").exists());
        assertTrue(VideoTest.file("episode08").exists());
        // Deleting calls onRestore on the registered home tile, which shows hm_downloading again.
        assertEquals(View.VISIBLE, tile.findViewById(R.id.hm_downloading).getVisibility());
    }

    @Test
    public void withNothingDownloadedTheLabelShows() {
        // No files are created here, so nothing counts as downloaded.
        DeleteActivity delete = Robolectric.setupActivity(DeleteActivity.class);
        assertEquals(View.VISIBLE, delete.findViewById(R.id.del_no_content).getVisibility());
    }
}
