/*
 * Starts a worker thread for each download and streams the video into a .part file, then renames
 * it to the final name. Progress and the end result are posted to the main thread and sent to the
 * product's last registered tile. Products in progress are tracked by id. Deleting a file tells
 * the tile to restore itself.
 */
package br.com.belvizo.balboa.models.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.support.ui.ZUProductView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Downloads products' videos into the app's files and tells each product's newest tile how it goes.
 * Its maps are only touched on the main thread.
 */
public class ZUDownloadManager {
    private static final ZUDownloadManager instance = new ZUDownloadManager();
    /**
     * Carries progress and results from the worker thread back to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by product id; a newer tile replaces the older one.
     */
    private final HashMap<String, ZUProductView> views = new HashMap<>();
    /**
     * Ids are added when a download starts and removed after it ends, both on the main thread.
     */
    private final HashSet<String> downloading = new HashSet<>();
    /**
     * ZUApplication sets this at startup; fileFor needs it.
     */
    private Context context;

    public static ZUDownloadManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Tiles are rebuilt on each resume, so the last one registered is the one on screen. */
    public void register(ZUProductView view) {
        views.put(view.product.getProductID(), view);
    }

    public File fileFor(ZUProduct product) {
        // Assets "episode07" maps to episode07.mp4 in the app's files directory.
        return new File(context.getFilesDir(), product.getAssets() + ".mp4");
    }

    public boolean isDownloadingProduct(ZUProduct product) {
        return downloading.contains(product.getProductID());
    }

    public void download(final ZUProduct product) {
        final String id = product.getProductID();
        downloading.add(id);
        // A tile for this product must already be registered, as a tile's click ensures.
        views.get(id).onDowloadStarted();
        new Thread(() -> {
            File file = fileFor(product);
            // Nothing appears under the final name until the copy is complete, so downloaded()
            // stays false meanwhile.
            File part = new File(file.getPath() + ".part");
            boolean finished = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(ZUProductManager.getInstance().contentUrl + product.getAssets() + ".mp4").openConnection();
                // A status other than 200 is thrown so it takes the failure path.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Status " + connection.getResponseCode());
                }
                // This is -1 when the server sends no length, and it is passed to the tile as it
                // is.
                final long total = connection.getContentLengthLong();
                long read = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream, which ends the loop; each pass copies up
                    // to 8192 bytes and posts one progress update.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        final long progress = read;
                        mainHandler.post(() -> views.get(id).onProgress(progress, total));
                    }
                }
                // Renamed after the streams close; a failed rename counts as a failure.
                finished = part.renameTo(file);
            } catch (IOException e) {
                // Told to the tile as a failure below.
            }
            // Removes a partial file after a failure; after a successful rename there is no file
            // at this path.
            part.delete();
            final boolean done = finished;
            // The state change and the callback run on the main thread, so downloading is only
            // touched there.
            mainHandler.post(() -> {
                downloading.remove(id);
                if (done) views.get(id).onDowloadFinished();
                else views.get(id).onDownloadFailed();
            });
        }).start();
    }

    public void delete(ZUProduct product) {
        // The tile may be absent, so it is restored only when one is registered.
        fileFor(product).delete();
        ZUProductView view = views.get(product.getProductID());
        if (view != null) view.onRestore();
    }
}
