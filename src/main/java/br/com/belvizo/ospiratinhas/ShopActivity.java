/*
 * Shop screen for the product mProduct. onCreate sets its name, thumbnail and collection title;
 * once prices load, didFinishLoadingProducts fills the single, collection and all buttons with
 * prices and the collection and all discount texts. productsID gives the base class the product,
 * collection and promo IDs.
 */
package br.com.belvizo.ospiratinhas;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.belvizo.balboa.activities.ZUShopActivity;

import java.util.ArrayList;

public class ShopActivity extends ZUShopActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_shop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mProduct is read here, so it has to be set by the time super.onCreate returns.
        setupInterface();

    }

    private void setupInterface() {
        ((TextView) findViewById(R.id.sh_video_name)).setText(mProduct.getName());
        int imgResourceId;
        ImageView imgBackground = findViewById(R.id.sh_thumb);

        // Tablets, and phone layouts that contain the is_600dp view, use the pl_th_ thumbnail;
        // other phones use the hm_th_ one.
        if (Application.isTablet) {
            imgResourceId = getResources().getIdentifier("pl_th_" + mProduct.getAssets(), "drawable", getPackageName());
            imgBackground.setImageResource(imgResourceId);
        } else {
            // A non-null result means the inflated layout variant includes that marker view.
            if (findViewById(R.id.is_600dp) != null) {
                imgResourceId = getResources().getIdentifier("pl_th_" + mProduct.getAssets(), "drawable", getPackageName());
                imgBackground.setImageResource(imgResourceId);
            } else {
                imgResourceId = getResources().getIdentifier("hm_th_" + mProduct.getAssets(), "drawable", getPackageName());
                imgBackground.setImageResource(imgResourceId);
            }
        }

        ((TextView) findViewById(R.id.sh_col_title)).setText(getResources().getString(R.string.sh_collection, mProduct.getCollection().getOrder()));

    }

    /**
     * Each discount text is sh_collection_discount filled with a product count and the matching
     * discount value, first for the collection, then for the promo.
     */
    @Override
    protected void didFinishLoadingProducts() {
        ((TextView) findViewById(R.id.sh_single_button)).setText(priceSingle);
        ((TextView) findViewById(R.id.sh_col_button)).setText(priceBundle);
        ((TextView) findViewById(R.id.sh_all_button)).setText(priceLanguageBundle);

        ((TextView) findViewById(R.id.sh_col_discount)).setText(getString(R.string.sh_collection_discount, mProduct.getCollection().getTotalProducts(false), discountForCollection()));
        ((TextView) findViewById(R.id.sh_all_discount)).setText(getString(R.string.sh_collection_discount, mProduct.getPromo().getTotalProducts(), discountForLanguageBundle()));

    }

    @Override
    protected ArrayList<String> productsID() {
        // One entry each, in the order product, collection, promo.
        ArrayList<String> productsID = new ArrayList<>();
        productsID.add(mProduct.getProductID());
        productsID.add(mProduct.collection.getCollectionID());
        productsID.add(mProduct.getPromo().getPromoID());
        return productsID;
    }

}
