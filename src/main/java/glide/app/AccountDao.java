package glide.app;

import C0.n_2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import s0.l_2;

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
    public AccountDao l0(
            L0.e_2 requestListener
    )  {
        return (AccountDao) super.l0(requestListener);
    }

    @Override
    public AccountDao a(
            L0.a_2 requestOptions
    )  {
        return (AccountDao) super.a(requestOptions);
    }

    @Override
    public AccountDao clone()  {
        // The cast needs super.clone to keep the runtime class, so copied requests stay
        // AccountDao.
        return (AccountDao) super.clone();
    }

    @Override
    public AccountDao d(
            Class resourceClass
    )  {
        return (AccountDao) super.d(resourceClass);
    }

    @Override
    public AccountDao e(
            v0.j_2 strategy
    )  {
        return (AccountDao) super.e(strategy);
    }

    @Override
    public AccountDao f(
            n_2 downsampleStrategy
    )  {
        return (AccountDao) super.f(downsampleStrategy);
    }

    @Override
    public AccountDao g(
            int drawableRes
    )  {
        return (AccountDao) super.g(drawableRes);
    }

    /**
     * Not an override: it exposes super.y0 under this name with the AccountDao return type.
     */
    public AccountDao applyRequestOptions(
            L0.e_2 requestOptions) {
        return (AccountDao) super.y0(requestOptions);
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
    public AccountDao A0(Object model) {
        return (AccountDao) super.A0(model);
    }

    @Override
    public AccountDao load(String string) {
        return (AccountDao) super.load(string);
    }

    @Override
    public AccountDao R() {
        return (AccountDao) super.R();
    }

    @Override
    public AccountDao S() {
        return (AccountDao) super.S();
    }

    @Override
    public AccountDao T() {
        return (AccountDao) super.T();
    }

    @Override
    public AccountDao W(int width, int height) {
        return (AccountDao) super.W(width, height);
    }

    @Override
    public AccountDao X(int value) {
        return (AccountDao) super.X(value);
    }

    @Override
    public AccountDao Y(Priority priority) {
        return (AccountDao) super.Y(priority);
    }

    @Override
    public AccountDao c0(s0.g_2 option, Object value) {
        return (AccountDao) super.c0(option, value);
    }

    @Override
    public AccountDao d0(s0.f_2 key) {
        return (AccountDao) super.d0(key);
    }

    @Override
    public AccountDao e0(float sizeMultiplier) {
        return (AccountDao) super.e0(sizeMultiplier);
    }

    @Override
    public AccountDao f0(boolean skipMemoryCache) {
        return (AccountDao) super.f0(skipMemoryCache);
    }

    @Override
    public AccountDao i0(l_2 transformation) {
        return (AccountDao) super.i0(transformation);
    }

    @Override
    public AccountDao k0(boolean isTransformationAllowed) {
        return (AccountDao) super.k0(isTransformationAllowed);
    }


}
