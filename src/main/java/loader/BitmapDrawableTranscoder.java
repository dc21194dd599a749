/*
 * Turns a decoded resource into a LazyBitmapDrawableResource bound to the Resources given at
 * construction. Each call wraps its input without building the drawable yet.
 */
package loader;

import android.content.res.Resources;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.Preconditions;

/**
 * An {@link ResourceTranscoder} that wraps the given resource using the held {@link Resources}.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder {
    /**
     * Set once and never null after the constructor's check.
     */
    private final Resources resources;

    /** Constructor accepting the required resources. */
    public BitmapDrawableTranscoder(Resources resources) {
        // Rejects null at construction, so transcode never runs without resources.
        this.resources = Preconditions.checkNotNull(resources);
    }

    /** {@inheritDoc} */
    @Override
    public Resource transcode(Resource data, Options options) {
        // Options are not read; every call wraps with the same held resources.
        return LazyBitmapDrawableResource.obtain(resources, data);
    }
}
