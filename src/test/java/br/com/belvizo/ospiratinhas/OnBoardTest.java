/*
 * Walks the onboarding pager with its next and previous buttons, checking the current page and
 * which page marker is drawn active. A next tap on the last page starts the home screen and
 * finishes onboarding.
 */
package br.com.belvizo.ospiratinhas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoardTest {

    static int markerDrawable(OnBoardActivity onBoard, int page) {
        LinearLayout markers = onBoard.getPageMarkersLinearLayout();
        // getCreatedFromResId gives the resource the marker drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) markers.getChildAt(page)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nextLeadsThroughThePagesToHome() {
        OnBoardActivity onBoard = Robolectric.setupActivity(OnBoardActivity.class);
        assertEquals(3, onBoard.getPageMarkersLinearLayout().getChildCount());
        assertEquals(R.drawable.ob_active_ball, markerDrawable(onBoard, 0));

        // Two next taps go from page 0 to page 2, and only page 2's marker turns active.
        onBoard.getNextButton().performClick();
        onBoard.getNextButton().performClick();
        assertEquals(2, onBoard.getViewPager().getCurrentItem());
        assertEquals(R.drawable.ob_active_ball, markerDrawable(onBoard, 2));
        assertEquals(R.drawable.ob_inactive_ball, markerDrawable(onBoard, 0));

        onBoard.getPrevButton().performClick();
        assertEquals(1, onBoard.getViewPager().getCurrentItem());
        // From page 1, the first tap reaches the last page, and the second leaves for the home
        // screen.
        onBoard.getNextButton().performClick();
        onBoard.getNextButton().performClick();
        HomeTest.follow(onBoard, MainActivity.class);
        assertTrue(onBoard.isFinishing());
    }
}
