/*
 * A catalogue collection with its id and order; its product count is recomputed from
 * ZUProductManager's products on each call.
 */
package br.com.belvizo.balboa.models.entities;

import br.com.belvizo.balboa.models.managers.ZUProductManager;

public class ZUCollection {
    private final String collectionID;
    private final int order;

    public ZUCollection(String collectionID, int order) {
        this.collectionID = collectionID;
        this.order = order;
    }

    public String getCollectionID() {
        return collectionID;
    }

    public int getOrder() {
        return order;
    }

    /** Counts this collection's products, or only its playable ones. */
    public int getTotalProducts(boolean onlyPlayable) {
        int total = 0;
        // Products are matched by reference, so only this loaded instance matches.
        for (ZUProduct product : ZUProductManager.getInstance().productsWithCollection(this)) {
            // && binds tighter than ||, so with onlyPlayable false every product counts, and with
            // true only purchased and downloaded ones count.
            if (!onlyPlayable || product.purchased() && product.downloaded()) total++;
        }
        return total;
    }
}
