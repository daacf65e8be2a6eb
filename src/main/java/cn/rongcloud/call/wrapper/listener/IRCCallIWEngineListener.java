/*
 * Callbacks the app implements to follow a call: its progress, remote users arriving and leaving,
 * and changes to each user's media, devices, network and volume. In the wrapper tests, each
 * library event arrives here converted to wrapper types, carrying the profile objects held in the
 * engine's current session. Camera and microphone callbacks pass enabled, the inverse of the
 * library's disabled flag.
 */
package cn.rongcloud.call.wrapper.listener;

import cn.rongcloud.call.wrapper.config.RCCallIWCallDisconnectedReason;
import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWNetworkQuality;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;

/** What the app is told of the call; set it with RCCallIWEngine.setEngineListener. */
public interface IRCCallIWEngineListener {

  void onCallOutgoing();

  void onCallConnected();

  void onCallDisconnected(RCCallIWCallDisconnectedReason reason);

  void onRemoteUserRinging(String userId);

  void onRemoteUserJoined(RCCallIWUserProfile userProfile);

  void onRemoteUserInvited(String userId, RCCallIWMediaType mediaType);

  void onRemoteUserLeft(String userId, RCCallIWCallDisconnectedReason reason);

  void onRemoteUserMediaTypeChanged(RCCallIWUserProfile userProfile, RCCallIWMediaType mediaType);

  /**
   * The library error's numeric value; MEDIA_ERROR arrives as 3.
   */
  void onError(int errorCode);

  void onRemoteUserCameraStateChanged(RCCallIWUserProfile userProfile, boolean enabled);

  void onRemoteUserMicrophoneStateChanged(RCCallIWUserProfile userProfile, boolean enabled);

  void onNetworkQuality(RCCallIWUserProfile userProfile, RCCallIWNetworkQuality quality);

  /**
   * Parsed from the library's string level. The local user's level comes from the sent audio.
   */
  void onAudioVolume(RCCallIWUserProfile userProfile, int audioLevel);
}
