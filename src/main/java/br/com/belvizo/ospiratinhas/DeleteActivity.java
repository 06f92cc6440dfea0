/*
 * Gives the base delete screen its layout, list view and an adapter over the downloaded products,
 * and hides the no-content message when at least one product is downloaded.
 */
package br.com.belvizo.ospiratinhas;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.belvizo.balboa.activities.ZUDeleteContentActivity;
import br.com.belvizo.balboa.adapters.ZUDeleteContentAdapter;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import br.com.belvizo.ospiratinhas.adapters.DeleteListAdapter;

public class DeleteActivity extends ZUDeleteContentActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_delete;
    }

    @Override
    protected ListView getListViewResourceId() {
        return findViewById(R.id.del_listview);
    }

    @Override
    protected ZUDeleteContentAdapter getAdapter() {
        // A new adapter is built on each call, from the manager's downloaded list as it is at that
        // moment.
        return new DeleteListAdapter(this, ZUProductManager.getInstance().downloadedProducts());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView noContent = findViewById(R.id.del_no_content);
        // Visibility is changed only here, once in onCreate, so the message keeps its state if the
        // downloaded list changes while the screen is open.
        if (!ZUProductManager.getInstance().downloadedProducts().isEmpty()) {
            noContent.setVisibility(View.GONE);
        }
    }
}
