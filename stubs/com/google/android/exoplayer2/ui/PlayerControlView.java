// Stand-in for ExoPlayer 2's PlayerControlView (com.google.android.exoplayer2.ui, not served on
// Maven Central): the controller bar; it holds the player it controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerControlView extends FrameLayout {
    private Player player;

    public PlayerControlView(Context context) {
        super(context);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        // Only stored; ExoPlayer's view also listens to the player to refresh its controls.
        this.player = player;
    }
}
