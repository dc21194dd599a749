package app.loader;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.GlideUrl;

public class UrlLoader implements ModelLoader {
    private final ModelLoader uriLoader;

    public UrlLoader(ModelLoader uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(Object model) {
        return handlesUrl((URL) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadData((URL) model, width, height, options);
    }

    public ModelLoader.LoadData buildLoadData(URL url, int width, int height, Options options) {
        // The URL is wrapped as a GlideUrl and sizes and options pass through unchanged.
        return uriLoader.buildLoadData(new GlideUrl(url), width, height, options);
    }

    public boolean handlesUrl(URL url) {
        // Every URL is accepted; filtering is left to the delegate.
        return true;
    }

    /**
     * Factory
     */
    public static class Factory implements ModelLoaderFactory {
        @Override
        public void teardown() {
            // empty method body
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // The delegate is the registry's GlideUrl to InputStream loader.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
