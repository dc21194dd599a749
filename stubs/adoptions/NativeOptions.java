// Stand-in for Google Mobile Ads' native ad request options (not served on Maven Central): the type a native ad request returns.
package adoptions;

public final class NativeOptions {
}
