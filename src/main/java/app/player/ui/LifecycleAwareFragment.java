/*
 * Runs a private LifecycleRegistry whose span is the fragment's view rather than the fragment
 * itself. Events that move the registry up are forwarded after the super call, and events that
 * move it down are forwarded before it, so the registry rises after the fragment and falls ahead
 * of it. Every forwarding call checks for a null registry, so callbacks made before onViewCreated
 * or after onDestroyView change nothing.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Keeps its own lifecycle registry, created in onViewCreated and dropped in onDestroyView. Callbacks outside that span
 * forward nothing.
 */
public abstract class LifecycleAwareFragment extends Fragment {

    private LifecycleOwnerImpl lifecycleOwner;

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleOwner = new LifecycleOwnerImpl();
        // A new registry starts at INITIALIZED, so ON_CREATE is sent here before any onStart can
        // forward ON_START.
        lifecycleOwner.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override public void onStart() {
        super.onStart();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    @Override public void onPause() {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        super.onPause();
    }

    @Override public void onStop() {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        super.onStop();
    }

    @Override public void onDestroyView() {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            // Dropped so that a later onViewCreated builds a new registry that starts again from ON_CREATE.
            lifecycleOwner = null;
        }
        super.onDestroyView();
    }

    static class LifecycleOwnerImpl implements LifecycleOwner {
        /**
         * The registry is owned by this object and reports it as its owner.
         */
        private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

        @Override
        public LifecycleRegistry getLifecycle() {
            return lifecycleRegistry;
        }
    }
}
