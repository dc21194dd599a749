/*
 * A Picasso handler for images stored as Android resources, requested either by resource id or by
 * an android.resource URI. It resolves the Resources and id through Picasso's Utils, then decodes
 * the bitmap, first checking bounds when the request needs downsampling.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;

class ResourceRequestHandler extends RequestHandler {
    private final Context context;
    ResourceRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // A nonzero resourceId is accepted before the URI is looked at. Otherwise the URI must be
        // present so its scheme can be checked.
        if (data.resourceId != 0) {
            return true;
        }
        return "android.resource".equals(data.uri.getScheme());
    }

    @Override
    public RequestHandler.Result load(Request data, int networkPolicy) throws FileNotFoundException {
        Resources res = Utils.getResources(context, data);
        int id = Utils.getResourceId(res, data);
        // Resource loads are reported to Picasso as coming from disk.
        return new RequestHandler.Result(decodeResource(res, id, data), Picasso.LoadedFrom.DISK);
    }

    private static Bitmap decodeResource(Resources resources, int id, Request data) {
        BitmapFactory.Options options = createBitmapOptions(data);
        if (requiresInSampleSize(options)) {
            // This first pass reads only the image bounds. calculateInSampleSize uses them to
            // choose a sample factor for the target size before the real decode below.
            BitmapFactory.decodeResource(resources, id, options);
            calculateInSampleSize(data.targetWidth, data.targetHeight, options, data);
        }
        return BitmapFactory.decodeResource(resources, id, options);
    }
}
