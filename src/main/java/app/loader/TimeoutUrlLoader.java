/*
 * Builds stream load data for RemoteUrl models, fetching each one through HttpStreamFetcher with a
 * timeout read from the load options. Before building, it swaps the model for an equal instance
 * held in the ModelCache. One Factory shares that cache with every loader it builds, so repeated
 * requests for an equal URL use one RemoteUrl object as both the key and the fetcher input.
 */
package app.loader;

import loadoptions.LoadOption;
import loadoptions.LoadOptions;

import fetch.HttpStreamFetcher;

import loading.LoaderFactory;
import loading.LoaderRegistry;
import loading.ModelCache;
import loading.ModelLoader;
import loading.RemoteUrl;

public class TimeoutUrlLoader implements ModelLoader {
    /**
     * Read back in buildUrlLoadData by casting to Integer, so any value stored under this option
     * must be an Integer; 2500 is the value given at creation.
     */
    public static final LoadOption TIMEOUT_OPTION = LoadOption.create(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
            2500
    );

    private final ModelCache modelCache;

    public TimeoutUrlLoader(ModelCache cache) {
        this.modelCache = cache;
    }

    @Override
    public boolean handles(Object model) {
        return handlesUrl((RemoteUrl) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        return buildUrlLoadData((RemoteUrl) model, width, height, options);
    }

    public ModelLoader.LoadData buildUrlLoadData(RemoteUrl model, int width, int height, LoadOptions options) {
        ModelCache cache = modelCache;

        // Reuse an equal model instance from the cache, or remember this one
        if (cache != null) {
            // Looked up with width and height fixed at 0, so an entry depends only on the model.
            // On a miss, the model itself is stored as its own value.
            RemoteUrl cached = (RemoteUrl) cache.get(model, 0, 0);

            if (cached == null) {
                modelCache.put(model, 0, 0, model);
            } else {
                model = cached;
            }
        }

        int timeout = (Integer) options.get(TIMEOUT_OPTION);
        return new ModelLoader.LoadData(model, new HttpStreamFetcher(model, timeout));
    }

    /**
     * Every RemoteUrl is accepted.
     */
    public boolean handlesUrl(RemoteUrl model) {
        return true;
    }

    /**
     * Factory
     */
    public static class Factory implements LoaderFactory {
        /**
         * One cache per Factory, created with 500L and shared by all loaders that this Factory
         * builds.
         */
        private final ModelCache modelCache = new ModelCache(500L);

        @Override
        public void teardown() {
            // empty method body
        }

        @Override
        public ModelLoader build(LoaderRegistry unitFactory) {
            return new TimeoutUrlLoader(modelCache);
        }
    }
}
