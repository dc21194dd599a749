package app.heartbeat;

import app.client.HeartBeatClient;

/**
 * Single-method interface, so a lambda or method reference can implement it.
 */
public interface HeartBeatClientProvider {

  HeartBeatClient getHeartBeatClient();
}
