/*
 * Maps a heartbeat tag to a UsageStatus, each of the four constants carrying a fixed integer code
 * from 0 to 3.
 */
package app.heartbeat;

public interface HeartBeatUsageChecker {

  enum UsageStatus {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);

    private final int code;

    private UsageStatus(int code) {
      this.code = code;
    }

    public int getCode() {
      return this.code;
    }
  }

  HeartBeatUsageChecker.UsageStatus getUsageStatus(String heartBeatTag);
}
