/*
 * Finds the product named by the intent extra, asks the subclass for three store ids, and reads
 * each id's price text before the subclass draws the screen. Discounts compare each bundle's price
 * with the single price times the bundle's product count. Each buy button passes one of the three
 * ids to the shared buy method.
 */
package br.com.belvizo.balboa.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import store.Store;

import java.util.ArrayList;

/**
 * Sells mProduct alone, its collection or its language bundle, at the store's prices.
 */
public abstract class ZUShopActivity extends Activity {
    /**
     * ZUMainActivity.openShop sets this key.
     */
    public static final String EXTRA_PRODUCT_ID = "productID";
    protected ZUProduct mProduct;
    protected String priceSingle, priceBundle, priceLanguageBundle;
    /**
     * Set once in onCreate, before prices, discounts or clicks use it; index 0 is the single
     * product, 1 the collection and 2 the language bundle.
     */
    private ArrayList<String> ids;

    protected abstract int getLayoutResourceId();

    /** The store ids of the product, its collection and its language bundle, in that order. */
    protected abstract ArrayList<String> productsID();

    protected abstract void didFinishLoadingProducts();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        // An id absent from the catalogue makes productWithID throw.
        mProduct = ZUProductManager.getInstance().productWithID(getIntent().getStringExtra(EXTRA_PRODUCT_ID));
        Store store = Store.getInstance();
        ids = productsID();
        priceSingle = store.priceText(ids.get(0));
        priceBundle = store.priceText(ids.get(1));
        priceLanguageBundle = store.priceText(ids.get(2));
        // Called last, so the subclass sees mProduct and all three prices.
        didFinishLoadingProducts();
    }

    protected int discountForCollection() {
        // Counts every product in the collection, not only the playable ones.
        return discount(1, mProduct.getCollection().getTotalProducts(false));
    }

    protected int discountForLanguageBundle() {
        return discount(2, mProduct.getPromo().getTotalProducts());
    }

    /** The whole percent that the bundle at index saves against its count of single products. */
    private int discount(int index, int count) {
        Store store = Store.getInstance();
        long singles = store.priceMicros(ids.get(0)) * count;
        return (int) ((singles - store.priceMicros(ids.get(index))) * 100 / singles);
    }

    public void onClickBuySingle(View view) {
        buy(this, ids.get(0));
    }

    public void onClickBuyBundle(View view) {
        buy(this, ids.get(1));
    }

    public void onClickBuyLanguageBundle(View view) {
        buy(this, ids.get(2));
    }

    /**
     * Package-visible so ZUPromoActivity can share it. When Store.buy returns false, the
     * purchase_not_completed string is looked up by name, so each app needs that resource.
     */
    static void buy(Activity activity, String id) {
        if (!Store.getInstance().buy(id)) {
            int message = activity.getResources().getIdentifier("purchase_not_completed", "string", activity.getPackageName());
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
