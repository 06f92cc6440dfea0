/*
 * Keeps the chosen collection and turns clicks into screens. A collection tab stores its tag in
 * activeCollection and marks itself selected, then the subclass loads that collection. The video,
 * playlist, delete and shop screens are opened by class name under the app's package.
 */
package br.com.belvizo.balboa.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import br.com.belvizo.balboa.addons.videoplayer.ZUPlaylistManager;
import br.com.belvizo.balboa.models.entities.ZUProduct;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Home screen: collection tabs whose tags are the collection's order, and the screens it opens.
 */
public abstract class ZUMainActivity extends Activity {
    /** The shown collection's order, from 1; 0 until one is chosen. */
    protected int activeCollection;
    protected boolean didCheckObb;

    protected abstract int getLayoutResourceId();

    public abstract void loadCollection();

    protected abstract void openFragment(Fragment fragment, String tag, boolean scrollUp);

    public abstract void openPromoActivity();

    public abstract void openShopOnResume();

    public abstract void openPromoModal();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
    }

    public void onClickCollection(View view) {
        // The tag must be a decimal string: a tag of "2" sets 2, and a non-numeric tag throws
        // NumberFormatException.
        activeCollection = Integer.parseInt(view.getTag().toString());
        // The tapped view's siblings are treated as the tabs, and only the tapped one ends up
        // selected.
        ViewGroup tabs = (ViewGroup) view.getParent();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(tabs.getChildAt(i) == view);
        }
        // Called after activeCollection is set, so the subclass reads the new value.
        loadCollection();
    }

    protected void enableImmersiveMode(View decorView) {
        // The bars are hidden, and after a swipe they show only briefly; the layout flags keep
        // content sized as if they were hidden.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    protected void openVideo(ZUProduct product) {
        // A one-item playlist starting at index 0, so the video screen plays this product alone
        // and then finishes.
        ZUPlaylistManager.getInstance().setItems(new ArrayList<>(Collections.singletonList(product)), 0);
        openScreen("VideoActivity");
    }

    protected void openShop(ZUProduct product) {
        // The shop looks its product up through this extra.
        startActivity(new Intent().setClassName(this, getPackageName() + ".ShopActivity")
                .putExtra(ZUShopActivity.EXTRA_PRODUCT_ID, product.getProductID()));
    }

    public void onClickPlaylist(View view) {
        openScreen("PlaylistActivity");
    }

    public void onClickDelete(View view) {
        openScreen("DeleteActivity");
    }

    /**
     * "VideoActivity" becomes the package name followed by ".VideoActivity", so the app must
     * declare each of these activities.
     */
    private void openScreen(String activity) {
        startActivity(new Intent().setClassName(this, getPackageName() + "." + activity));
    }
}
