package glide.app;

import C0.n_2;

import com.bumptech.glide.Priority;

import s0.l_2;

import v0.j_2;

/**
 * Every override only narrows the return type, so chained option calls keep the ImageOptions type.
 * Each cast holds only while the superclass method returns this instance or one of the same class.
 */
public final class ImageOptions extends L0.f_2 implements Cloneable{

    @Override
    public ImageOptions a(L0.a_2 other) {
        // ImageLoader.setRequestOptions calls this on a fresh instance to turn any options object
        // into ImageOptions.
        return (ImageOptions) super.a(other);
    }

    @Override
    public ImageOptions b() {
        return (ImageOptions) super.b();
    }

    @Override
    public ImageOptions P() {
        return (ImageOptions) super.P();
    }

    @Override
    public ImageOptions R() {
        return (ImageOptions) super.R();
    }

    @Override
    public ImageOptions S() {
        return (ImageOptions) super.S();
    }

    @Override
    public ImageOptions T() {
        return (ImageOptions) super.T();
    }

    @Override
    public ImageOptions clone() {
        // The cast needs super.clone to keep the runtime class, as Object.clone does.
        return (ImageOptions) super.clone();
    }

    @Override
    public ImageOptions d(Class<?> decodeClass) {
        return (ImageOptions) super.d(decodeClass);
    }

    @Override
    public ImageOptions e(j_2 diskCacheStrategy) {
        return (ImageOptions) super.e(diskCacheStrategy);
    }

    @Override
    public  ImageOptions f(n_2 downsampleStrategy) {
        return (ImageOptions) super.f(downsampleStrategy);
    }

    @Override
    public ImageOptions g(int errorId) {
        return (ImageOptions) super.g(errorId);
    }

    @Override
    public ImageOptions h(s0.b_2 format) {
        return (ImageOptions) super.h(format);
    }

    @Override
    public ImageOptions W(int width, int height) {
        return (ImageOptions) super.W(width, height);
    }

    @Override
    public ImageOptions X(int value) {
        return (ImageOptions) super.X(value);
    }

    @Override
    public ImageOptions Y(Priority priority) {
        return (ImageOptions) super.Y(priority);
    }

    @Override
    public ImageOptions c0(s0.g_2 option, Object value) {
        return (ImageOptions) super.c0(option, value);
    }

    @Override
    public ImageOptions d0(s0.f_2 key) {
        return (ImageOptions) super.d0(key);
    }

    @Override
    public ImageOptions e0(float sizeMultiplier) {
        return (ImageOptions) super.e0(sizeMultiplier);
    }

    @Override
    public ImageOptions f0(boolean skipMemoryCache) {
        return (ImageOptions) super.f0(skipMemoryCache);
    }

    @Override
    public ImageOptions i0(l_2 transformation) {
        return (ImageOptions) super.i0(transformation);
    }

    @Override
    public ImageOptions k0(boolean isTransformationAllowed) {
        return (ImageOptions) super.k0(isTransformationAllowed);
    }
}
