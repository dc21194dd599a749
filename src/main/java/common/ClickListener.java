package common;

import android.view.View;

/**
 * A click listener for list rows. Rows override the one of its names their file uses:
 * onClicked, onViewClicked or onViewClick.
 */
public abstract class ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        onClicked(v);
    }

    public void onClicked(View v) {
        onViewClicked(v);
    }

    public void onViewClicked(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }
}
