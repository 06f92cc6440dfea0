package br.com.belvizo.ospiratinhas.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import br.com.belvizo.ospiratinhas.R;

/**
 * A level of the game, opened from a map checkpoint with the extra "level".
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView level = new TextView(this);
        level.setText(getString(R.string.gm_level, getIntent().getIntExtra("level", 0)));
        setContentView(level);
    }
}
