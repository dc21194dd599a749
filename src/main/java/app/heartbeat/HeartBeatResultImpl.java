/*
 * Immutable implementation of HeartBeatResult that rejects null fields at construction and bases
 * equality, hashing and text output on both fields. Equality accepts any HeartBeatResult, compared
 * through its getters.
 */
package app.heartbeat;

import java.util.List;

final class HeartBeatResultImpl extends HeartBeatResult {

  private final String userAgent;

  private final List usedDates;

  /**
   * userAgent is checked first, so when both arguments are null the message names userAgent.
   */
  HeartBeatResultImpl(String userAgent, List usedDates) {
    if (userAgent != null) {
      this.userAgent = userAgent;
      if (usedDates != null) {
        this.usedDates = usedDates;
      } else {
        throw new NullPointerException("Null usedDates");
      }
    } else {
      throw new NullPointerException("Null userAgent");
    }
  }

  public List getUsedDates() {
    return this.usedDates;
  }

  public String getUserAgent() {
    return this.userAgent;
  }

  public boolean equals(Object other) {
    boolean equal = true;
    if (other == this) {
      return true;
    }
    if (other instanceof HeartBeatResult) {
      HeartBeatResult heartBeatResult = (HeartBeatResult) other;
      // Both fields are non-null after construction, so these equals calls cannot throw on this
      // side.
      if (!this.userAgent.equals(heartBeatResult.getUserAgent()) || !this.usedDates.equals(heartBeatResult.getUsedDates())) {
        equal = false;
      }
      return equal;
    }
    return false;
  }

  public int hashCode() {
    // Built only from the two fields compared in equals, so equal results always hash alike.
    return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
  }

  public String toString() {
    return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
  }
}
