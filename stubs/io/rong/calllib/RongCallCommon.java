package io.rong.calllib;

/** Stand-in for the call library's shared enums, which can't be had. */
public class RongCallCommon {

  public enum CallMediaType {
    AUDIO,
    VIDEO
  }

  public enum CallDisconnectedReason {
    CANCEL,
    REJECT,
    HANGUP,
    BUSY_LINE,
    NO_RESPONSE,
    NETWORK_ERROR,
    REMOTE_CANCEL,
    REMOTE_REJECT,
    REMOTE_HANGUP,
    REMOTE_BUSY_LINE,
    REMOTE_NO_RESPONSE,
    REMOTE_NETWORK_ERROR
  }

  public enum CallErrorCode {
    NETWORK_UNAVAILABLE(1),
    SIGNAL_ERROR(2),
    MEDIA_ERROR(3);

    private final int value;

    CallErrorCode(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }
}
