// Stand-in for Toro's Playable listener types (im.ene.toro.exoplayer, not served on Maven
// Central): the player events a helper passes on.
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.Player;

public interface Playable {

    interface EventListener extends Player.EventListener {
    }

    class DefaultEventListener implements EventListener {
    }
}
