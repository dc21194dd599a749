package article;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

// Hands each new value to the observer only once.
public class SingleLiveEvent extends MutableLiveData {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer observer) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new Observer() {
            @Override
            public void onChanged(Object t) {
                // The first wrapper to see a value clears the flag. Further calls are dropped
                // until setValue sets it again, so with several observers only one receives each value.
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(Object t) {
        // The flag is set before super.setValue so that a wrapper invoked during dispatch finds it true.
        this.pending.set(true);
        super.setValue(t);
    }
}
