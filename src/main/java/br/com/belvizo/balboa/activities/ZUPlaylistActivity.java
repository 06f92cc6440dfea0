/*
 * Shows the playable products in a list. At creation it asks the subclass for data with null; a
 * language button later passes its tag string instead.
 */
package br.com.belvizo.balboa.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * The playable products, for all languages or the one a language button's tag names.
 */
public abstract class ZUPlaylistActivity extends Activity {

    protected abstract int getLayoutResourceId();

    protected abstract ListView getListViewResourceId();

    protected abstract void updatePlaylistData(String orderBy);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        updatePlaylistData(null);
    }

    public void onClickLanguage(View view) {
        // The button must have a tag, because toString on a null tag throws.
        updatePlaylistData(view.getTag().toString());
    }
}
