/*
 * A subclass supplies the layout, the ListView inside it and the adapter, and onCreate joins them.
 */
package br.com.belvizo.balboa.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import br.com.belvizo.balboa.adapters.ZUDeleteContentAdapter;

/**
 * Lists downloaded products, each with a way to delete its download.
 */
public abstract class ZUDeleteContentActivity extends Activity {

    protected abstract int getLayoutResourceId();

    protected abstract ListView getListViewResourceId();

    protected abstract ZUDeleteContentAdapter getAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        // The list is looked up only after setContentView, because the layout's views don't exist
        // before it.
        getListViewResourceId().setAdapter(getAdapter());
    }
}
