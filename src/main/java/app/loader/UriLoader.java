/*
 * Lets Uri models with the http or https scheme reuse the RemoteUrl loading path. handles checks
 * the scheme. buildLoadData turns the URI into its string form, wraps it in a RemoteUrl and passes
 * size and options unchanged to a delegate loader. The Factory obtains that delegate from the
 * registry as the RemoteUrl-to-InputStream loader at build time.
 */
package app.loader;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import loadoptions.LoadOptions;

import loading.LoaderFactory;
import loading.LoaderRegistry;
import loading.ModelLoader;
import loading.RemoteUrl;

public class UriLoader implements ModelLoader {
    /**
     * Matched by exact string equality against getScheme(); a null scheme never matches.
     */
    private static final Set ALLOWED_SCHEMES = Collections.unmodifiableSet(
            new HashSet(
                    Arrays.asList("http", "https")
            )
    );

    private final ModelLoader urlLoader;

    public UriLoader(ModelLoader urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public boolean handles(Object model) {
        return handlesScheme((Uri) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        return buildUrlLoadData((Uri) model, width, height, options);
    }

    public ModelLoader.LoadData buildUrlLoadData(Uri uri, int width, int height, LoadOptions options) {
        return urlLoader.buildLoadData(new RemoteUrl(uri.toString()), width, height, options);
    }

    public boolean handlesScheme(Uri uri) {
        return ALLOWED_SCHEMES.contains(uri.getScheme());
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
            return new UriLoader(
                    multiFactory.build(RemoteUrl.class, InputStream.class)
            );
        }
    }
}
