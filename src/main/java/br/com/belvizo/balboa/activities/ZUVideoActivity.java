/*
 * Lays the image over the video in a FrameLayout. play loads the playlist's current item: it shows
 * the item's image and points the VideoView at its downloaded file. Once prepared, the image hides
 * and the video starts. On completion the playlist advances, and the next item plays or the screen
 * finishes.
 */
package br.com.belvizo.balboa.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import br.com.belvizo.balboa.addons.videoplayer.ZUPlaylistManager;
import br.com.belvizo.balboa.models.entities.ZUProduct;
import br.com.belvizo.balboa.models.managers.ZUDownloadManager;

/**
 * Plays the playlist's downloaded videos from its current item on, showing each one's image until
 * it plays, and finishes after the last.
 */
public abstract class ZUVideoActivity extends Activity {
    private VideoView videoView;
    private ImageView imageView;

    public abstract int getImageResouce(ZUProduct product);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        videoView = new VideoView(this);
        imageView = new ImageView(this);
        layout.addView(videoView);
        // Added after the video, so it is drawn on top until hidden.
        layout.addView(imageView);
        setContentView(layout);
        videoView.setOnPreparedListener(player -> {
            imageView.setVisibility(View.GONE);
            videoView.start();
        });
        videoView.setOnCompletionListener(player -> {
            // next moves the shared playlist index, so the position lives in ZUPlaylistManager,
            // not here.
            if (ZUPlaylistManager.getInstance().next()) play();
            else finish();
        });
        play();
    }

    private void play() {
        ZUProduct product = ZUPlaylistManager.getInstance().currentItem();
        imageView.setImageResource(getImageResouce(product));
        imageView.setVisibility(View.VISIBLE);
        // The path comes from fileFor, so the item must already be downloaded; once the video is
        // prepared, the image is hidden.
        videoView.setVideoPath(ZUDownloadManager.getInstance().fileFor(product).getPath());
    }
}
