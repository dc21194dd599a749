/*
 * Checks two Glide resource transcoders and a lifecycle registry for targets. The bitmap
 * transcoder must wrap the very same Bitmap instance in a BitmapDrawable. For the GIF test, a
 * small GIF byte array is parsed, loaded into a decoder, and wrapped in a GifDrawable, and the
 * bytes transcoder must give back an array equal to the input. The registry test logs lifecycle
 * callbacks into one shared list. This shows that start, stop and destroy reach only the targets
 * tracked at that moment, and that only clear empties the registry.
 */
package loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.TargetTracker;

@RunWith(RobolectricTestRunner.class)
public class GlideTranscodersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void transcodersWrapBitmapsAndCopyGifBytes() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // BitmapPoolAdapter is Glide's no-op pool, so nothing is reused or recycled behind the
        // test's back.
        Resource drawable = new BitmapDrawableTranscoder(context.getResources())
                .transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options());
        assertSame(bitmap, ((BitmapDrawable) drawable.get()).getBitmap());

        // The same array is fed to both the header parser and the decoder, and the transcoded
        // output is compared against it byte for byte.
        byte[] gif = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xFF, (byte) 0xFF,
                (byte) 0xFF, 0, 0, 0, 0x21, (byte) 0xF9, 4, 1, 0, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2,
                0x44, 1, 0, 0x3B};
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        // The parsed header has to be supplied together with the data, because the decoder reads
        // frames using the header's layout.
        decoder.setData(new GifHeaderParser().setData(gif).parseHeader(), ByteBuffer.wrap(gif));
        // A 1x1 GifDrawable whose first frame is the bitmap from above. UnitTransformation leaves
        // frames unchanged.
        GifDrawable gifDrawable = new GifDrawable(context, decoder, UnitTransformation.get(), 1, 1, bitmap);
        Resource bytes = new GifDrawableBytesTranscoder().transcode(new GifDrawableResource(gifDrawable), new Options());
        // assertArrayEquals compares contents, so the transcoder may return a copy rather than the
        // same array.
        assertArrayEquals(gif, (byte[]) bytes.get());
    }

    @Test
    public void registryPassesLifecycleToTheTargetsItHolds() {
        List<String> events = new ArrayList<>();
        TargetTracker registry = new TargetTracker();
        Recording a = new Recording("a", events);
        Recording b = new Recording("b", events);
        registry.track(a);
        registry.track(b);
        registry.onStart();
        // Untracking a after start means the later stop and destroy reach only b. That leaves
        // exactly four events.
        registry.untrack(a);
        registry.onStop();
        registry.onDestroy();
        assertEquals(4, events.size());
        // containsAll ignores order, so the assertion does not depend on the registry's iteration
        // order.
        assertTrue(events.containsAll(Arrays.asList("a:start", "b:start", "b:stop", "b:destroy")));
        // onDestroy forwards the callback but keeps b registered. Only clear empties the registry.
        assertEquals(1, registry.getAll().size());
        registry.clear();
        assertTrue(registry.getAll().isEmpty());
    }

    /**
     * A target that appends "name:event" to a shared list for each lifecycle callback and ignores
     * resource callbacks.
     */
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
