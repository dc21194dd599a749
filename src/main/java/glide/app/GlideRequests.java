/*
 * Request manager whose builders are all GlideRequest and whose stored options are all
 * GlideOptions. Because as() creates every builder, asBitmap, asDrawable and both load overloads
 * can cast what the superclass returns. setRequestOptions turns any plain RequestOptions into
 * GlideOptions before storing them, so the stored options keep one type.
 */
package glide.app;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    public GlideRequests(
            Glide glide,
            Lifecycle lifecycle, RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder is created here as a GlideRequest, whatever resourceClass is; the GlideRequest
     * casts in this class and in callers depend on that.
     */
    @Override
    public <ResourceType> GlideRequest as(
            Class<ResourceType> resourceClass) {
        return new GlideRequest(
                glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest asBitmap() {
        // Holds only while super.asBitmap() obtains its builder through as().
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public GlideRequest asDrawable() {
        // Relies on as() in the same way as asBitmap.
        return (GlideRequest) super.asDrawable();
    }

    @Override
    public GlideRequest load(
            Integer resourceId) {
        // The cast holds only if the superclass builds this request through as().
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public GlideRequest load(
            String string) {
        // Same reliance on as() as the integer overload.
        return (GlideRequest) super.load(string);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Stored options are always GlideOptions. Other options are copied onto a new
        // GlideOptions, so GlideOptions casts never meet a plain RequestOptions.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            // The new GlideOptions starts from defaults and then takes on every setting of
            // options.
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }
}
