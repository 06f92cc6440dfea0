/*
 * Checks the prices, discount texts and thumbnails of the promo and shop screens, and what each
 * purchase button asks the store for. The store answers every purchase as unpaid, so each tap must
 * show the failure toast and leave the product unowned.
 */
package br.com.belvizo.ospiratinhas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import br.com.belvizo.balboa.activities.ZUShopActivity;
import store.Store;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the button id and checks that the store answered unpaid. */
    static void buyUnpaid(Activity activity, int id, String storeID) {
        // Clearing earlier toasts makes the check read the toast from this tap only.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // Store.buy always returns false, so the screen must report the purchase as not completed.
        assertEquals("A compra não foi concluída", ShadowToast.getTextOfLatestToast());
        assertFalse(Store.getInstance().owns(storeID));
    }

    static ShopActivity shop(String productID) {
        // The shop picks its product from this extra, here the store id of one episode.
        Intent intent = new Intent().putExtra(ZUShopActivity.EXTRA_PRODUCT_ID, productID);
        return Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
    }

    @Test
    public void thePromoSellsTheFirstLanguageBundle() {
        PromoActivity promo = Robolectric.setupActivity(PromoActivity.class);
        // The bundle price of 7 990 000 micros is formatted with the pt-BR locale, which yields a
        // comma decimal: "R$ 7,99".
        assertEquals("R$ 7,99", text(promo, R.id.pr_button));
        assertEquals(promo.getString(R.string.pr_sh_discount), text(promo, R.id.pr_discount));
        buyUnpaid(promo, R.id.pr_button, "bundle_pt");
    }

    /** Collection 2 has 3 episodes (5,97 for 4,99: 16%); English has 6 (11,94 for 7,99: 33%). */
    @Test
    public void theShopSellsTheProductItsCollectionAndItsLanguage() {
        ShopActivity shop = shop("episode04");
        assertEquals("The parrot", text(shop, R.id.sh_video_name));
        assertEquals("Coleção 2", text(shop, R.id.sh_col_title));
        // Prices follow the store id prefix: an episode is 1 990 000 micros, a collection 4 990
        // 000, a bundle 7 990 000.
        assertEquals("R$ 1,99", text(shop, R.id.sh_single_button));
        assertEquals("R$ 4,99", text(shop, R.id.sh_col_button));
        assertEquals("R$ 7,99", text(shop, R.id.sh_all_button));
        assertEquals("3 episódios com 16% de desconto", text(shop, R.id.sh_col_discount));
        assertEquals("6 episódios com 33% de desconto", text(shop, R.id.sh_all_discount));
        assertEquals(R.drawable.hm_th_ep04, shadowOf(((ImageView) shop.findViewById(R.id.sh_thumb)).getDrawable()).getCreatedFromResId());
        // The three buttons ask for the episode, its collection and the English bundle, in that
        // order.
        buyUnpaid(shop, R.id.sh_single_button, "episode04");
        buyUnpaid(shop, R.id.sh_col_button, "collection2");
        buyUnpaid(shop, R.id.sh_all_button, "bundle_en");
    }

    @Test
    @Config(qualifiers = "w600dp")
    public void aWideShopShowsTheLargeThumbnail() {
        ShopActivity shop = shop("episode04");
        // A screen at least 600dp wide loads the pl_ thumbnail instead of the hm_ one.
        assertEquals(R.drawable.pl_th_ep04, shadowOf(((ImageView) shop.findViewById(R.id.sh_thumb)).getDrawable()).getCreatedFromResId());
    }
}
