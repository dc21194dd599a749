package glide.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide finds it through GeneratedAppGlideModuleImpl, whose request
 * manager factory makes every Glide.with(..) a GlideRequests.
 */
@GlideModule
public final class NewsGlideModule extends AppGlideModule {
}
