package app.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Registry;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.ListenerRegistry;
import loader.ByteBufferDecoder;
import loader.ResourceImageTransformer;

@RunWith(RobolectricTestRunner.class)
public class GlideLoadersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Uri image = Uri.parse("content://media/external/images/media/7");
    private final Uri video = Uri.parse("content://media/external/video/media/7");
    private final Uri web = Uri.parse("https://example.com/a.jpg");

    @SuppressWarnings("unchecked")
    private Registry registry() {
        return new Registry()
                .append(GlideUrl.class, InputStream.class, new TimeoutUrlLoader.Factory())
                .append(URL.class, InputStream.class, new UrlLoader.Factory())
                .append(Uri.class, InputStream.class, new UriLoader.Factory())
                .append(Uri.class, InputStream.class, new ContentUriLoader.Factory(context))
                .append(Uri.class, InputStream.class, new MediaStoreUriLoader.Factory(context));
    }

    @Test
    public void eachUriGoesToTheLoaderThatHandlesIt() {
        Registry registry = registry();
        assertEquals(1, registry.getModelLoaders(web).size());
        assertTrue(registry.getModelLoaders(web).get(0) instanceof UriLoader);
        assertTrue(registry.getModelLoaders(image).get(0) instanceof ContentUriLoader);
        assertTrue(registry.getModelLoaders(video).get(0) instanceof MediaStoreUriLoader);
        assertEquals(1, registry.getModelLoaders(video).size());
        assertEquals(1, registry.getModelLoaders(image).size());
        try {
            registry.getModelLoaders(Uri.parse("ftp://example.com/a"));
            fail();
        } catch (Registry.NoModelLoaderAvailableException expected) {
        }
    }

    @Test
    public void webLoadersFetchOneCachedGlideUrlOverHttp() throws Exception {
        Registry registry = registry();
        ModelLoader.LoadData first = registry.getModelLoaders(web).get(0).buildLoadData(web, 100, 100, new Options());
        assertEquals(new GlideUrl(web.toString()), first.sourceKey);
        assertTrue(first.fetcher instanceof HttpUrlFetcher);
        URL url = new URL(web.toString());
        ModelLoader.LoadData second = registry.getModelLoaders(url).get(0).buildLoadData(url, 10, 10, new Options());
        assertSame(first.sourceKey, second.sourceKey);
    }

    @Test
    public void mediaStoreLoadersServeThumbnailSizesOnly() {
        ModelLoader.LoadData data = new ContentUriLoader(context).buildLoadData(image, 512, 384, new Options());
        assertEquals(new ObjectKey(image), data.sourceKey);
        assertTrue(data.fetcher instanceof ThumbFetcher);
        assertNull(new ContentUriLoader(context).buildLoadData(image, 1024, 768, new Options()));
        MediaStoreUriLoader videos = new MediaStoreUriLoader(context);
        assertTrue(videos.buildLoadData(video, 96, 96, new Options()).fetcher instanceof ThumbFetcher);
        assertNull(videos.buildLoadData(video, 96, 96, new Options().set(VideoDecoder.TARGET_FRAME, 1000L)));
    }

    @Test
    public void transcodersWrapBitmapsAndCopyGifBytes() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Resource drawable = new ResourceImageTransformer(context.getResources())
                .transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options());
        assertSame(bitmap, ((BitmapDrawable) drawable.get()).getBitmap());

        byte[] gif = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xFF, (byte) 0xFF,
                (byte) 0xFF, 0, 0, 0, 0x21, (byte) 0xF9, 4, 1, 0, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2,
                0x44, 1, 0, 0x3B};
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        decoder.setData(new GifHeaderParser().setData(gif).parseHeader(), ByteBuffer.wrap(gif));
        GifDrawable gifDrawable = new GifDrawable(context, decoder, UnitTransformation.get(), 1, 1, bitmap);
        Resource bytes = new ByteBufferDecoder().transcode(new GifDrawableResource(gifDrawable), new Options());
        assertArrayEquals(gif, (byte[]) bytes.get());
    }

    @Test
    public void registryPassesLifecycleToTheTargetsItHolds() {
        List<String> events = new ArrayList<>();
        ListenerRegistry registry = new ListenerRegistry();
        Recording a = new Recording("a", events);
        Recording b = new Recording("b", events);
        registry.addListener(a);
        registry.addListener(b);
        registry.onStart();
        registry.removeListener(a);
        registry.onStop();
        registry.onDestroy();
        assertEquals(4, events.size());
        assertTrue(events.containsAll(Arrays.asList("a:start", "b:start", "b:stop", "b:destroy")));
        assertEquals(1, registry.getListeners().size());
        registry.clearListeners();
        assertTrue(registry.getListeners().isEmpty());
    }

    private static final class Recording extends CustomTarget<Object> {
        private final String name;
        private final List<String> events;

        Recording(String name, List<String> events) {
            this.name = name;
            this.events = events;
        }

        @Override
        public void onStart() {
            events.add(name + ":start");
        }

        @Override
        public void onStop() {
            events.add(name + ":stop");
        }

        @Override
        public void onDestroy() {
            events.add(name + ":destroy");
        }

        @Override
        public void onResourceReady(Object resource, Transition<? super Object> transition) {
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }
}
