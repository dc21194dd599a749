/*
 * Passes each click on to onClicked, which does nothing unless a subclass overrides it.
 */
package common;

import android.view.View;

/**
 * A click listener for list rows. Rows override onClicked.
 */
public abstract class ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        onClicked(v);
    }

    public void onClicked(View v) {
    }
}
