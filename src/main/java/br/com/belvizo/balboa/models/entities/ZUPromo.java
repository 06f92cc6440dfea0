/*
 * A language bundle's store id and language; its product count is recomputed from the catalogue on
 * each call.
 */
package br.com.belvizo.balboa.models.entities;

import br.com.belvizo.balboa.models.managers.ZUProductManager;

/**
 * The bundle of every product in one language.
 */
public class ZUPromo {
    private final String promoID;
    private final String language;

    public ZUPromo(String promoID, String language) {
        this.promoID = promoID;
        this.language = language;
    }

    public String getPromoID() {
        return promoID;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Counts every product in the language, whether purchased or downloaded or not.
     */
    public int getTotalProducts() {
        return ZUProductManager.getInstance().productsWithLanguage(language).size();
    }
}
