/*
 * A tile for one product that inflates the subclass layout into itself and registers with the
 * download manager, so download events reach the newest tile. Its click chooses the shop, the
 * video or a download. The download callbacks are empty hooks for a subclass, called on the main
 * thread.
 */
package br.com.belvizo.balboa.support.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUDownloadManager;

/**
 * A product's tile. ZUDownloadManager tells the newest tile of each product about its download.
 */
public abstract class ZUProductView extends LinearLayout {

    public interface OnProductClickListener {
        void openShopWithProduct(ZUProduct product);

        void openVideoWithProduct(ZUProduct product);
    }

    public final ZUProduct product;
    /**
     * Must be set before a click that opens the shop or the video.
     */
    public OnProductClickListener onProductClickListener;

    public ZUProductView(Context context, ZUProduct product) {
        super(context);
        this.product = product;
        // This runs inside the constructor, before subclass fields are set, so getLayoutResourceId
        // must not read them.
        inflate(context, getLayoutResourceId(), this);
        // Registered last, since register reads product.
        ZUDownloadManager.getInstance().register(this);
    }

    protected abstract int getLayoutResourceId();

    /** Not purchased: the shop. Downloaded: the video. Otherwise the download starts. */
    protected View.OnClickListener onClickProductView() {
        return view -> {
            if (!product.purchased()) {
                onProductClickListener.openShopWithProduct(product);
            } else if (product.downloaded()) {
                onProductClickListener.openVideoWithProduct(product);
            } else {
                ZUDownloadManager.getInstance().download(product);
            }
        };
    }

    /**
     * Empty by default; a subclass overrides the hooks it needs.
     */
    public void onDowloadStarted() {
    }

    public void onProgress(long progress, long total) {
    }

    public void onDowloadFinished() {
    }

    public void onDownloadFailed() {
    }

    /** Its download was deleted. */
    public void onRestore() {
    }
}
