/*
 * Four grades of connection quality, best first, derived from a loss percentage.
 */
package cn.rongcloud.call.wrapper.config;

public enum RCCallIWNetworkQuality {
  EXCELLENT,
  GOOD,
  POOR,
  BAD;

  /** Loss in percent: under 3 EXCELLENT, under 10 GOOD, under 20 POOR, else BAD. */
  public static RCCallIWNetworkQuality valueOf(int lossRate) {
    if (lossRate < 3) {
      return EXCELLENT;
    }
    if (lossRate < 10) {
      return GOOD;
    }
    // For example, 25 gives BAD; a negative rate gives EXCELLENT.
    return lossRate < 20 ? POOR : BAD;
  }
}
