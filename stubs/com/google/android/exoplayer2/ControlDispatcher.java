// Stand-in for ExoPlayer 2's ControlDispatcher (not served on Maven Central): the app only names
// the type.
package com.google.android.exoplayer2;

public interface ControlDispatcher {
}
