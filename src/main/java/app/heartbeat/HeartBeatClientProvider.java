/*
 * Declares a single getter that hands out a HeartBeatController.
 */
package app.heartbeat;

import com.google.firebase.heartbeatinfo.HeartBeatController;

public interface HeartBeatClientProvider {

  HeartBeatController getHeartBeatClient();
}
