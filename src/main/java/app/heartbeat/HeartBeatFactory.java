package app.heartbeat;

import app.components.Component;

public abstract class HeartBeatFactory {

  /**
   * Registers an empty anonymous HeartBeatService under the HeartBeatService type.
   */
  public static Component create() {
    return Component.of(new HeartBeatService() {}, HeartBeatService.class);
  }
}
