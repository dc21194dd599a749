// Stand-in for ExoPlayer 2's PlayerView (com.google.android.exoplayer2.ui, not served on Maven
// Central): a frame holding the player; its controller is a child PlayerControlView from the layout.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        // Only stored; ExoPlayer's PlayerView also passes the player to its controller and video
        // surface.
        this.player = player;
    }

    /** The stand-in's controller sends no commands of its own, so there is nothing to dispatch. */
    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
    }

    public void hideController() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PlayerControlView) child.setVisibility(View.GONE);
        }
    }
}
