/*
 * One catalogue entry. Purchase and download state aren't stored here; each call asks Store and
 * the download manager. The language bundle is looked up by the product's language.
 */
package br.com.belvizo.balboa.models.entities;

import br.com.belvizo.balboa.models.managers.ZUDownloadManager;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import store.Store;

public class ZUProduct {
    private final String productID;
    private final String name;
    private final String assets;
    private final String language;
    /**
     * productsWithCollection compares this field by reference.
     */
    public ZUCollection collection;

    public ZUProduct(String productID, String name, String assets, ZUCollection collection, String language) {
        this.productID = productID;
        this.name = name;
        this.assets = assets;
        this.collection = collection;
        this.language = language;
    }

    public String getProductID() {
        return productID;
    }

    public String getName() {
        return name;
    }

    public String getAssets() {
        return assets;
    }

    public String getLanguage() {
        return language;
    }

    public ZUCollection getCollection() {
        return collection;
    }

    public ZUPromo getPromo() {
        // Null when no promo has this language.
        return ZUProductManager.getInstance().promoWithLanguage(language);
    }

    /** Bought alone, with its collection or with its language bundle. */
    public boolean purchased() {
        Store store = Store.getInstance();
        // The checks run in order (the product, then its collection, then its language bundle),
        // and the first true one ends them.
        return store.owns(productID) || store.owns(collection.getCollectionID()) || store.owns(getPromo().getPromoID());
    }

    public boolean downloaded() {
        // Downloads are written to a .part file and renamed when complete, so one still in
        // progress doesn't count.
        return ZUDownloadManager.getInstance().fileFor(this).exists();
    }
}
