/*
 * Holds the listener the app registers and ties it to the call client. getInstance creates the
 * engine once and at once registers a wrapper for a fresh, empty session, so the client has a
 * listener as soon as the engine exists. The tests show events reaching that wrapper updating the
 * current session and then being passed to engineListener. clearData(true) swaps in a new session
 * and a new wrapper for the next call.
 */
package cn.rongcloud.call.wrapper;

import cn.rongcloud.call.wrapper.listener.IRCCallIWEngineListener;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSessionImpl;

import io.rong.calllib.RongCallClient;

/** The one engine: holds the app's listener and the current call session. */
public class RCCallIWEngine {

  private static RCCallIWEngine instance;
  /**
   * Null until setEngineListener is called; clearData leaves it unchanged, so it carries over from
   * call to call.
   */
  private IRCCallIWEngineListener engineListener;
  private RCCallIWCallSessionImpl currentCallSession;

  private RCCallIWEngine() {}

  /**
   * The instance is assigned before clearData(true) runs, since the wrapper that it registers
   * asks for the instance in its constructor.
   */
  public static synchronized RCCallIWEngine getInstance() {
    if (instance == null) {
      instance = new RCCallIWEngine();
      instance.clearData(true);
    }
    return instance;
  }

  public void setEngineListener(IRCCallIWEngineListener engineListener) {
    this.engineListener = engineListener;
  }

  public IRCCallIWEngineListener getEngineListener() {
    return engineListener;
  }

  /**
   * Fetched from the library on every call rather than cached.
   */
  public RongCallClient getCallClient() {
    return RongCallClient.getInstance();
  }

  public RCCallIWCallSessionImpl getCurrentCallSession() {
    return currentCallSession;
  }

  /**
   * Forgets the current session. With reset, a new empty session takes its place and a wrapper
   * for it is registered with the call client, so the next call starts empty.
   */
  public void clearData(boolean reset) {
    currentCallSession = null;
    // Without reset, the session stays null while the wrapper registered earlier stays with the
    // client.
    if (reset) {
      currentCallSession = new RCCallIWCallSessionImpl();
      getCallClient().setVoIPCallListener(new RongCallListenerWrapper(currentCallSession));
    }
  }
}
