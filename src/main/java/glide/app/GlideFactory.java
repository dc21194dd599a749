package glide.app;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

abstract public class GlideFactory {

    /**
     * Returns an ImageLoader for the given context.
     *
     * @see #withFragment(Fragment)
     * @see #withActivity(FragmentActivity)
     */
    public static ImageLoader withContext(Context context) {
        // Each cast requires Glide to return ImageLoader instances; any other RequestManager
        // throws ClassCastException here.
        return (ImageLoader) Glide.with(context);
    }

    /**
     * Returns an ImageLoader for the given fragment.
     *
     * @see #withContext(Context)
     */
    public static ImageLoader withFragment(Fragment fragment) {
        return (ImageLoader) Glide.with(fragment);
    }

    /**
     * Returns an ImageLoader for the given activity.
     */
    public static ImageLoader withActivity(FragmentActivity activity) {
        return (ImageLoader) Glide.with(activity);
    }
}
