/*
 * Request options whose methods all return GlideOptions, so a chain such as placeholder, error and
 * override stays on this class. Each override calls the RequestOptions method of the same name and
 * casts its result; no option logic lives here.
 */
package glide.app;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Every override only narrows the return type, so chained option calls keep the GlideOptions type.
 * Each cast holds only while the superclass method returns this instance or one of the same class.
 */
public final class GlideOptions extends RequestOptions implements Cloneable{

    @Override
    public GlideOptions apply(BaseRequestOptions other) {
        // GlideRequests.setRequestOptions calls this on a fresh instance to turn any options object
        // into GlideOptions.
        return (GlideOptions) super.apply(other);
    }

    /**
     * The cast depends on the copy keeping the runtime class, as clone below also needs.
     */
    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    /**
     * After lock, Glide rejects further changes to this object, so set every option before
     * locking.
     */
    @Override
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    /**
     * The optional variants apply the transform only where the decoded type supports one, rather
     * than failing.
     */
    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public GlideOptions clone() {
        // The cast needs super.clone to keep the runtime class, as Object.clone does.
        return (GlideOptions) super.clone();
    }

    /**
     * Takes a raw Class, so the decoded type is not checked at compile time.
     */
    @Override
    public GlideOptions decode(Class<?> decodeClass) {
        return (GlideOptions) super.decode(decodeClass);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public  GlideOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideOptions error(int errorId) {
        return (GlideOptions) super.error(errorId);
    }

    @Override
    public GlideOptions format(DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    /**
     * Width and height are target sizes in pixels for the loaded image.
     */
    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions placeholder(int value) {
        return (GlideOptions) super.placeholder(value);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * Option and value are raw types here, so a value of the wrong type for its option is not
     * caught at compile time.
     */
    @Override
    public GlideOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    /**
     * Scales the target size; Glide accepts only values from 0 to 1.
     */
    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * The raw Transformation type means its resource type is not checked against what is decoded.
     */
    @Override
    public GlideOptions transform(Transformation transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean isTransformationAllowed) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(isTransformationAllowed);
    }
}
