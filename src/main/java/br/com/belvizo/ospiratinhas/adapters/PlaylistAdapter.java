/*
 * Lists products with their thumbnail and name. The row filling is shared with DeleteListAdapter.
 */
package br.com.belvizo.ospiratinhas.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.ospiratinhas.R;

import java.util.List;

/**
 * A row per playable product: thumbnail and name.
 */
public class PlaylistAdapter extends ArrayAdapter<ZUProduct> {

    public PlaylistAdapter(Context context, List<ZUProduct> products) {
        super(context, 0, products);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.playlist_row, parent, false);
        showProduct(row, getItem(position));
        return row;
    }

    /** Fills a row's row_thumb with the product's pl_th_ art and row_name with its name. */
    static void showProduct(View row, ZUProduct product) {
        Context context = row.getContext();
        ((ImageView) row.findViewById(R.id.row_thumb)).setImageResource(
                context.getResources().getIdentifier("pl_th_" + product.getAssets(), "drawable", context.getPackageName()));
        ((TextView) row.findViewById(R.id.row_name)).setText(product.getName());
    }
}
