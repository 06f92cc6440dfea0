/*
 * Builds a pager with one ImageView per page, and a row of markers with one per page. The active
 * marker follows the pager through its page-change listener. The next button steps forward, and on
 * the last page it starts the app's MainActivity and closes this screen.
 */
package br.com.belvizo.balboa.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages of art (drawables ob_page1 onwards) with a marker each; next on the last page opens the
 * home screen.
 */
public abstract class ZULegacyOnBoardActivity extends Activity {

    protected abstract int getLayoutResourceId();

    /**
     * Used for the adapter's count, the number of markers and the last-page test, so it must
     * return the same value on every call and match the number of ob_page drawables.
     */
    protected abstract int getNumPages();

    public abstract ViewPager getViewPager();

    public abstract ImageButton getNextButton();

    public abstract ImageButton getPrevButton();

    public abstract LinearLayout getPageMarkersLinearLayout();

    public abstract Drawable getActivePageMakerDrawable();

    public abstract Drawable getInactivePageMakerDrawable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        final ViewPager pager = getViewPager();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return getNumPages();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own key, because instantiateItem returns the very ImageView it
                // added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(ZULegacyOnBoardActivity.this);
                // Position 0 loads ob_page1 and position 2 loads ob_page3; getIdentifier gives 0
                // when no drawable has that name.
                page.setImageResource(getResources().getIdentifier("ob_page" + (position + 1), "drawable", getPackageName()));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Markers are added in page order, so child i stands for page i when showMarker runs.
        for (int i = 0; i < getNumPages(); i++) {
            getPageMarkersLinearLayout().addView(new ImageView(this));
        }
        // Page 0 is marked directly, because the listener is added afterwards and reacts only to
        // later page changes.
        showMarker(0);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMarker(position);
            }
        });
        getNextButton().setOnClickListener(view -> {
            // With 4 pages, next on item 3 opens the home screen, and on items 0 to 2 it moves one
            // page forward.
            if (pager.getCurrentItem() == getNumPages() - 1) {
                // The class name is the app's package followed by ".MainActivity", so the app must
                // declare an activity with that name.
                startActivity(new Intent().setClassName(this, getPackageName() + ".MainActivity"));
                // Finishing takes this screen off the back stack, so back from home doesn't return
                // here.
                finish();
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        // The pager keeps the first page on a move before it.
        getPrevButton().setOnClickListener(view -> pager.setCurrentItem(pager.getCurrentItem() - 1));
    }

    /**
     * Gives the active drawable to the child whose index equals page and the inactive one to every
     * other child; every child must be an ImageView.
     */
    private void showMarker(int page) {
        LinearLayout markers = getPageMarkersLinearLayout();
        for (int i = 0; i < markers.getChildCount(); i++) {
            ((ImageView) markers.getChildAt(i)).setImageDrawable(i == page ? getActivePageMakerDrawable() : getInactivePageMakerDrawable());
        }
    }
}
