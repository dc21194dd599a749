package listeners;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class ListenerRegistry implements LifecycleListener {
    /**
     * Backed by a WeakHashMap, so a listener that nothing else references can drop out without
     * removeListener. The set may shrink between calls.
     */
    private final Set<Target> listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public void onStart() {
        // Callbacks run over Util.getSnapshot of the set rather than over the weak set directly.
        Iterator it = Util.getSnapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onStart();
        }
    }

    @Override
    public void onStop() {
        Iterator it = Util.getSnapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onStop();
        }
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public List getListeners() {
        return Util.getSnapshot(this.listeners);
    }

    public void addListener(Target listener) {
        this.listeners.add(listener);
    }

    public void removeListener(Target listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onDestroy() {
        Iterator it = Util.getSnapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onDestroy();
        }
    }
}
