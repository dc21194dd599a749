package app.util;

import im.ene.toro.ToroPlayer;
import im.ene.toro.widget.Container;

import java.util.List;

public abstract class PlayerPauseUtils {
    /**
     * A null container is a no-op. With pause true, players whose wantsToPlay() is true are paused and the
     * others released. With pause false, every managed player is released.
     */
    public static void pauseOrReleasePlayers(Container container, boolean pause) {
        if (container == null) {
            return;
        }

        List<ToroPlayer> allPlayers = container.filterBy(Container.Filter.MANAGING);
        if (pause) {
            for (ToroPlayer player : allPlayers) {
                if (player.wantsToPlay()) {
                    player.pause();
                } else {
                    player.release();
                }
            }
        } else {
            for (ToroPlayer player : allPlayers) {
                player.release();
            }
        }
    }

    public static void releaseOtherPlayers(Container container, ToroPlayer playerToKeep) {
        if (container == null) {
            return;
        }
        List<ToroPlayer> allPlayers = container.filterBy(Container.Filter.MANAGING);
        for (ToroPlayer player : allPlayers) {
            // This is a reference comparison. A null playerToKeep releases all players.
            if (player != playerToKeep) {
                player.release();
            }
        }
    }
}
