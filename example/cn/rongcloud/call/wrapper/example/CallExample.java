/*
 * Runs the wrapper without a device. Fetching the engine registers its wrapper with the call
 * client, and a proxy listener that prints every callback is attached. Library events for a
 * two-person video call are then fired by hand. Each event passes through the registered wrapper
 * to the proxy, and the engine's session is printed after the hang-up.
 */
package cn.rongcloud.call.wrapper.example;

import cn.rongcloud.call.wrapper.RCCallIWEngine;
import cn.rongcloud.call.wrapper.listener.IRCCallIWEngineListener;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;

import io.rong.calllib.CallUserProfile;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon.CallDisconnectedReason;
import io.rong.calllib.RongCallCommon.CallMediaType;
import io.rong.calllib.RongCallSession;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Sets an engine listener that prints each callback, then plays the call library through one
 * two-person video call. Views are null: no Android view can be made off a device.
 */
public class CallExample {

  public static void main(String[] args) {
    RCCallIWEngine engine = RCCallIWEngine.getInstance();
    engine.setEngineListener(
        (IRCCallIWEngineListener)
            Proxy.newProxyInstance(
                CallExample.class.getClassLoader(),
                new Class<?>[] {IRCCallIWEngineListener.class},
                (proxy, method, values) -> {
                  List<Object> shown = new ArrayList<>();
                  // Proxy hands the handler null arguments for a method with none, such as
                  // onCallOutgoing, hence the empty array.
                  for (Object value : values == null ? new Object[0] : values) {
                    shown.add(value instanceof RCCallIWUserProfile
                        ? describe((RCCallIWUserProfile) value) : value);
                  }
                  System.out.println("> " + method.getName() + " " + shown);
                  // Every listener method is void, so null is a fitting result.
                  return null;
                }));

    // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and removing
    // bob below would throw.
    List<CallUserProfile> participants =
        new ArrayList<>(
            Arrays.asList(
                new CallUserProfile("alice", CallMediaType.VIDEO, 1),
                new CallUserProfile("bob", CallMediaType.VIDEO, 1)));
    RongCallSession session = new RongCallSession("alice", participants);
    RongCallClient client = RongCallClient.getInstance();
    client.setCallSession(session);
    // Non-null only because fetching the engine above registered its wrapper. Read before that,
    // this would be null.
    IRongCallListener calls = client.getVoIPCallListener();

    calls.onCallOutgoing(session, null);
    calls.onCallConnected(session, null);
    calls.onRemoteUserJoined("bob", CallMediaType.VIDEO, 1, null);
    // The wrapper tests expect this to reach the listener as camera state false for bob's profile.
    calls.onRemoteCameraDisabled("bob", true);
    // A loss of 12 is at least 10 and under 20, so it grades POOR.
    calls.onNetworkReceiveLost("bob", 12);
    calls.onAudioLevelSend("25");
    HashMap<String, String> levels = new HashMap<>();
    levels.put("bob", "40");
    calls.onAudioLevelReceive(levels);
    // Removes index 1, bob, from the same list the session was built on. The final session passed
    // on disconnect then holds alice alone.
    participants.remove(1);
    calls.onRemoteUserLeft("bob", CallDisconnectedReason.REMOTE_HANGUP);
    calls.onCallDisconnected(session, CallDisconnectedReason.HANGUP);

    List<String> users = new ArrayList<>();
    // The wrapper tests expect a disconnect to reset the engine to an empty session, so this list
    // is expected to be empty.
    for (RCCallIWUserProfile profile : engine.getCurrentCallSession().getUserProfileList()) {
      users.add(describe(profile));
    }
    System.out.println("session users after the call: " + users);
  }

  static String describe(RCCallIWUserProfile profile) {
    return profile.getUserId() + " (" + profile.getUserType() + ", " + profile.getMediaType()
        + ", camera " + (profile.isEnableCamera() ? "on" : "off")
        + ", microphone " + (profile.isEnableMicrophone() ? "on" : "off") + ")";
  }
}
