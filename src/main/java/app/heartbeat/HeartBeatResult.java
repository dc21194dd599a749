/*
 * Value type pairing a user agent string with a list of used dates; create returns the
 * package-private implementation.
 */
package app.heartbeat;

import java.util.List;

public abstract class HeartBeatResult {

  public abstract List getUsedDates();

  public abstract String getUserAgent();

  public static HeartBeatResult create(String userAgent, List usedDates) {
    return new HeartBeatResultImpl(userAgent, usedDates);
  }
}
