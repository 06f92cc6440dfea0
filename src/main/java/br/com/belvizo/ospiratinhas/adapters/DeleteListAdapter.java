/*
 * Builds each row from delete_row, fills it through PlaylistAdapter.showProduct, and wires its
 * delete button to the base delete.
 */
package br.com.belvizo.ospiratinhas.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.belvizo.balboa.adapters.ZUDeleteContentAdapter;
import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.ospiratinhas.R;

import java.util.List;

/**
 * A row per downloaded product: thumbnail, name and a delete button.
 */
public class DeleteListAdapter extends ZUDeleteContentAdapter {

    public DeleteListAdapter(Context context, List<ZUProduct> products) {
        super(context, products);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.delete_row, parent, false);
        PlaylistAdapter.showProduct(row, getItem(position));
        // The position is captured when the row is built; remove refreshes the list, so redrawn
        // rows get new positions.
        row.findViewById(R.id.del_row_delete).setOnClickListener(view -> delete(position));
        return row;
    }
}
