/*
 * Fills in the base onboarding screen with its layout, a three-page pager, next and previous
 * buttons, and a row of page markers drawn with the active and inactive ball drawables.
 */
package br.com.belvizo.ospiratinhas;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import br.com.belvizo.balboa.activities.ZULegacyOnBoardActivity;

public class OnBoardActivity extends ZULegacyOnBoardActivity {
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_onboard;
    }

    @Override
    protected int getNumPages() {
        // A fixed count, not derived from any content, so changing the number of pages means
        // changing this value.
        return 3;
    }

    @Override
    public ViewPager getViewPager() {
        // Each getter looks its view up again on every call rather than keeping a reference.
        return findViewById(R.id.ob_pager);
    }

    @Override
    public ImageButton getNextButton() {
        return findViewById(R.id.on_next);
    }

    @Override
    public ImageButton getPrevButton() {
        return findViewById(R.id.on_prev);
    }

    @Override
    public LinearLayout getPageMarkersLinearLayout() {
        return findViewById(R.id.ob_page_markers);
    }

    @Override
    public Drawable getActivePageMakerDrawable() {
        // Resources.getDrawable(int) is the lookup without a theme, so the marker drawables load
        // without the activity theme.
        return getResources().getDrawable(R.drawable.ob_active_ball);
    }

    @Override
    public Drawable getInactivePageMakerDrawable() {
        return getResources().getDrawable(R.drawable.ob_inactive_ball);
    }

}
