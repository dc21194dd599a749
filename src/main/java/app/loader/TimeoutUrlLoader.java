package app.loader;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.GlideUrl;

public class TimeoutUrlLoader implements ModelLoader {
    /**
     * The key string is what identifies this option, so options set under another key are not
     * seen. 2500 applies when the options carry no value.
     */
    public static final Option TIMEOUT_OPTION = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
            2500
    );

    private final ModelCache modelCache;

    public TimeoutUrlLoader(ModelCache cache) {
        this.modelCache = cache;
    }

    @Override
    public boolean handles(Object model) {
        // The cast is unchecked: a model of any other type throws ClassCastException.
        return handlesUrl((GlideUrl) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildUrlLoadData((GlideUrl) model, width, height, options);
    }

    public ModelLoader.LoadData buildUrlLoadData(GlideUrl model, int width, int height, Options options) {
        ModelCache cache = modelCache;

        // Reuse an equal model instance from the cache, or remember this one
        if (cache != null) {
            // Width and height are 0 in both get and put, so each URL has one entry whatever size
            // is requested.
            GlideUrl cached = (GlideUrl) cache.get(model, 0, 0);

            if (cached == null) {
                modelCache.put(model, 0, 0, model);
            } else {
                model = cached;
            }
        }

        // The value is unboxed directly, so a null here would throw.
        int timeout = (Integer) options.get(TIMEOUT_OPTION);
        return new ModelLoader.LoadData(model, new HttpUrlFetcher(model, timeout));
    }

    public boolean handlesUrl(GlideUrl model) {
        // Every GlideUrl is accepted.
        return true;
    }

    /**
     * Factory
     */
    public static class Factory implements ModelLoaderFactory {
        /**
         * One cache per factory, shared by every loader that factory builds.
         */
        private final ModelCache modelCache = new ModelCache(500L);

        @Override
        public void teardown() {
            // empty method body
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory unitFactory) {
            return new TimeoutUrlLoader(modelCache);
        }
    }
}
