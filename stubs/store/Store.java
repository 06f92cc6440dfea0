/*
 * Stand-in for the app store's billing service, which can't be had here. It answers prices from
 * its own small table, answers every purchase unpaid and owns nothing unless a test's own call
 * grants it. Each start of the app connects anew, so nothing owned carries over.
 */
package store;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class Store {
    // Store id prefix and price in micros, e.g. "episode01" costs 1 990 000 micros.
    private static final String[] PREFIXES = {"episode", "collection", "bundle"};
    private static final long[] MICROS = {1990000, 4990000, 7990000};
    private static Store instance;
    private final Set<String> owned = new HashSet<>();

    public static void connect() {
        instance = new Store();
    }

    public static Store getInstance() {
        return instance;
    }

    public long priceMicros(String id) {
        for (int i = 0; i < PREFIXES.length; i++) {
            if (id.startsWith(PREFIXES[i])) return MICROS[i];
        }
        throw new IllegalArgumentException("No price for " + id);
    }

    public String priceText(String id) {
        return String.format(new Locale("pt", "BR"), "R$ %.2f", priceMicros(id) / 1e6);
    }

    /** Answers whether the purchase went through: the stand-in takes no payment, so never. */
    public boolean buy(String id) {
        return false;
    }

    public boolean owns(String id) {
        return owned.contains(id);
    }

    /** For tests only: makes the store own id, as a paid purchase would. */
    public void grantForTest(String id) {
        owned.add(id);
    }
}
