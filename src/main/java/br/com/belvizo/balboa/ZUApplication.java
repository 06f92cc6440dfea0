package br.com.belvizo.balboa;

import android.app.Application;

import br.com.belvizo.balboa.models.managers.ZUDownloadManager;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import store.Store;

/**
 * Loads the catalogue and connects to the store when the app starts.
 */
public class ZUApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Store.connect();
        ZUDownloadManager.getInstance().setContext(this);
        ZUProductManager.getInstance().load(this);
    }
}
