package app.heartbeat;

import com.google.firebase.components.Component;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

public abstract class HeartBeatFactory {

  /**
   * Adds an empty anonymous HeartBeatConsumer to the set of HeartBeatConsumer components.
   */
  public static Component create() {
    return Component.intoSet(new HeartBeatConsumer() {}, HeartBeatConsumer.class);
  }
}
