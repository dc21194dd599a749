/*
 * Produces media-store thumbnail load data for URIs that MediaStoreUris recognizes as media-store
 * URIs. buildLoadData needs two checks to pass: the size test from MediaStoreUris, and
 * isOriginalSize, which reads the VideoFrameDecoder.TARGET_FRAME option. Only then does it return
 * data keyed by a UriKey, with a fetcher from ThumbnailFetchers.forMediaStore. The Factory builds
 * a fresh loader from its stored Context on every build.
 */
package app.loader;

import decode.VideoFrameDecoder;

import android.content.Context;
import android.net.Uri;

import loadoptions.LoadOptions;

import loading.LoaderFactory;
import loading.LoaderRegistry;
import loading.ModelLoader;

import mediastore.MediaStoreUris;
import mediastore.ThumbnailFetchers;

import signature.UriKey;

public class MediaStoreUriLoader implements ModelLoader {
    private final Context context;

    public MediaStoreUriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * True only when TARGET_FRAME is set to exactly -1L; a missing option (null) or any other
     * frame value, such as 0L, gives false.
     */
    private boolean isOriginalSize(LoadOptions options) {
        Long frame = (Long) options.get(VideoFrameDecoder.TARGET_FRAME);
        return frame != null && frame == -1L;
    }

    @Override
    public boolean handles(Object model) {
        return handlesUri((Uri) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        return buildLoadData((Uri) model, width, height, options);
    }

    public ModelLoader.LoadData buildLoadData(Uri uri, int width, int height, LoadOptions options) {
        // Both tests must hold, so a supported size with no TARGET_FRAME option still yields null.
        if (MediaStoreUris.isSizeSupported(width, height) && isOriginalSize(options)) {
            return new ModelLoader.LoadData(
                    new UriKey(uri),
                    ThumbnailFetchers.forMediaStore(context, uri)
            );
        } else {
            return null;
        }
    }

    public boolean handlesUri(Uri uri) {
        return MediaStoreUris.isMediaStoreUri(uri);
    }

    /**
     * Factory
     */
    public static class Factory implements LoaderFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader build(LoaderRegistry multiFactory) {
            return new MediaStoreUriLoader(context);
        }
    }
}
