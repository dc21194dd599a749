package app.resources;

/**
 * Compile-time constant, so callers inline its value when they are compiled.
 */
public abstract class ResourceIds {

  public static final int defaultIcon = 2131230839;
}
