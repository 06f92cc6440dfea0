/*
 * Once the products finish loading, sets the promo screen's discount label and puts the inherited
 * priceLanguageBundle price on its button.
 */
package br.com.belvizo.ospiratinhas;

import android.widget.TextView;

import br.com.belvizo.balboa.activities.ZUPromoActivity;

public class PromoActivity extends ZUPromoActivity  {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_promo;
    }


    @Override
    protected void didFinishLoadingProducts() {
        ((TextView)findViewById(R.id.pr_discount)).setText(getString(R.string.pr_sh_discount));
        ((TextView) findViewById(R.id.pr_button)).setText(priceLanguageBundle);
    }
}
