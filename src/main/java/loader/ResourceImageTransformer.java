package loader;

import android.content.res.Resources;

import drawable.DrawableResources;

import load.Options;

import resource.Resource;

import util.Preconditions;

/**
 * An {@link ImageTransformer} that wraps the given resource using the held {@link Resources}.
 */
public class ResourceImageTransformer implements ImageTransformer {
    private final Resources resources;

    /** Constructor accepting the required resources. */
    public ResourceImageTransformer(Resources resources) {
        // Rejects null at construction, so transform never runs without resources.
        this.resources = Preconditions.checkNotNull(resources);
    }

    /** {@inheritDoc} */
    @Override
    public Resource transform(Resource data, Options options) {
        // Options are not read; every call wraps with the same held resources.
        return DrawableResources.wrap(resources, data);
    }
}
