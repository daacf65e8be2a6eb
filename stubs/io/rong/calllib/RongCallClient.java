package io.rong.calllib;

/**
 * Stand-in for the call library's client, which can't be had. It holds the registered listener
 * and the current session; whoever plays the call library sets the session and calls the listener.
 */
public class RongCallClient {

  private static RongCallClient instance;
  private IRongCallListener voIPCallListener;
  private RongCallSession callSession;

  public static synchronized RongCallClient getInstance() {
    if (instance == null) {
      instance = new RongCallClient();
    }
    return instance;
  }

  public void setVoIPCallListener(IRongCallListener listener) {
    voIPCallListener = listener;
  }

  public IRongCallListener getVoIPCallListener() {
    return voIPCallListener;
  }

  public void setCallSession(RongCallSession session) {
    callSession = session;
  }

  public RongCallSession getCallSession() {
    return callSession;
  }
}
