/*
 * Holds the targets tied to one lifecycle and forwards each start, stop and destroy event to all
 * of them. track and untrack change the set. The three callbacks and getAll work on a snapshot
 * list, so a target added or removed during a callback affects only later events.
 */
package listeners;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class TargetTracker implements LifecycleListener {
    /**
     * Backed by a WeakHashMap, so a listener that nothing else references can drop out without
     * untrack. The set may shrink between calls.
     */
    private final Set<Target> targets = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public void onStart() {
        // Callbacks run over Util.getSnapshot of the set rather than over the weak set directly.
        Iterator it = Util.getSnapshot(this.targets).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onStart();
        }
    }

    @Override
    public void onStop() {
        // Same snapshot pattern as onStart.
        Iterator it = Util.getSnapshot(this.targets).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onStop();
        }
    }

    /**
     * Drops every target without calling any of its callbacks.
     */
    public void clear() {
        this.targets.clear();
    }

    /**
     * The returned list is separate from the set, so changing it does not change what is tracked.
     */
    public List getAll() {
        return Util.getSnapshot(this.targets);
    }

    /**
     * A target that is already tracked is kept as one entry.
     */
    public void track(Target target) {
        this.targets.add(target);
    }

    public void untrack(Target target) {
        this.targets.remove(target);
    }

    @Override
    public void onDestroy() {
        Iterator it = Util.getSnapshot(this.targets).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onDestroy();
        }
    }
}
