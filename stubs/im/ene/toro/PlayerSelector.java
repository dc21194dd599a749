// Stand-in for Toro's PlayerSelector (im.ene.toro, not served on Maven Central): picks, from the
// players that want to play (in list order), the ones the Container plays.
package im.ene.toro;

import im.ene.toro.widget.Container;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public interface PlayerSelector {

    Collection<ToroPlayer> select(Container container, List<ToroPlayer> items);

    PlayerSelector reverse();

    /** The first candidate plays. */
    PlayerSelector DEFAULT = new PlayerSelector() {
        @Override public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
            return items.isEmpty() ? Collections.emptyList() : Collections.singletonList(items.get(0));
        }

        @Override public PlayerSelector reverse() {
            return DEFAULT_REVERSE;
        }
    };

    /** The last candidate plays. */
    PlayerSelector DEFAULT_REVERSE = new PlayerSelector() {
        @Override public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
            return items.isEmpty() ? Collections.emptyList() : Collections.singletonList(items.get(items.size() - 1));
        }

        @Override public PlayerSelector reverse() {
            return DEFAULT;
        }
    };
}
