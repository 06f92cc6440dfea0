/*
 * Home screen tile for one product, with a thumbnail button, a title, lock and download icons, and
 * a progress bar. setupInterface sets the first state from the product's purchased and downloaded
 * flags and from whether a download is already running. The download callbacks then toggle the
 * icons, the thumbnail's clickability and the progress bar. The thumbnail is found by name, hm_th_
 * followed by the product's assets string.
 */
package br.com.belvizo.ospiratinhas;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUDownloadManager;
import br.com.belvizo.balboa.support.ui.ZUProductView;

public class ProductView extends ZUProductView {

    private ImageView lock, downloading;
    private ImageButton thumb;
    private ProgressBar progressBar;

    public ProductView(Context context, ZUProduct product) {
        super(context,product);
        setupInterface();
    }

    private void setupInterface() {
        thumb = findViewById(R.id.hm_thumb);
        lock = findViewById(R.id.hm_lock);
        downloading = findViewById(R.id.hm_downloading);
        progressBar = findViewById(R.id.download_progressbar);

        // Purchased products show the download icon only when not yet downloaded; unpurchased
        // products show the lock.
        if (product.purchased()) {
            if (product.downloaded()) {
                downloading.setVisibility(View.INVISIBLE);
            } else {
                downloading.setVisibility(View.VISIBLE);
            }
        } else {
            lock.setVisibility(View.VISIBLE);
        }

        // getIdentifier returns 0 when no drawable has that name, and setImageResource(0) leaves
        // the button with no image.
        int imgResourceId = getResources().getIdentifier("hm_th_" + product.getAssets(), "drawable", getContext().getPackageName());
        thumb.setImageResource(imgResourceId);
        thumb.setOnClickListener(onClickProductView());

        TextView title = findViewById(R.id.hm_title);
        title.setText(product.getName());

        // A tile rebuilt while its product is downloading, as after loadCollection clears the
        // rows, goes straight into the downloading state.
        if (ZUDownloadManager.getInstance().isDownloadingProduct(product)) {
            onDowloadStarted();
        }
    }

    @Override
    public void onDowloadStarted() {
        super.onDowloadStarted();
        // The thumbnail cannot be tapped during the download, and the lock and download icons give
        // way to the progress bar.
        thumb.setClickable(false);
        lock.setVisibility(View.INVISIBLE);
        downloading.setVisibility(View.INVISIBLE);

        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDowloadFinished() {
        super.onDowloadFinished();

        thumb.setClickable(true);
        downloading.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        // The bar is reset to 0 so the next download starts from an empty bar.
        progressBar.setProgress(0);
    }

    @Override
    public void onDownloadFailed() {
        super.onDownloadFailed();
        thumb.setClickable(true);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setProgress(0);
        // On failure the download icon returns and the thumbnail is clickable again, so the tile
        // looks ready to download.
        downloading.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.product_view;
    }

    @Override
    public void onProgress(long progress, long total) {
        super.onProgress(progress, total);
        // Example: 30 of 120 gives 0.25 * 100 = 25; the double division avoids integer truncation.
        // With total 0 the quotient is NaN or infinite, and the int cast yields 0 or
        // Integer.MAX_VALUE, which setProgress clamps to the bar's range.
        progressBar.setProgress((int) (((progress * 1.0 / total) * 100)));
    }

    @Override
    public void onRestore() {
        super.onRestore();
        thumb.setClickable(true);
        // Shows the state of a purchased product that is not downloaded: download icon on, lock
        // off, thumbnail clickable.
        downloading.setVisibility(View.VISIBLE);
        lock.setVisibility(View.INVISIBLE);
    }


}
