// Stand-in for Google Mobile Ads' AdError (not served on Maven Central): the type the mediation listeners pass.
package com.google.android.gms.ads;

public class AdError {
}
