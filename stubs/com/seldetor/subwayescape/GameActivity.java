package com.seldetor.subwayescape;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the game's own main screen, which the game engine provides (not rebuilt here): a
 * plain screen that says it is the game.
 */
public class GameActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView game = new TextView(this);
    game.setText("Subway Escape (game screen)");
    setContentView(game);
  }
}
