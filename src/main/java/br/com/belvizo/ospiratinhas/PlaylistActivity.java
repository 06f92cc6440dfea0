/*
 * Builds the playlist from the playable products, filtered by language when one is given, and
 * starts the video screen at the tapped item. Each call to updatePlaylistData installs a new
 * adapter and a new item listener; a tap hands the whole product list and the tapped position to
 * the playlist manager before VideoActivity starts.
 */
package br.com.belvizo.ospiratinhas;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.belvizo.balboa.activities.ZUPlaylistActivity;
import br.com.belvizo.balboa.addons.videoplayer.ZUPlaylistManager;
import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import br.com.belvizo.ospiratinhas.adapters.PlaylistAdapter;

import java.util.ArrayList;

public class PlaylistActivity extends ZUPlaylistActivity {
    @Override protected int getLayoutResourceId() {
        return R.layout.activity_playlist;
    }

    @Override protected ListView getListViewResourceId() {
        return findViewById(R.id.pl_listview);
    }

    @Override
    protected void updatePlaylistData(String orderBy) {
        ArrayList<ZUProduct> products;

        // null and the empty string both mean no filter; any other value is passed to
        // playableProductsWithLanguage.
        if (orderBy == null || orderBy.equals("")) {
            products = ZUProductManager.getInstance().playableProducts();
        } else {
            products = ZUProductManager.getInstance().playableProductsWithLanguage(orderBy);
        }

        // getListViewResourceId looks the list up each time; both calls reach the same view.
        getListViewResourceId().setAdapter(new PlaylistAdapter(PlaylistActivity.this, products));
        getListViewResourceId().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // products is captured by the listener, so position i indexes the same list this
                // call's adapter shows.
                ZUPlaylistManager.getInstance().setItems(products, i);
                // The playlist is set before the video screen starts; the intent carries no
                // extras.
                Intent intent = new Intent(getApplicationContext(), VideoActivity.class);
                startActivity(intent);
            }
        });
    }
}
