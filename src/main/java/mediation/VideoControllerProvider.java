/*
 * Exposes a single accessor that returns a VideoControllerHandle.
 */
package mediation;

import adclient.VideoControllerHandle;

public interface VideoControllerProvider {

    VideoControllerHandle getVideoController();
}
