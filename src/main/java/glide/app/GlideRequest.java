/*
 * Holds one image load's model, options and listeners through the RequestBuilder it extends. Every
 * override calls the RequestBuilder method of the same name and casts the result, so a chain of
 * builder calls ends on GlideRequest; the class adds no behavior of its own.
 */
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
 * Overrides narrow return types so request chains stay typed as GlideRequest. Each cast holds only
 * while the superclass method returns this instance or one of the same class.
 */
public class GlideRequest
        extends RequestBuilder
        implements Cloneable  {
    /**
     * Package-private, so only glide.app code can create one; GlideRequests.as does so for every
     * request.
     */
    GlideRequest(
            Glide glide,
            RequestManager requestManager,
            Class<?> requestedClass,
            Context context
    ) {
        // requestedClass is the resource type this request produces, such as a drawable or a
        // bitmap.
        super(glide, requestManager, requestedClass, context);
    }

    /**
     * Adds to any listeners already set, keeping the earlier ones.
     */
    @Override
    public GlideRequest addListener(
            RequestListener requestListener
    )  {
        return (GlideRequest) super.addListener(requestListener);
    }

    /**
     * The given options are merged over this request's own, so values set in the argument win.
     */
    @Override
    public GlideRequest apply(
            BaseRequestOptions requestOptions
    )  {
        return (GlideRequest) super.apply(requestOptions);
    }

    @Override
    public GlideRequest clone()  {
        // The cast needs super.clone to keep the runtime class, so copied requests stay
        // GlideRequest.
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest decode(
            Class resourceClass
    )  {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public GlideRequest diskCacheStrategy(
            DiskCacheStrategy strategy
    )  {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequest downsample(
            DownsampleStrategy downsampleStrategy
    )  {
        return (GlideRequest) super.downsample(downsampleStrategy);
    }

    /**
     * drawableRes is a drawable resource id shown when the load fails.
     */
    @Override
    public GlideRequest error(
            int drawableRes
    )  {
        return (GlideRequest) super.error(drawableRes);
    }

    /**
     * Replaces every listener set before, including ones from addListener.
     */
    @Override
    public GlideRequest listener(
            RequestListener requestListener) {
        return (GlideRequest) super.listener(requestListener);
    }

    /**
     * The Integer is taken as an Android resource id, and that resource is the model.
     */
    @Override
    public GlideRequest load(
            Integer resourceId
    ) {
        return (GlideRequest) super.load(resourceId);
    }

    /**
     * load(Object) accepts any model object. The load overloads below narrow it to an Integer resource id or
     * a String.
     */
    @Override
    public GlideRequest load(Object model) {
        return (GlideRequest) super.load(model);
    }

    /**
     * The string may be a URL, a file path or a content URI; Glide picks the loader from its form.
     */
    @Override
    public GlideRequest load(String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    public GlideRequest optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    public GlideRequest optionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }

    /**
     * Fixes the target size in pixels instead of waiting for the view to be measured.
     */
    @Override
    public GlideRequest override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    /**
     * Resource id shown while the load is running.
     */
    @Override
    public GlideRequest placeholder(int value) {
        return (GlideRequest) super.placeholder(value);
    }

    @Override
    public GlideRequest priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public GlideRequest set(Option option, Object value) {
        return (GlideRequest) super.set(option, value);
    }

    @Override
    public GlideRequest signature(Key key) {
        return (GlideRequest) super.signature(key);
    }

    /**
     * Scales the target size; values outside 0 to 1 are rejected by Glide.
     */
    @Override
    public GlideRequest sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * True skips Glide's memory cache for this load; the disk cache still follows
     * diskCacheStrategy.
     */
    @Override
    public GlideRequest skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequest transform(Transformation transformation) {
        return (GlideRequest) super.transform(transformation);
    }

    /**
     * True lets this load use Glide's unbounded source thread pool instead of the fixed one.
     */
    @Override
    public GlideRequest useUnlimitedSourceGeneratorsPool(boolean isTransformationAllowed) {
        return (GlideRequest) super.useUnlimitedSourceGeneratorsPool(isTransformationAllowed);
    }


}
