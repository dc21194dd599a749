package glide.app;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Overrides narrow return types so request chains stay typed as AccountDao. Each cast holds only
 * while the superclass method returns this instance or one of the same class.
 */
public class AccountDao
        extends RequestBuilder
        implements Cloneable  {
    /**
     * Package-private, so only glide.app code can create one; ImageLoader.as does so for every
     * request.
     */
    AccountDao(
            Glide glide,
            RequestManager requestManager,
            Class<?> requestedClass,
            Context context
    ) {
        super(glide, requestManager, requestedClass, context);
    }

    @Override
    public AccountDao addListener(
            RequestListener requestListener
    )  {
        return (AccountDao) super.addListener(requestListener);
    }

    @Override
    public AccountDao apply(
            BaseRequestOptions requestOptions
    )  {
        return (AccountDao) super.apply(requestOptions);
    }

    @Override
    public AccountDao clone()  {
        // The cast needs super.clone to keep the runtime class, so copied requests stay
        // AccountDao.
        return (AccountDao) super.clone();
    }

    @Override
    public AccountDao decode(
            Class resourceClass
    )  {
        return (AccountDao) super.decode(resourceClass);
    }

    @Override
    public AccountDao diskCacheStrategy(
            DiskCacheStrategy strategy
    )  {
        return (AccountDao) super.diskCacheStrategy(strategy);
    }

    @Override
    public AccountDao downsample(
            DownsampleStrategy downsampleStrategy
    )  {
        return (AccountDao) super.downsample(downsampleStrategy);
    }

    @Override
    public AccountDao error(
            int drawableRes
    )  {
        return (AccountDao) super.error(drawableRes);
    }

    /**
     * Not an override: it exposes super.y0 under this name with the AccountDao return type.
     */
    public AccountDao applyRequestOptions(
            RequestListener requestOptions) {
        return (AccountDao) super.listener(requestOptions);
    }

    @Override
    public AccountDao load(
            Integer resourceId
    ) {
        return (AccountDao) super.load(resourceId);
    }

    /**
     * A0 accepts any model object. The load overloads below narrow it to an Integer resource id or
     * a String.
     */
    @Override
    public AccountDao load(Object model) {
        return (AccountDao) super.load(model);
    }

    @Override
    public AccountDao load(String string) {
        return (AccountDao) super.load(string);
    }

    @Override
    public AccountDao optionalCenterCrop() {
        return (AccountDao) super.optionalCenterCrop();
    }

    @Override
    public AccountDao optionalCenterInside() {
        return (AccountDao) super.optionalCenterInside();
    }

    @Override
    public AccountDao optionalFitCenter() {
        return (AccountDao) super.optionalFitCenter();
    }

    @Override
    public AccountDao override(int width, int height) {
        return (AccountDao) super.override(width, height);
    }

    @Override
    public AccountDao placeholder(int value) {
        return (AccountDao) super.placeholder(value);
    }

    @Override
    public AccountDao priority(Priority priority) {
        return (AccountDao) super.priority(priority);
    }

    @Override
    public AccountDao set(Option option, Object value) {
        return (AccountDao) super.set(option, value);
    }

    @Override
    public AccountDao signature(Key key) {
        return (AccountDao) super.signature(key);
    }

    @Override
    public AccountDao sizeMultiplier(float sizeMultiplier) {
        return (AccountDao) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AccountDao skipMemoryCache(boolean skipMemoryCache) {
        return (AccountDao) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public AccountDao transform(Transformation transformation) {
        return (AccountDao) super.transform(transformation);
    }

    @Override
    public AccountDao useUnlimitedSourceGeneratorsPool(boolean isTransformationAllowed) {
        return (AccountDao) super.useUnlimitedSourceGeneratorsPool(isTransformationAllowed);
    }


}
