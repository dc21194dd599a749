/*
 * Exercises two parts of the Picasso image loader under Robolectric. The first test covers the
 * resource request handler: which requests it accepts, and whether it decodes a framework drawable
 * and reports it as loaded from disk. The second test covers TargetAction, which forwards a
 * finished bitmap or an error drawable to a Target. That test reuses one recording target across
 * several actions, so each assertion reads the field the previous call just wrote. It ends by
 * shutting down the Picasso instance it built.
 */
package com.squareup.picasso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PicassoPiecesTest {
    /**
     * The Robolectric application context, shared by both tests for building the handler and the
     * Picasso instance.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void resourceHandlerDecodesResourceRequests() throws Exception {
        ResourceRequestHandler handler = new ResourceRequestHandler(context);
        // A request made from a resource id, which the handler accepts just like an
        // android.resource URI. An https URI is refused, as the next lines show.
        Request byId = new Request.Builder(android.R.drawable.star_on).resize(8, 8).build();
        assertTrue(handler.canHandleRequest(byId));
        assertTrue(handler.canHandleRequest(new Request.Builder(Uri.parse("android.resource://android/1")).build()));
        assertFalse(handler.canHandleRequest(new Request.Builder(Uri.parse("https://example.com/a.png")).build()));
        // The second argument is 0. The result must carry a decoded bitmap and report DISK as its
        // source.
        RequestHandler.Result result = handler.load(byId, 0);
        assertNotNull(result.getBitmap());
        assertEquals(Picasso.LoadedFrom.DISK, result.getLoadedFrom());
    }

    @Test
    public void targetActionHandsResultsAndErrorsToItsTarget() {
        Picasso picasso = new Picasso.Builder(context).build();
        Request request = new Request.Builder(Uri.parse("https://example.com/a.png")).build();
        Drawable errorDrawable = new ColorDrawable();
        Recording target = new Recording();
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

        // The last constructor argument is 0 here, so error() hands the target the drawable passed
        // in. At the next construction a non-zero resource id makes error() deliver a different
        // drawable, so the id takes precedence over the given drawable.
        TargetAction action = new TargetAction(picasso, target, request, 0, 0, errorDrawable, "k", null, 0);
        action.complete(bitmap, Picasso.LoadedFrom.NETWORK);
        assertSame(bitmap, target.loaded);
        action.error();
        assertSame(errorDrawable, target.failed);
        new TargetAction(picasso, target, request, 0, 0, errorDrawable, "k", null, android.R.drawable.star_on).error();
        assertNotNull(target.failed);
        assertTrue(target.failed != errorDrawable);
        // A null bitmap passed to complete must be rejected with an AssertionError rather than
        // reaching the target.
        try {
            action.complete(null, Picasso.LoadedFrom.NETWORK);
            fail();
        } catch (AssertionError expected) {
        }
        // With recycle set, the target recycles the bitmap inside onBitmapLoaded. complete must
        // then throw IllegalStateException, so the action checks the bitmap after the callback
        // returns.
        target.recycle = true;
        try {
            action.complete(bitmap, Picasso.LoadedFrom.NETWORK);
            fail();
        } catch (IllegalStateException expected) {
        }
        picasso.shutdown();
    }

    /**
     * A Target that keeps the last bitmap and error drawable it received. When recycle is true, it
     * recycles each bitmap it is handed.
     */
    private static final class Recording implements Target {
        Bitmap loaded;
        Drawable failed;
        boolean recycle;

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            loaded = bitmap;
            if (recycle) {
                bitmap.recycle();
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            failed = errorDrawable;
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
