/*
 * Turns content URIs into load data for thumbnail fetching. handles accepts a model only when
 * MediaStoreUris reports a content URI. buildLoadData pairs a UriKey for the URI with a fetcher
 * from ThumbnailFetchers.forContent, but only when the requested size passes
 * MediaStoreUris.isSizeSupported. The nested Factory keeps a Context and builds a new loader on
 * each build call.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import loadoptions.LoadOptions;

import loading.LoaderFactory;
import loading.LoaderRegistry;
import loading.ModelLoader;

import mediastore.MediaStoreUris;
import mediastore.ThumbnailFetchers;

import signature.UriKey;

public class ContentUriLoader implements ModelLoader {
    /**
     * Holds the application context, so the loader keeps no reference to a shorter-lived Activity
     * context.
     */
    private final Context context;

    public ContentUriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Object model) {
        // The model must be a Uri; any other type makes the cast throw ClassCastException.
        return handlesUri((Uri) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        return buildLoadData((Uri) model, width, height, options);
    }

    public ModelLoader.LoadData buildLoadData(Uri uri, int width, int height, LoadOptions options) {
        // A null result means this loader offers no load data for that size. A non-null result is
        // keyed by the URI alone, so width and height never enter the key.
        if (MediaStoreUris.isSizeSupported(width, height)) {
            return new ModelLoader.LoadData(
                    new UriKey(uri),
                    ThumbnailFetchers.forContent(context, uri)
            );
        } else {
            return null;
        }
    }

    public boolean handlesUri(Uri uri) {
        return MediaStoreUris.isContentUri(uri);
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
            // empty method body
        }

        @Override
        public ModelLoader build(LoaderRegistry multiFactory) {
            return new ContentUriLoader(context);
        }
    }
}
