package app.loader;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.signature.ObjectKey;

public class MediaStoreUriLoader implements ModelLoader {
    private final Context context;

    public MediaStoreUriLoader(Context context) {
        // Keeps the application context so the loader does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    private boolean isOriginalSize(Options options) {
        Long frame = (Long) options.get(VideoDecoder.TARGET_FRAME);
        // The null check must come first, since comparing unboxes. A missing option gives false;
        // only an explicit -1 qualifies.
        return frame != null && frame == -1L;
    }

    @Override
    public boolean handles(Object model) {
        return handlesUri((Uri) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadData((Uri) model, width, height, options);
    }

    public ModelLoader.LoadData buildLoadData(Uri uri, int width, int height, Options options) {
        // Both the size and the target frame must pass; otherwise null is returned.
        if (MediaStoreUtil.isThumbnailSize(width, height) && isOriginalSize(options)) {
            return new ModelLoader.LoadData(
                    new ObjectKey(uri),
                    ThumbFetcher.buildVideoFetcher(context, uri)
            );
        } else {
            return null;
        }
    }

    public boolean handlesUri(Uri uri) {
        // Only uris that MediaStoreUtil classes as media-store video uris are handled.
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    /**
     * Factory
     */
    public static class Factory implements ModelLoaderFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreUriLoader(context);
        }
    }
}
