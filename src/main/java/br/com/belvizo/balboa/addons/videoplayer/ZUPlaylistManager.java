package br.com.belvizo.balboa.addons.videoplayer;

import br.com.belvizo.balboa.models.entities.ZUProduct;

import java.util.ArrayList;

/**
 * What the video player plays: a list of products and the one playing now.
 */
public class ZUPlaylistManager {
    private static final ZUPlaylistManager instance = new ZUPlaylistManager();
    private ArrayList<ZUProduct> items = new ArrayList<>();
    private int index;

    public static ZUPlaylistManager getInstance() {
        return instance;
    }

    public void setItems(ArrayList<ZUProduct> items, int index) {
        this.items = items;
        this.index = index;
    }

    public ZUProduct currentItem() {
        return items.get(index);
    }

    /** Moves to the next item; false after the last. */
    public boolean next() {
        return ++index < items.size();
    }
}
