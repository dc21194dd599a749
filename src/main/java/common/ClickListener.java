package common;

import android.view.View;

/** A click listener for list rows, passed on to {@link #onClicked(View)}. */
public abstract class ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        onClicked(v);
    }

    public abstract void onClicked(View v);
}
