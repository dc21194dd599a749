package glide.app;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader extends RequestManager {

    public ImageLoader(
            Glide glide,
            Lifecycle lifecycle, RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder is created here as an AccountDao, whatever resourceClass is; the AccountDao
     * casts in this class and in callers depend on that.
     */
    @Override
    public <ResourceType> AccountDao as(
            Class<ResourceType> resourceClass) {
        return new AccountDao(
                glide, this, resourceClass, context);
    }

    @Override
    public AccountDao asBitmap() {
        // Holds only while super.l() obtains its builder through as().
        return (AccountDao) super.asBitmap();
    }

    @Override
    public AccountDao asDrawable() {
        return (AccountDao) super.asDrawable();
    }

    public AccountDao loadResourceId(
            Integer resourceId) {
        return (AccountDao) super.load(resourceId);
    }

    public AccountDao loadString(
            String string) {
        return (AccountDao) super.load(string);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Stored options are always ImageOptions. Other options are copied onto a new
        // ImageOptions, so ImageOptions casts never meet a plain L0.f_2.
        if (options instanceof ImageOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageOptions().apply(options));
        }
    }
}
