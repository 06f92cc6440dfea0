/*
 * Builds a scrollable level map: on the first window focus it scales the map image to the
 * container width, places one button per checkpoint of two product collections over it, and
 * animates the scroll down over the map's height. The map resize stores the shared scale factor,
 * so it must run before the checkpoint buttons are sized and positioned with it. Tapping a
 * checkpoint starts the game at a level derived from collection and index, while a locked path
 * fades in a dark overlay and then shows the shop screen until OK hides both.
 */
package br.com.belvizo.ospiratinhas.game;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUProductManager;
import br.com.belvizo.ospiratinhas.R;

import java.util.List;

public class GameMenuActivity extends Activity {

    Bitmap mapBitmap;
    boolean layoutCreated;
    /**
     * Scaled top margin of the first checkpoint of collection 2, set while that collection's
     * buttons are added.
     */
    int yCollection2;
    /**
     * Ratio of container width to original map width, written only by the single-width resize.
     */
    float scale;
    /**
     * Holds the scaled height of the most recently built checkpoint bitmap, overwritten on each
     * loop pass.
     */
    int checkpointHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutCreated = false;
        setContentView(R.layout.activity_game_menu);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This callback runs on every focus change, gained or lost, so the flag keeps the map and
        // buttons from being added again.
        if(!layoutCreated){
            final RelativeLayout container = findViewById(R.id.scrollContainer);

            mapBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gm_map);
            ImageView mapFundo = new ImageView(this);

            int displayWidth = container.getWidth();
            // Sets scale as a side effect, which the checkpoint calls below rely on.
            mapBitmap = resize(mapBitmap, displayWidth);

            mapFundo.setImageBitmap(mapBitmap);
            container.addView(mapFundo);
            addCheckpointBt(container, 1);
            addCheckpointBt(container, 2);

            layoutCreated = true;

            int endYScroll = mapBitmap.getHeight();
            final ScrollView sv = findViewById(R.id.scroll);
            // Animates from the current scroll position toward the scaled map height over 800 ms.
            ObjectAnimator anim = ObjectAnimator.ofInt(sv, "scrollY", endYScroll);
            anim.setDuration(800);
            anim.start();
        }
    }

    private void addCheckpointBt(RelativeLayout container, final int collection) {
        // Collections are numbered from 1 but stored from index 0, so collection 2 reads entry 1.
        List<ZUProduct> prodList = ZUProductManager.getInstance().productsWithCollection(ZUProductManager.getInstance().getCollections().get(collection - 1));

        Point[] posCollection;
        if(collection == 2) posCollection = GameData.getInstance().coll2Coord;
        else posCollection = GameData.getInstance().coll1Coord;

        for (int cp = 0; cp < posCollection.length; cp++) {
            // The product list must hold at least as many entries as there are coordinates.
            final ZUProduct product = prodList.get(cp);

            ImageButton btCp = new ImageButton(this);
            String numCheckpoint = "";

            // Zero-pads to two digits: cp 0 gives "01", cp 11 gives "12".
            if(cp+1 < 10) numCheckpoint = "0";
            numCheckpoint += cp + 1;

            int unRes = getResources().getIdentifier("gm_checkpoint" + numCheckpoint + "_un_nodpi", "drawable", getPackageName());
            int alphaRes = getResources().getIdentifier("gm_checkpoint" + numCheckpoint + "_nodpi", "drawable", getPackageName());

            Bitmap alphaBitmap = BitmapFactory.decodeResource(getResources(), alphaRes);
            int width = alphaBitmap.getWidth();
            int height = alphaBitmap.getHeight();
            // Uses the three-argument resize, so scale keeps the map ratio instead of being
            // replaced by this bitmap's.
            alphaBitmap = resize(alphaBitmap, width*scale, height*scale);
            checkpointHeight = alphaBitmap.getHeight();

            BitmapDrawable pic = new BitmapDrawable(getResources(), alphaBitmap);

            Drawable pic2 = new BitmapDrawable(getResources(), alphaBitmap);
            pic2.setAlpha(165);

            StateListDrawable stateList = new StateListDrawable();
            // The pressed state is added first because a pressed button is also enabled, and the
            // first matching state wins.
            stateList.addState(new int[]{android.R.attr.state_pressed}, pic2);
            stateList.addState(new int[]{android.R.attr.state_enabled}, pic);

            btCp.setBackgroundDrawable(stateList);
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Stored coordinates are doubled, then centred by half the bitmap width and height.
            // With x = 100 and width 80 this gives 160, and then 80 at scale 0.5.
            int posX = 2 * posCollection[cp].x - width/2;
            int posY = 2 * posCollection[cp].y - height/2;

            // Compound assignment truncates back to int, so 80.6 becomes 80.
            posX*=scale;
            posY*=scale;

            rllp.leftMargin = posX;
            rllp.topMargin = posY;

            btCp.setLayoutParams(rllp);

            final int finalCp = cp;
            btCp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickBt(collection, finalCp, true);
                }
            });

            container.addView(btCp);

            if(cp == 0 && collection == 2)
                yCollection2 = posY;
        }
    }

    private void clickBt(int collection, int index, boolean unlocked) {
        if(unlocked){
            Intent i = new Intent(this, GameActivity.class);
            // Each collection spans 13 levels: collection 2, index 3 gives level 16.
            i.putExtra("level", 13*(collection-1)+index);
            startActivity(i);
        }
        else openAlert();
    }

    private void openAlert() {
        final FrameLayout blackScreen = findViewById(R.id.black_screen);
        // The fade lasts 100 ms, and the shop screen appears only when it ends.
        Animation a = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        a.setDuration(100);
        blackScreen.setVisibility(View.VISIBLE);

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.shopScreen).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        blackScreen.startAnimation(a);
    }

    public void onClickOk(View v) {
        // Hides the overlay and the shop screen that openAlert made visible.
        findViewById(R.id.black_screen).setVisibility(View.GONE);
        findViewById(R.id.shopScreen).setVisibility(View.GONE);
    }

    // Scales to the given width and stores the ratio in scale for the checkpoints
    private Bitmap resize(Bitmap image, float maxWidth) {
        int width = image.getWidth();
        int height = image.getHeight();

        // Width 540 drawn into a 1080-wide container gives scale 2.0, so height doubles too and
        // the aspect ratio is kept.
        scale = maxWidth/width;

        return resize(image, maxWidth, height * scale);
    }

    private static Bitmap resize (Bitmap bitmap, float width, float height) {
        int mHeight = bitmap.getHeight();
        int mWidth = bitmap.getWidth();
        Matrix mtx = new Matrix();

        // With a negative target the matrix stays identity and the copy keeps the original size.
        if (width >= 0 && height >= 0)
            mtx.postScale(width/mWidth, height/mHeight);

        // The last argument enables filtering for smoother scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight, mtx, true);
    }

    @Override
    protected void onStop() {
        findViewById(R.id.scrollContainer).destroyDrawingCache();
        super.onStop();
    }
}
