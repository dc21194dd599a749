// Stand-in for Toro's ExoCreator (im.ene.toro.exoplayer, not served on Maven Central): makes the
// players.
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.SimpleExoPlayer;

public interface ExoCreator {
    SimpleExoPlayer createPlayer();
}
