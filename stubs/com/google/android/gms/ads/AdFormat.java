// Stand-in for Google Mobile Ads' AdFormat (not served on Maven Central): the type a mediation configuration holds.
package com.google.android.gms.ads;

public enum AdFormat {
}
