/*
 * Reads catalogue.json into three lists held by the singleton, clearing them first so a reload
 * replaces the old catalogue. Products are linked to collections by order. Every query walks the
 * products list through filter and returns a new list in catalogue order. Purchase and download
 * tests ask Store and the file system for each product.
 */
package br.com.belvizo.balboa.models.managers;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import br.com.belvizo.balboa.models.entities.ZUCollection;
import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.entities.ZUPromo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.Predicate;

/**
 * The catalogue: collections, language bundles and products, read from the catalogue.json asset.
 */
public class ZUProductManager {
    private static final ZUProductManager instance = new ZUProductManager();
    /** Where downloads come from: the catalogue's contentUrl followed by a product's assets name. */
    public String contentUrl;
    private final ArrayList<ZUCollection> collections = new ArrayList<>();
    private final ArrayList<ZUPromo> promos = new ArrayList<>();
    private final ArrayList<ZUProduct> products = new ArrayList<>();

    public static ZUProductManager getInstance() {
        return instance;
    }

    /**
     * On failure the lists may stay partly filled, and an IllegalStateException is thrown.
     */
    public void load(Context context) {
        collections.clear();
        promos.clear();
        products.clear();
        try (InputStream in = context.getAssets().open("catalogue.json")) {
            JSONObject catalogue = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            contentUrl = catalogue.getString("contentUrl");
            JSONArray array = catalogue.getJSONArray("collections");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                collections.add(new ZUCollection(o.getString("id"), o.getInt("order")));
            }
            // The sort makes index order - 1 hold the collection with that order, as long as
            // orders run 1 to n with no gaps: with orders 3, 1, 2, order 2 ends up at index 1.
            collections.sort(Comparator.comparingInt(ZUCollection::getOrder));
            array = catalogue.getJSONArray("promos");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                promos.add(new ZUPromo(o.getString("id"), o.getString("language")));
            }
            // A product names its collection by order, from 1.
            array = catalogue.getJSONArray("products");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                products.add(new ZUProduct(o.getString("id"), o.getString("name"), o.getString("assets"),
                        collections.get(o.getInt("collection") - 1), o.getString("language")));
            }
        } catch (IOException | JSONException e) {
            // Wrapped unchecked, so ZUApplication.onCreate needn't catch it, and a bad catalogue
            // stops the app at startup.
            throw new IllegalStateException("The catalogue can't be read", e);
        }
    }

    /** The collections by order. */
    public ArrayList<ZUCollection> getCollections() {
        // The list itself is returned, so changes to it change the catalogue.
        return collections;
    }

    public ArrayList<ZUPromo> getPromos() {
        return promos;
    }

    public ZUPromo promoWithLanguage(String language) {
        for (ZUPromo promo : promos) {
            // The first promo with the language wins.
            if (promo.getLanguage().equals(language)) return promo;
        }
        return null;
    }

    public ZUProduct productWithID(String productID) {
        // Throws IndexOutOfBoundsException when no product has the id; with duplicates the first
        // one is returned.
        return filter(p -> p.getProductID().equals(productID)).get(0);
    }

    public ArrayList<ZUProduct> productsWithCollection(ZUCollection collection) {
        // Compared by reference.
        return filter(p -> p.collection == collection);
    }

    public ArrayList<ZUProduct> productsWithLanguage(String language) {
        return filter(p -> p.getLanguage().equals(language));
    }

    public ArrayList<ZUProduct> downloadedProducts() {
        // Each test checks whether the product's file exists.
        return filter(ZUProduct::downloaded);
    }

    /** Purchased and downloaded. */
    public ArrayList<ZUProduct> playableProducts() {
        return filter(p -> p.purchased() && p.downloaded());
    }

    public ArrayList<ZUProduct> playableProductsWithLanguage(String language) {
        return filter(p -> p.purchased() && p.downloaded() && p.getLanguage().equals(language));
    }

    /**
     * Keeps catalogue order.
     */
    private ArrayList<ZUProduct> filter(Predicate<ZUProduct> keep) {
        ArrayList<ZUProduct> found = new ArrayList<>();
        for (ZUProduct product : products) {
            if (keep.test(product)) found.add(product);
        }
        return found;
    }
}
