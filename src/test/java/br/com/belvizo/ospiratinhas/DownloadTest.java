/*
 * Checks that tapping a purchased tile downloads its video from a local HTTP server, and that a
 * failed download leaves no file behind and can be tried again. setUp starts the server on a free
 * port and points the product manager's content URL at it. It grants collection3 before the home
 * screen is set up, so the tiles are built with the grant in place. Each test taps the first
 * tile's thumbnail, then waitForDownload polls the download manager while running the main looper,
 * so callbacks posted to the main thread take effect before the view assertions.
 */
package br.com.belvizo.ospiratinhas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.belvizo.balboa.models.managers.ZUDownloadManager;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import store.Store;

import java.io.File;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private HttpServer server;
    private MainActivity home;
    private ProductView tile;

    /** Serves ep07.mp4 (100 000 bytes) on loopback; anything else is 404. */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose any free port, and a backlog of 0 takes the server's
        // default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/ep07.mp4");
            // A length of -1 tells HttpServer there is no body, so only the 200 answer writes
            // bytes.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? 100000 : -1);
            if (found) exchange.getResponseBody().write(new byte[100000]);
            exchange.close();
        });
        server.start();
        // The port is read back from the running server because port 0 was asked for.
        ZUProductManager.getInstance().contentUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        Store.getInstance().grantForTest("collection3");
        home = Robolectric.setupActivity(MainActivity.class);
        tile = firstTile();
    }

    private ProductView firstTile() {
        return (ProductView) ((LinearLayout) home.findViewById(R.id.hm_videos_container)).getChildAt(0);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /** Runs the main looper until the download has ended. */
    private void waitForDownload() throws InterruptedException {
        // This gives at most 500 rounds of 10 ms, about five seconds. If the download is still
        // running after that, the loop returns anyway and the assertions that follow fail. Idling
        // the main looper each round runs whatever the download has posted back to the UI thread.
        for (int i = 0; i < 500 && ZUDownloadManager.getInstance().isDownloadingProduct(tile.product); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPurchasedTileDownloadsItsVideo() throws Exception {
        // Before any download, a purchased tile shows its download marker.
        assertEquals(View.VISIBLE, tile.findViewById(R.id.hm_downloading).getVisibility());
        tile.findViewById(R.id.hm_thumb).performClick();
        assertTrue(ZUDownloadManager.getInstance().isDownloadingProduct(tile.product));
        // A resume rebuilds the tiles mid-download: the new tile shows the progress and is told.
        home.loadCollection();
        // loadCollection replaced the tile views, so the old reference would be a detached view.
        tile = firstTile();
        assertEquals(View.VISIBLE, tile.findViewById(R.id.download_progressbar).getVisibility());
        waitForDownload();
        assertTrue(tile.product.downloaded());
        // The saved file must hold exactly the 100 000 bytes the server sent.
        assertEquals(100000, ZUDownloadManager.getInstance().fileFor(tile.product).length());
        assertEquals(View.INVISIBLE, tile.findViewById(R.id.download_progressbar).getVisibility());
        assertEquals(View.INVISIBLE, tile.findViewById(R.id.hm_downloading).getVisibility());
    }

    @Test
    public void aMissingVideoLeavesNothingAndShowsTheMarkerAgain() throws Exception {
        // With no context left, HttpServer answers every path with 404.
        server.removeContext("/");
        tile.findViewById(R.id.hm_thumb).performClick();
        waitForDownload();
        File file = ZUDownloadManager.getInstance().fileFor(tile.product);
        assertFalse(file.exists());
        // Neither the final file nor the partial .part file may remain.
        assertFalse(new File(file.getPath() + ".part").exists());
        assertEquals(View.VISIBLE, tile.findViewById(R.id.hm_downloading).getVisibility());
        // The thumbnail stays tappable, so the download can be started again.
        assertTrue(tile.findViewById(R.id.hm_thumb).isClickable());
    }
}
