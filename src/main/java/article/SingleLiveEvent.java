package article;

import android.util.Log;

import androidx.lifecycle.j_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.q_2;

import java.util.concurrent.atomic.AtomicBoolean;

// Hands each new value to the observer only once.
public class SingleLiveEvent extends p_2 {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void g(j_2 owner, final q_2 observer) {
        if (f()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.g(owner, new q_2() {
            @Override
            public void a(Object t) {
                // The first wrapper to see a value clears the flag. Further calls are dropped
                // until n sets it again, so with several observers only one receives each value.
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.a(t);
                }
            }
        });
    }

    @Override
    public void n(Object t) {
        // The flag is set before super.n so that a wrapper invoked during dispatch finds it true.
        this.pending.set(true);
        super.n(t);
    }
}
