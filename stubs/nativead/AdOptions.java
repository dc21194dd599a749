// Stand-in for Google Mobile Ads' native ad options (not served on Maven Central): the type a native ad request returns.
package nativead;

public final class AdOptions {
}
