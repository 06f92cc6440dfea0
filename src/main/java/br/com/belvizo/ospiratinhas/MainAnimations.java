/*
 * Static helpers for the home screen animations, each building Animation objects and wiring
 * listeners that chain one step into the next. A ship change is split over two listeners: the
 * entering ship turns opaque when its entry starts and is given the ship animation when entry
 * ends, while the leaving ship turns transparent only when its exit ends. changeCharacter and
 * fadeLogo swap an image midway, setting the new resource when the outgoing animation ends and
 * then starting the incoming one. animateWaves starts three wave animations on views found in the
 * given activity.
 */
package br.com.belvizo.ospiratinhas;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class MainAnimations {



    /**
     * Listener for the ship entering for the given collection (1 to 3). The ship is made visible
     * when entry starts, and when entry ends it switches to the looping animShip. Any other
     * collection does nothing.
     */
    public static Animation.AnimationListener entradaAnimListener(final int collection, final ImageView ship1, final ImageView ship2, final ImageView ship3, final Animation animShip) {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animationStart) {
                // Opacity is set as the entry begins, so the ship is seen sliding in after being
                // left at alpha 0 by onCreate or saidaAnimListener.
                switch (collection) {
                    case 1:
                        ship1.setAlpha(1f);
                        break;
                    case 2:
                        ship2.setAlpha(1f);
                        break;
                    case 3:
                        ship3.setAlpha(1f);
                        break;
                }

            }

            @Override
            public void onAnimationEnd(Animation animationEnd) {
                switch (collection) {
                    case 1:
                        // Entry ends by starting animShip on the same ship, so it goes straight
                        // from entering into the shared ship animation.
                        ship1.startAnimation(animShip);
                        ship1.setAlpha(1f);
                        break;
                    case 2:
                        ship2.startAnimation(animShip);
                        ship2.setAlpha(1f);
                        break;
                    case 3:
                        ship3.startAnimation(animShip);
                        ship3.setAlpha(1f);
                        break;
                }

            }

            @Override
            public void onAnimationRepeat(Animation animationRepeat) {

            }
        };
    }


    /**
     * Hides the ship of the collection named by activeCollection. It is a copied int, so later
     * changes to the caller's field do not move which ship is hidden.
     */
    public static Animation.AnimationListener saidaAnimListener(final int collection, final ImageView ship1, final ImageView ship2, final ImageView ship3, final int activeCollection) {
        return  new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animationStart) {
            }

            @Override
            public void onAnimationEnd(Animation animationEnd) {
                // Alpha drops to 0 only after the exit finishes, so the ship stays visible while
                // it leaves. Example: going from 2 to 3, ship2 turns transparent when its exit
                // ends, while ship3 became opaque as its entry started.
                switch (activeCollection) {
                    case 1:
                        ship1.setAlpha(0f);
                        break;
                    case 2:
                        ship2.setAlpha(0f);
                        break;
                    case 3:
                        ship3.setAlpha(0f);
                        break;
                }

            }

            @Override
            public void onAnimationRepeat(Animation animationRepeat) {

            }
        };
    }


    /**
     * Each wave gets its own resource, wave1 to wave3; the three views must exist in the
     * activity's layout, or findViewById returns null and startAnimation throws.
     */
    public static void animateWaves(Activity activity) {
        ImageView top_wave = activity.findViewById(R.id.wave_top);
        ImageView center_wave = activity.findViewById(R.id.wave_center);
        ImageView bottom_wave = activity.findViewById(R.id.wave_bottom);

        Animation topAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.wave1);
        Animation centerAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.wave2);
        Animation BottomAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.wave3);

        top_wave.startAnimation(topAnim);
        center_wave.startAnimation(centerAnim);
        bottom_wave.startAnimation(BottomAnim);
    }

    public static void changeCharacter(final ImageView character, final Activity activity, final int resourceId) {

        // enter is final so the exit listener below can start it.
        final Animation enter = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.character_enter);
        Animation exit = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.character_exit);
        // The exit starts before its listener is set; animation callbacks come on later frames,
        // after this method has returned.
        character.startAnimation(exit);
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The image changes only once the exit ends, so the old character leaves fully
                // before the new one enters.
                character.setImageResource(resourceId);
                character.startAnimation(enter);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Nothing follows the entry; the chain ends here.
        enter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The duration applies to each half, so a full swap takes twice that: 500 on tablets gives
     * about 1000 ms, 250 on phones about 500 ms.
     */
    public static void fadeLogo(final ImageView logo, final Activity activity, final int newSrc, final int duration) {
        final Animation fadeIn = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        fadeIn.setDuration(duration);
        final Animation fadeOut = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        fadeOut.setDuration(duration);
        logo.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The new image is set while the logo is faded out, then faded back in.
                logo.setImageResource(newSrc);
                logo.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


}
