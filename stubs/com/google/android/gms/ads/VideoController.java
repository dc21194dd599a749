// Stand-in for Google Mobile Ads' VideoController (not served on Maven Central): the type a native ad mapper holds.
package com.google.android.gms.ads;

public final class VideoController {
}
