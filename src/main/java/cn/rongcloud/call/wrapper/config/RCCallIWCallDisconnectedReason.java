/*
 * The wrapper's copy of the call library's disconnect reasons, with matching constant names so the
 * two convert by name.
 */
package cn.rongcloud.call.wrapper.config;

/** Why a call or a remote user's part in it ended; names match the call library's reasons. */
public enum RCCallIWCallDisconnectedReason {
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
  REMOTE_NETWORK_ERROR;

  /** The constant with this name, or null when none has it. */
  public static RCCallIWCallDisconnectedReason valueOfByName(String name) {
    for (RCCallIWCallDisconnectedReason reason : values()) {
      // A null or unknown name matches nothing and gives null, where valueOf would throw.
      if (reason.name().equals(name)) {
        return reason;
      }
    }
    return null;
  }
}
