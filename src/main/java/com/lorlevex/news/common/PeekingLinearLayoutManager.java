/*
 * A LinearLayoutManager that sizes each child along the scroll axis to a fixed fraction of the
 * RecyclerView's inner size, so the next item peeks into view. All three layout-params factories
 * pass their result through applyPeekSize. The device orientation chooses the fraction, and the
 * layout's own orientation chooses whether width or height is set.
 */
package com.lorlevex.news.common;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PeekingLinearLayoutManager extends LinearLayoutManager {
    /**
     * Portrait share of the available space. For example, with 1080 px of inner width, 1080 × 0.28
     * = 302.4, which truncates to 302 px per item.
     */
    private double portraitFraction = 0.28f;
    /**
     * Landscape share. For example, 2000 px × 0.18 = 360 px per item.
     */
    private double landscapeFraction = 0.18f;
    private Context context;
    /**
     * Written on each applyPeekSize call and recomputed every time. Stored values are not reused.
     */
    private int availableWidth, availableHeight;

    private RecyclerView.LayoutParams applyPeekSize(RecyclerView.LayoutParams params) {
        int currentOrientation = context.getResources().getConfiguration().orientation;
        // This is the device orientation from the resource configuration, not the scroll direction
        // returned by getOrientation().
        double fraction = currentOrientation == Configuration.ORIENTATION_PORTRAIT ? portraitFraction : landscapeFraction;

        switch (getOrientation()) {
            case HORIZONTAL:
                // Uses the RecyclerView's current width minus its left and right padding. The cast
                // truncates toward zero.
                availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                params.width = (int) (availableWidth * fraction);
                break;
            case VERTICAL:
                availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                // Only the height is changed. The width keeps whatever the superclass params held.
                params.height = (int) (availableHeight * fraction);
                break;
        }
        return params;
    }

    // default layout params
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return applyPeekSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return applyPeekSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return applyPeekSize(super.generateLayoutParams(lp));
    }

    public PeekingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Kept so applyPeekSize can read the current configuration.
        this.context = context;
    }

    public PeekingLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }
}
