// Stand-in for Google Mobile Ads' custom-format native ad (not served on Maven Central): the type a native listener is told about.
package nativead;

public interface CustomNativeAd {
}
