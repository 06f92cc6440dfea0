/*
 * Takes the catalogue's first promo, reads its price from Store and then lets the subclass show
 * both. Buying goes through ZUShopActivity.buy.
 */
package br.com.belvizo.balboa.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import br.com.belvizo.balboa.models.entities.ZUPromo;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import store.Store;

/**
 * Sells the first language bundle.
 */
public abstract class ZUPromoActivity extends Activity {
    protected ZUPromo mPromo;
    protected String priceLanguageBundle;

    protected abstract int getLayoutResourceId();

    protected abstract void didFinishLoadingProducts();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        // catalogue.json must list at least one promo, or get(0) throws.
        mPromo = ZUProductManager.getInstance().getPromos().get(0);
        priceLanguageBundle = Store.getInstance().priceText(mPromo.getPromoID());
        // Called last, because the subclass reads mPromo and priceLanguageBundle.
        didFinishLoadingProducts();
    }

    public void onClickBuy(View view) {
        ZUShopActivity.buy(this, mPromo.getPromoID());
    }
}
