package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A Picasso action that delivers the loaded bitmap, or an error drawable, to a Target callback
 * instead of a view. Both paths do nothing when getTarget returns null.
 */
final class TargetAction extends Action {

    TargetAction(Picasso picasso, Target target, Request data, int memoryPolicy, int networkPolicy,
                 Drawable errorDrawable, String key, Object tag, int errorResId) {
        super(picasso, target, data, memoryPolicy, networkPolicy, errorResId, errorDrawable, key,
                tag, false);
    }

    @Override void complete(Bitmap result, Picasso.LoadedFrom from) {
        // Completing without a bitmap is treated as a programming error.
        if (result == null) {
            throw new AssertionError(
                    String.format("Attempted to complete action with no result!\n%s", this));
        }

        Target target = (Target) getTarget();
        if (target != null) {
            target.onBitmapLoaded(result, from);
            // Checked after the callback, because the same bitmap may still be held by Picasso,
            // for example in its cache.
            if (result.isRecycled()) {
                throw new IllegalStateException("Target callback must not recycle bitmap!");
            }
        }
    }

    @Override void error() {
        Target target = (Target) getTarget();
        if (target != null) {
            // A nonzero errorResId takes precedence over errorDrawable. It is resolved to a
            // drawable only when the error occurs.
            if (errorResId != 0) {
                target.onBitmapFailed(picasso.context.getResources().getDrawable(errorResId));
            } else {
                target.onBitmapFailed(errorDrawable);
            }
        }
    }
}
