// Stand-in for Google Mobile Ads' internal native-ad-options parcel (not served on Maven Central): the type a native request holds.
package com.google.android.gms.internal.ads;

public final class Ef {
}
