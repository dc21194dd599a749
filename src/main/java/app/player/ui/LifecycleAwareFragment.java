package app.player.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.f_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.k_2;

/**
 * Keeps its own lifecycle registry, created in X0 and dropped in F0. Callbacks outside that span
 * forward nothing.
 */
public abstract class LifecycleAwareFragment extends Fragment {

    private LifecycleOwnerImpl lifecycleOwner;

    @Override public void X0(View view, Bundle savedInstanceState) {
        super.X0(view, savedInstanceState);
        lifecycleOwner = new LifecycleOwnerImpl();
        lifecycleOwner.w().h(f_2.b_2.ON_CREATE);
    }

    @Override public void V0() {
        // Rising events are sent after super and falling ones before it, so observers see them in
        // reverse order on the way down.
        super.V0();
        if (lifecycleOwner != null) {
            lifecycleOwner.w().h(f_2.b_2.ON_START);
        }
    }

    @Override public void T0() {
        super.T0();
        if (lifecycleOwner != null) {
            lifecycleOwner.w().h(f_2.b_2.ON_RESUME);
        }
    }

    @Override public void O0() {
        if (lifecycleOwner != null) {
            lifecycleOwner.w().h(f_2.b_2.ON_PAUSE);
        }
        super.O0();
    }

    @Override public void W0() {
        if (lifecycleOwner != null) {
            lifecycleOwner.w().h(f_2.b_2.ON_STOP);
        }
        super.W0();
    }

    @Override public void F0() {
        if (lifecycleOwner != null) {
            lifecycleOwner.w().h(f_2.b_2.ON_DESTROY);
            // Dropped so that a later X0 builds a new registry that starts again from ON_CREATE.
            lifecycleOwner = null;
        }
        super.F0();
    }

    static class LifecycleOwnerImpl implements j_2 {
        private final k_2 lifecycleRegistry = new k_2(this);

        @Override
        public k_2 w() {
            return lifecycleRegistry;
        }
    }
}
