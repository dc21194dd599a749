// Stand-in for Google Mobile Ads' internal video controller interface (not served on Maven Central): the type an adapter returns.
package adclient;

public interface VideoControllerHandle {
}
