package app.heartbeat;

public interface HeartBeatUsageChecker {

  enum UsageStatus {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);

    private final int code;

    private UsageStatus(int i) {
      this.code = i;
    }

    /**
     * Returns the fixed code, not ordinal(), so reordering the constants keeps the codes.
     */
    public int getCode() {
      return this.code;
    }
  }

  HeartBeatUsageChecker.UsageStatus getUsageStatus(String str);
}
