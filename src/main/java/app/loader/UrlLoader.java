/*
 * Adapts java.net.URL models to the RemoteUrl loading path. Each URL is wrapped in a RemoteUrl,
 * and the request is handed, with the same size and options, to a loader that the Factory fetches
 * from the registry for RemoteUrl to InputStream.
 */
package app.loader;

import java.io.InputStream;
import java.net.URL;

import loadoptions.LoadOptions;

import loading.LoaderFactory;
import loading.LoaderRegistry;
import loading.ModelLoader;
import loading.RemoteUrl;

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
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        return buildLoadData((URL) model, width, height, options);
    }

    public ModelLoader.LoadData buildLoadData(URL url, int width, int height, LoadOptions options) {
        return uriLoader.buildLoadData(new RemoteUrl(url), width, height, options);
    }

    /**
     * Every URL is accepted; no scheme check is made here.
     */
    public boolean handlesUrl(URL url) {
        return true;
    }

    /**
     * Factory
     */
    public static class Factory implements LoaderFactory {
        @Override
        public void teardown() {
            // empty method body
        }

        @Override
        public ModelLoader build(LoaderRegistry multiFactory) {
            return new UrlLoader(multiFactory.build(RemoteUrl.class, InputStream.class));
        }
    }
}
