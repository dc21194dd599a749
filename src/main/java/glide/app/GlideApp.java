/*
 * Entry point for image loading that returns Glide's request manager typed as GlideRequests for a
 * context, a fragment or an activity; each overload hands its argument to the matching Glide.with.
 */
package glide.app;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Abstract with only static methods, so no instance is ever made.
 */
abstract public class GlideApp {

    /**
     * Returns a GlideRequests for the given context.
     *
     * @see #with(Fragment)
     * @see #with(FragmentActivity)
     */
    public static GlideRequests with(Context context) {
        // Each cast requires Glide to return GlideRequests instances; any other RequestManager
        // throws ClassCastException here.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Returns a GlideRequests for the given fragment.
     *
     * @see #with(Context)
     */
    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Returns a GlideRequests for the given activity.
     */
    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
