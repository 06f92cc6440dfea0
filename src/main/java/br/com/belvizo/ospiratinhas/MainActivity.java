/*
 * Home screen that lists the products of the chosen collection (1 to 3) and, on tablets, animates
 * waves, ships, a character and the logo when the collection changes. onCreate falls back to
 * collection 3 and, on tablets, leaves ship 3 as the only visible ship. onResume rebuilds the
 * product rows through loadCollection before the base resume runs. onClickCollection starts the
 * transition animations through MainAnimations and then calls the base onClickCollection. Shop and
 * video requests from each ProductView come back to this activity: the shop opens PromoActivity,
 * and a failed video open shows a toast.
 */
package br.com.belvizo.ospiratinhas;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.belvizo.balboa.activities.ZUMainActivity;
import br.com.belvizo.balboa.models.entities.ZUCollection;
import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import br.com.belvizo.balboa.support.ui.ZUProductView;
import br.com.belvizo.ospiratinhas.game.GameMenuActivity;

import java.util.List;

public class MainActivity extends ZUMainActivity {
    public static boolean isComingBackFromShop = false;
    /**
     * Assigned only on tablets and left null on phones, so every use of them sits inside an
     * isTablet check.
     */
    ImageView ship1, ship2, ship3, character;
    /**
     * The wave2 animation started on ship3 in onCreate; the same instance is later handed to each
     * entering ship through entradaAnimListener.
     */
    Animation animShip;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        didCheckObb = true;

        // A zero value would make loadCollection read index -1, so it falls back to collection 3,
        // which matches ship3 being the only opaque ship below.
        if (activeCollection == 0) {
            activeCollection = 3;
        }
        LinearLayout colContainer = findViewById(R.id.hm_col_container);
        colContainer.getChildAt(0).setSelected(true);

        if (Application.isTablet) {

            ship1 = findViewById(R.id.ship1);
            ship2 = findViewById(R.id.ship2);
            ship3 = findViewById(R.id.ship3);
            character = findViewById(R.id.hm_character);

            // Ship 3 starts as the only opaque ship, as fits the default collection 3; the ship
            // listeners change these alphas as collections change.
            ship1.setAlpha(0f);
            ship2.setAlpha(0f);
            ship3.setAlpha(1f);

            MainAnimations.animateWaves(this);

            // Same resource as the center wave in animateWaves, but loadAnimation returns a
            // separate instance, so the ship and the wave run on their own timers.
            animShip = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wave2);
            ship3.startAnimation(animShip);

        }

    }

    @Override
    public void onResume() {
        // loadCollection runs before super.onResume, so the rows are rebuilt every time the screen
        // comes back, from whatever activeCollection holds then.
        loadCollection();
        super.onResume();
        enableImmersiveMode(getWindow().getDecorView());
    }


    @Override
    public void onClickCollection(View view) {
        // The button's tag is parsed as the collection number; only 1 to 3 are acted on below, and
        // a non-numeric tag throws NumberFormatException.
        int collection = Integer.parseInt(view.getTag().toString());
        ImageView logo = findViewById(R.id.hm_logo);

        if (Application.isTablet) {
            // Fresh entry and exit animations are loaded for each click because each one gets its
            // own listener bound to this click's collections.
            Animation animEntrada = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ship_enter);
            Animation animSaida = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ship_exit);
            animEntrada.setAnimationListener(MainAnimations.entradaAnimListener(collection, ship1,ship2,ship3, animShip));
            // activeCollection is read here, before super.onClickCollection runs, so the exit
            // listener holds the collection being left.
            animSaida.setAnimationListener(MainAnimations.saidaAnimListener(collection, ship1,ship2,ship3,activeCollection));

            // Clicking the collection that is already active matches no branch and does nothing,
            // not even the base call. Example: active 3, click 1: the character and logo change,
            // ship1 enters, ship3 exits, and when the exit ends ship3's alpha goes to 0.
            if (collection == 1 && activeCollection != 1) {
                MainAnimations.changeCharacter(character, this, R.drawable.hm_characters1);
                MainAnimations.fadeLogo(logo, this, R.drawable.hm_logo_piratinhas1, 500);
                ship1.startAnimation(animEntrada);
                // The leaving ship is the one for activeCollection; the else covers
                // activeCollection 3.
                if (activeCollection == 2)
                    ship2.startAnimation(animSaida);
                else
                    ship3.startAnimation(animSaida);
                // The base call comes only after the animations have started and the listeners
                // have taken the old activeCollection.
                super.onClickCollection(view);

            } else if (collection == 2 && activeCollection != 2) {
                MainAnimations.changeCharacter(character, this, R.drawable.hm_characters2);
                MainAnimations.fadeLogo(logo, this, R.drawable.hm_logo_piratinhas2, 500);
                ship2.startAnimation(animEntrada);
                if (activeCollection == 1)
                    ship1.startAnimation(animSaida);
                else
                    ship3.startAnimation(animSaida);
                super.onClickCollection(view);

            } else if (collection == 3 && activeCollection != 3) {
                MainAnimations.changeCharacter(character, this, R.drawable.hm_characters3);
                MainAnimations.fadeLogo(logo, this, R.drawable.hm_logo_piratinhas3, 500);
                ship3.startAnimation(animEntrada);
                // Here the else covers activeCollection 2.
                if (activeCollection == 1)
                    ship1.startAnimation(animSaida);
                else
                    ship2.startAnimation(animSaida);

                super.onClickCollection(view);
            }

        } else {
            // Phones have no ships or character, so only the logo fades, at half the tablet
            // duration (250 ms against 500), and the base call runs before the fade.
            if (collection == 1 && activeCollection != 1) {
                super.onClickCollection(view);
                MainAnimations.fadeLogo(logo, this, R.drawable.hm_logo_piratinhas1, 250);

            } else if (collection == 2 && activeCollection != 2) {
                super.onClickCollection(view);
                MainAnimations.fadeLogo(logo, this, R.drawable.hm_logo_piratinhas2, 250);

            } else if (collection == 3 && activeCollection != 3) {
                super.onClickCollection(view);
                MainAnimations.fadeLogo(logo, this, R.drawable.hm_logo_piratinhas3, 250);

            }
        }
    }




    @Override
    public void loadCollection() {

        // Collection n is read from index n - 1 of the manager's list, so activeCollection must
        // lie between 1 and the list size or get throws IndexOutOfBoundsException.
        ZUCollection collection = ZUProductManager.getInstance().getCollections().get(activeCollection - 1);
        List<ZUProduct> products = ZUProductManager.getInstance().productsWithCollection(collection);
        // Only the containers for the current form factor are used below; the other lookups are
        // never dereferenced.
        LinearLayout container = findViewById(R.id.hm_videos_container);
        LinearLayout containerTablet1 = findViewById(R.id.hm_videos_container1);
        LinearLayout containerTablet2 = findViewById(R.id.hm_videos_container2);

        // Old rows are cleared first, so the rebuild on every onResume does not pile up duplicate
        // views.
        if (Application.isTablet) {
            containerTablet1.removeAllViews();
            containerTablet2.removeAllViews();
        } else {
            container.removeAllViews();
        }
        HorizontalScrollView horizontalScrollView = findViewById(R.id.hm_horizontal_scroll);
        // The scroll view fades out (600 ms) and in (1200 ms) around the rebuild and is scrolled
        // back to its left edge.
        Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        fadeOut.setDuration(600);
        horizontalScrollView.startAnimation(fadeOut);

        horizontalScrollView.fullScroll(View.FOCUS_LEFT);
        int i = 0;
        // Each product gets its own ProductView, whose listener routes shop and video requests to
        // this activity's overrides.
        for (final ZUProduct product : products) {
            ProductView view = new ProductView(this, product);

            view.onProductClickListener = new ZUProductView.OnProductClickListener() {
                @Override
                public void openShopWithProduct(ZUProduct product) {
                    MainActivity.this.openShop(product);
                }

                @Override
                public void openVideoWithProduct(ZUProduct product) {
                    MainActivity.this.openVideo(product);
                }
            };

            // Tablets split the products over two rows of six
            if (Application.isTablet) {
                // Indices 0 to 5 fill the first row and the rest go to the second, so 8 products
                // give rows of 6 and 2; the second row has no cap.
                if (i < 6) {
                    containerTablet1.addView(view);
                } else {
                    containerTablet2.addView(view);
                }
            } else {
                container.addView(view);
            }
            i++;

        }
        Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeIn.setDuration(1200);
        horizontalScrollView.startAnimation(fadeIn);
    }

    /**
     * Left empty, so calling openFragment on this activity shows nothing.
     */
    @Override
    protected void openFragment(Fragment fragment, String tag, boolean scrollUp) {
    }

    /**
     * Any exception from the base video launch is caught, logged and told to the user in a toast,
     * so a failed open leaves the user on this screen.
     */
    protected void openVideo(ZUProduct product) {
        try {
            super.openVideo(product);
        } catch (Exception e) {
            Log.d("svn", " ex:  " + e);
            Toast.makeText(this, R.string.video_not_opened, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the game menu on top of this screen; this activity stays in the back stack.
     */
    public void onClickPlayGame(View view) {
        startActivity(new Intent(this, GameMenuActivity.class));
    }

    /**
     * Left empty, as are openShopOnResume and openPromoModal below, so calls to these on this
     * activity open nothing.
     */
    @Override
    public void openPromoActivity() {
    }

    @Override
    protected void openShop(ZUProduct product) {
        // The product argument is not passed on; every shop request from a product tile opens the
        // promo screen.
        Intent intent = new Intent(this, PromoActivity.class);
        startActivity(intent);
    }

    @Override
    public void openShopOnResume() {

    }


    @Override
    public void openPromoModal() {
    }

}
