// Stand-in for Google Mobile Ads' native ad image (not served on Maven Central): the type a native ad mapper holds.
package nativead;

public abstract class NativeImage {
}
