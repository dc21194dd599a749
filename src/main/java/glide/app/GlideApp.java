package glide.app;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

abstract public class GlideApp {

    /**
     * Returns a GlideRequests for the given context.
     *
     * @see #withFragment(Fragment)
     * @see #withActivity(FragmentActivity)
     */
    public static GlideRequests withContext(Context context) {
        // Each cast requires Glide to return GlideRequests instances; any other RequestManager
        // throws ClassCastException here.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Returns a GlideRequests for the given fragment.
     *
     * @see #withContext(Context)
     */
    public static GlideRequests withFragment(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Returns a GlideRequests for the given activity.
     */
    public static GlideRequests withActivity(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
