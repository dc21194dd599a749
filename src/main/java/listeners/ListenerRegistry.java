package listeners;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import request.ImageRequestState;
import util.ListUtils;

public final class ListenerRegistry implements LifecycleAware {
    /**
     * Backed by a WeakHashMap, so a listener that nothing else references can drop out without
     * removeListener. The set may shrink between calls.
     */
    private final Set<ImageRequestState> listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public void onStart() {
        // Callbacks run over ListUtils.snapshot of the set rather than over the weak set directly.
        Iterator it = ListUtils.snapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((ImageRequestState) it.next()).onStart();
        }
    }

    @Override
    public void onStop() {
        Iterator it = ListUtils.snapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((ImageRequestState) it.next()).onStop();
        }
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public List getListeners() {
        return ListUtils.snapshot(this.listeners);
    }

    public void addListener(ImageRequestState listener) {
        this.listeners.add(listener);
    }

    public void removeListener(ImageRequestState listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onDestroy() {
        Iterator it = ListUtils.snapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((ImageRequestState) it.next()).onDestroy();
        }
    }
}
