package cn.rongcloud.rtc.utils;

/** Stand-in for the RTC library's logging class, which can't be had: one tagged line a call. */
public final class FinLog {

  private FinLog() {}

  public static void d(String tag, String msg) {
    System.out.println("D/" + tag + ": " + msg);
  }

  public static void e(String tag, String msg) {
    System.err.println("E/" + tag + ": " + msg);
  }
}
