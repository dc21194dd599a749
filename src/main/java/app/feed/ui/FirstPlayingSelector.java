/*
 * Chooses which Toro players should play in one Container: either the delegate's choice, copied
 * into a new list, or the first player in the given list that is already playing. It acts only for
 * the container it was built with, which it holds weakly. For any other container, or once that
 * one is collected, it returns an empty list.
 */
package app.feed.ui;

import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.widget.Container;

import com.bumptech.glide.util.Preconditions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FirstPlayingSelector implements PlayerSelector {

  protected final WeakReference containerRef;
  protected final PlayerSelector delegate;
  protected final boolean useDelegate;

  public FirstPlayingSelector(Container container, PlayerSelector delegate, boolean useDelegate) {
    // checkNotNull throws NullPointerException for a null container or delegate.
    this(new WeakReference(Preconditions.checkNotNull(container)), Preconditions.checkNotNull(delegate), useDelegate);
  }

  FirstPlayingSelector(WeakReference containerRef, PlayerSelector delegate, boolean useDelegate) {
    this.containerRef = containerRef;
    this.delegate = Preconditions.checkNotNull(delegate);
    this.useDelegate = useDelegate;
  }

  @Override public PlayerSelector reverse() {
    // Only the delegate is reversed. The weak reference and flag are shared, and the scan for a
    // playing player still runs in list order.
    return new FirstPlayingSelector(containerRef, this.delegate.reverse(), this.useDelegate);
  }

  @Override public Collection select(Container container, List items) {
    if(container != this.containerRef.get()) {
      return new ArrayList();
    } else if(this.useDelegate) {
      return new ArrayList(this.delegate.select(container, items));
    } else {
      Iterator iterator = items.iterator();

      ToroPlayer current;
      do {
        if(!iterator.hasNext()) {
          current = null;
          break;
        }

        current = (ToroPlayer)iterator.next();
      } while(!current.isPlaying());

      return current != null?
              new ArrayList(Collections.singletonList(current)):
              new ArrayList(Collections.emptyList());
    }
  }
}
