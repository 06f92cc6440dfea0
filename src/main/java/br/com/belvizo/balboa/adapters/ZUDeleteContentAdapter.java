package br.com.belvizo.balboa.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUDownloadManager;

import java.util.List;

/**
 * Rows of downloaded products; a subclass draws them.
 */
public abstract class ZUDeleteContentAdapter extends ArrayAdapter<ZUProduct> {

    public ZUDeleteContentAdapter(Context context, List<ZUProduct> products) {
        super(context, 0, products);
    }

    /** Deletes the download of the product at position, and its row goes. */
    public void delete(int position) {
        ZUProduct product = getItem(position);
        ZUDownloadManager.getInstance().delete(product);
        remove(product);
    }
}
