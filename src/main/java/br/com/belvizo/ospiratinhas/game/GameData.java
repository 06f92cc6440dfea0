package br.com.belvizo.ospiratinhas.game;

import android.graphics.Point;

/**
 * Where the map's checkpoints stand: half of their pixel coordinates on gm_map (400 x 1200).
 */
public class GameData {
    private static final GameData instance = new GameData();
    public final Point[] coll1Coord = {new Point(50, 540), new Point(140, 460), new Point(60, 380)};
    public final Point[] coll2Coord = {new Point(140, 260), new Point(50, 170), new Point(130, 80)};

    public static GameData getInstance() {
        return instance;
    }
}
