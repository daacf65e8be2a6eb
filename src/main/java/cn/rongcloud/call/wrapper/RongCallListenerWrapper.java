/*
 * Turns the call library's IRongCallListener callbacks into events on the wrapper's engine
 * listener, keeping the shared RCCallIWCallSessionImpl in step on the way. Each callback logs its
 * arguments, then refreshes the session from the library, edits a user profile (video view, media
 * type, camera or microphone state), or both, and only then forwards a converted event. Library
 * enums are mapped by constant name or through ConvertUtils. The disconnect and error callbacks
 * finish with engine.clearData(true). Several per-user callbacks look the user up by id and stop
 * with an error log when the session has no such profile.
 */
package cn.rongcloud.call.wrapper;

import android.view.SurfaceView;

import cn.rongcloud.call.wrapper.config.RCCallIWCallDisconnectedReason;
import cn.rongcloud.call.wrapper.config.RCCallIWNetworkQuality;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;
import cn.rongcloud.call.wrapper.listener.IRCCallIWEngineListener;
import cn.rongcloud.call.wrapper.model.RCCallIWCallSessionImpl;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfile;
import cn.rongcloud.call.wrapper.model.RCCallIWUserProfileImpl;
import cn.rongcloud.call.wrapper.utils.ConvertUtils;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.HashMap;
import java.util.Map;

public class RongCallListenerWrapper implements IRongCallListener {

  private static final String TAG = "RongCallListenerWrapper";
  /**
   * Singleton captured once at construction; the listener itself is fetched from it on every
   * event, so a listener set later is still used.
   */
  private final RCCallIWEngine engine;
  /**
   * Session model supplied by the caller and edited in place by these callbacks, so the caller
   * sees each change without a copy.
   */
  private final RCCallIWCallSessionImpl iwCallSession;

  public RongCallListenerWrapper(RCCallIWCallSessionImpl iwCallSession) {
    this.iwCallSession = iwCallSession;
    this.engine = RCCallIWEngine.getInstance();
  }

  /**
   * Reads the listener from the engine on each call instead of caching it; being protected, a
   * subclass can send events elsewhere.
   */
  protected IRCCallIWEngineListener getEngineListener() {
    return engine.getEngineListener();
  }

  @Override
  public void onCallIncoming(RongCallSession rongCallSession, SurfaceView surfaceView) {}

  @Override
  public void onCallOutgoing(RongCallSession rongCallSession, SurfaceView surfaceView) {
    FinLog.d(
        TAG,
        "[onCallOutgoing] ==> rongCallSession:" + rongCallSession + ",surfaceView:" + surfaceView);
    // The session is refreshed before the listener runs, so a listener that reads the session
    // inside the callback sees the new state.
    iwCallSession.updateData(rongCallSession);
    getEngineListener().onCallOutgoing();
  }

  @Override
  public void onCallConnected(RongCallSession rongCallSession, SurfaceView surfaceView) {
    FinLog.d(
        TAG,
        "[onCallConnected] ==> rongCallSession:" + rongCallSession + ",surfaceView:" + surfaceView);
    iwCallSession.updateData(rongCallSession);
    getEngineListener().onCallConnected();
  }

  @Override
  public void onCallDisconnected(
      RongCallSession rongCallSession,
      RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
    FinLog.d(
        TAG,
        "[onCallDisconnected] ==> rongCallSession:"
            + rongCallSession
            + ",callDisconnectedReason:"
            + callDisconnectedReason);
    iwCallSession.updateData(rongCallSession);
    // Library reason and wrapper reason are paired by enum constant name, so both enums must use
    // the same constant names.
    getEngineListener()
        .onCallDisconnected(
            RCCallIWCallDisconnectedReason.valueOfByName(callDisconnectedReason.name()));
    // Runs only after the listener call returns, so the listener can still read the session while
    // handling the disconnect.
    engine.clearData(true);
  }

  @Override
  public void onRemoteUserRinging(String uid) {
    FinLog.d(TAG, "[onRemoteUserRinging] ==> uid:" + uid);
    getEngineListener().onRemoteUserRinging(uid);
  }

  @Override
  public void onRemoteUserJoined(
      String uid, RongCallCommon.CallMediaType callMediaType, int role, SurfaceView surfaceView) {
    FinLog.d(
        TAG,
        "[onRemoteUserJoined] ==> uid:"
            + uid
            + ",callMediaType:"
            + callMediaType
            + ",role:"
            + role
            + ",surfaceView:"
            + surfaceView);
    // This callback carries no session, so the current one is pulled from the engine's call client
    // before the lookup.
    iwCallSession.updateData(engine.getCallClient().getCallSession());
    RCCallIWUserProfile findUserProfile = iwCallSession.findUserProfileById(uid);
    // A user not yet in the session gets a new profile: role 1 becomes NORMAL and any other value
    // OBSERVER (role 2, for example, gives OBSERVER). Adding it lets later camera, microphone and
    // audio callbacks find this uid.
    if (findUserProfile == null) {
      findUserProfile =
          new RCCallIWUserProfileImpl(
              uid, role == 1 ? RCCallIWUserType.NORMAL : RCCallIWUserType.OBSERVER);
      iwCallSession.addUserProfile(findUserProfile);
    }
    // 填充 view
    ((RCCallIWUserProfileImpl) findUserProfile).setVideoView(surfaceView);
    getEngineListener().onRemoteUserJoined(findUserProfile);
  }

  @Override
  public void onRemoteUserAccept(String userId, RongCallCommon.CallMediaType mediaType) {
    FinLog.d(TAG, "[onRemoteUserAccept] ==> userId:" + userId + ",callMediaType:" + mediaType);
    iwCallSession.updateData(engine.getCallClient().getCallSession());
    RCCallIWUserProfile findUserProfile = iwCallSession.findUserProfileById(userId);
    // An accept is reported to the listener as a join, using the profile held in the session just
    // refreshed.
    getEngineListener().onRemoteUserJoined(findUserProfile);
  }

  @Override
  public void onRemoteUserInvited(String uid, RongCallCommon.CallMediaType callMediaType) {
    FinLog.d(
        TAG, "[onRemoteUserInvited] ==> uid:" + uid + ",callMediaType:" + callMediaType);
    iwCallSession.updateData(engine.getCallClient().getCallSession());
    getEngineListener().onRemoteUserInvited(uid, ConvertUtils.callMediaTypeToIWMediaType(callMediaType));
  }

  @Override
  public void onRemoteUserLeft(
      String uid, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {
    FinLog.d(
        TAG,
        "[onRemoteUserLeft] ==> uid:"
            + uid
            + ",callDisconnectedReason:"
            + callDisconnectedReason);
    // The profile is dropped before the listener is told, so the listener gets the uid and reason
    // rather than the profile.
    RCCallIWUserProfile findUserProfile = iwCallSession.findUserProfileById(uid);
    iwCallSession.removeUserProfile(findUserProfile);
    getEngineListener()
        .onRemoteUserLeft(
            uid, RCCallIWCallDisconnectedReason.valueOfByName(callDisconnectedReason.name()));
  }

  @Override
  public void onMediaTypeChanged(
      String uid, RongCallCommon.CallMediaType callMediaType, SurfaceView surfaceView) {
    FinLog.d(
        TAG,
        "[onMediaTypeChanged] ==> uid:"
            + uid
            + ",callMediaType:"
            + callMediaType
            + ",surfaceView:"
            + surfaceView);
    RCCallIWUserProfile findUserProfile = iwCallSession.findUserProfileById(uid);
    // Media type changes are applied only to users the session already knows.
    if (findUserProfile == null) {
      FinLog.e(TAG, "onMediaTypeChanged not find User, Uid = " + uid);
      return;
    }
    ((RCCallIWUserProfileImpl) findUserProfile)
        .setMediaType(ConvertUtils.callMediaTypeToIWMediaType(callMediaType));
    ((RCCallIWUserProfileImpl) findUserProfile).setVideoView(surfaceView);
    // Refresh happens after the profile edits; the event goes out only when uid is not the local
    // user, so the local user's own changes update the profile but raise no event.
    iwCallSession.updateData(engine.getCallClient().getCallSession());
    if (!engine.getCallClient().getCallSession().getSelfUserId().equals(uid)) {
      getEngineListener()
          .onRemoteUserMediaTypeChanged(findUserProfile, findUserProfile.getMediaType());
    }
  }

  @Override
  public void onError(RongCallCommon.CallErrorCode callErrorCode) {
    FinLog.d(TAG, "[onError] ==> callErrorCode:" + callErrorCode);
    // The library error is passed on as its integer value, and the engine is cleared after the
    // listener returns.
    getEngineListener().onError(callErrorCode.getValue());
    engine.clearData(true);
  }

  @Override
  public void onRemoteCameraDisabled(String uid, boolean disabled) {
    FinLog.d(TAG, "[onRemoteCameraDisabled] ==> uid:" + uid + ",disabled:" + disabled);
    RCCallIWUserProfile findUserProfile = iwCallSession.findUserProfileById(uid);
    if (findUserProfile == null) {
      FinLog.e(TAG, "onRemoteCameraDisabled not find User, Uid = " + uid);
      return;
    }
    // 因为回调函数中是 摄像头 disabled 状态, 需要取反
    ((RCCallIWUserProfileImpl) findUserProfile).setEnableCamera(!disabled);
    // The listener gets the same enabled flag that was stored, so disabled=true arrives as false.
    getEngineListener().onRemoteUserCameraStateChanged(findUserProfile, !disabled);
  }

  @Override
  public void onRemoteMicrophoneDisabled(String uid, boolean disabled) {
    FinLog.d(TAG, "[onRemoteMicrophoneDisabled] ==> uid:" + uid + ",disabled:" + disabled);
    RCCallIWUserProfile findUserProfile = iwCallSession.findUserProfileById(uid);
    if (findUserProfile == null) {
      FinLog.e(TAG, "onRemoteMicrophoneDisabled not find User, Uid = " + uid);
      return;
    }
    // 因为回调函数中是 麦克风 disabled 状态, 需要取反
    ((RCCallIWUserProfileImpl) findUserProfile).setEnableMicrophone(!disabled);
    getEngineListener().onRemoteUserMicrophoneStateChanged(findUserProfile, !disabled);
  }

  @Override
  public void onNetworkReceiveLost(String uid, int lossRate) {
    FinLog.d(TAG, "[onNetworkReceiveLost] ==> uid:" + uid + ",lossRate:" + lossRate);
    RCCallIWUserProfile findUserProfile = iwCallSession.findUserProfileById(uid);
    if (findUserProfile == null) {
      FinLog.e(TAG, "onNetworkReceiveLost not find User, uid = " + uid);
      return;
    }
    // Receive loss is tied to the remote user named by uid, and the rate is mapped to a quality
    // level by RCCallIWNetworkQuality.valueOf.
    getEngineListener()
        .onNetworkQuality(findUserProfile, RCCallIWNetworkQuality.valueOf(lossRate));
  }

  @Override
  public void onNetworkSendLost(int lossRate, int delay) {
    FinLog.d(TAG, "[onNetworkSendLost] ==> lossRate:" + lossRate + ",delay:" + delay);
    // Send loss describes the local user, so the quality is reported against getMine(); delay is
    // only logged.
    getEngineListener()
        .onNetworkQuality(iwCallSession.getMine(), RCCallIWNetworkQuality.valueOf(lossRate));
  }

  @Override
  public void onFirstRemoteVideoFrame(String uid, int height, int width) {
    FinLog.d(
        TAG,
        "[onFirstRemoteVideoFrame] ==> uid:" + uid + ",height:" + height + ",width:" + width);
  }

  @Override
  public void onFirstRemoteAudioFrame(String uid) {
    FinLog.d(TAG, "[onFirstRemoteAudioFrame] ==> uid:" + uid);
  }

  @Override
  public void onAudioLevelSend(String audioLevel) {
    // The level arrives as text: "7" is reported as 7, while a value that fails to parse throws,
    // is printed, and no volume event is sent. The catch also covers exceptions thrown by the
    // listener.
    try {
      getEngineListener()
          .onAudioVolume(iwCallSession.getMine(), Integer.valueOf(audioLevel));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onAudioLevelReceive(HashMap<String, String> audioLevels) {
    // A null map is ignored without logging.
    if (audioLevels == null) {
      return;
    }
    for (Map.Entry<String, String> entry : audioLevels.entrySet()) {
      RCCallIWUserProfile findUserProfile =
          iwCallSession.findUserProfileById(entry.getKey());
      if (findUserProfile == null) {
        FinLog.e(TAG, "onAudioLevelReceive not find User, uid = " + entry.getKey());
        // An unknown uid skips only that entry; the remaining entries are still reported.
        continue;
      }
      // Starts at 0 so an entry that fails to parse, such as "abc", is still reported, with volume
      // 0.
      int audioLevel = 0;
      try {
        audioLevel = Integer.valueOf(entry.getValue());
      } catch (Exception e) {
        e.printStackTrace();
      }
      getEngineListener().onAudioVolume(findUserProfile, audioLevel);
    }
  }

  @Override
  public void onRemoteUserPublishVideoStream(
      String uid, String streamId, String tag, SurfaceView surfaceView) {
    FinLog.d(
        TAG,
        "[onRemoteUserPublishVideoStream] ==> uid:"
            + uid
            + ",streamId:"
            + streamId
            + ",tag:"
            + tag
            + ",surfaceView:"
            + surfaceView);
    // Only stores the new view on a known profile; no listener event is raised for a published
    // stream.
    RCCallIWUserProfile findUserProfile = iwCallSession.findUserProfileById(uid);
    if (findUserProfile == null) {
      FinLog.e(TAG, "onRemoteUserPublishVideoStream not find User, uid = " + uid);
      return;
    }
    ((RCCallIWUserProfileImpl) findUserProfile).setVideoView(surfaceView);
  }

  @Override
  public void onRemoteUserUnpublishVideoStream(String uid, String streamId, String tag) {
    FinLog.d(
        TAG,
        "[onRemoteUserUnpublishVideoStream] ==> uid:"
            + uid
            + ",streamId:"
            + streamId
            + ",tag:"
            + tag);
  }
}
