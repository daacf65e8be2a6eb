/*
 * Id and user type are fixed at construction. Media type, view and device flags are set later as
 * call events arrive. Because updateData keeps one instance per id, those later values survive
 * session refreshes.
 */
package cn.rongcloud.call.wrapper.model;

import android.view.SurfaceView;

import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;

/** A user's profile; camera and microphone start enabled. */
public class RCCallIWUserProfileImpl implements RCCallIWUserProfile {

  /**
   * Lookups call equals on this value, so it must not be null.
   */
  private final String userId;
  private final RCCallIWUserType userType;
  /**
   * Null until first set; updateData sets it for every participant.
   */
  private RCCallIWMediaType mediaType;
  /**
   * Null until a view is given; the example passes null views throughout.
   */
  private SurfaceView videoView;
  private boolean enableCamera = true;
  private boolean enableMicrophone = true;

  public RCCallIWUserProfileImpl(String userId, RCCallIWUserType userType) {
    this.userId = userId;
    this.userType = userType;
  }

  @Override
  public String getUserId() {
    return userId;
  }

  @Override
  public RCCallIWUserType getUserType() {
    return userType;
  }

  @Override
  public RCCallIWMediaType getMediaType() {
    return mediaType;
  }

  public void setMediaType(RCCallIWMediaType mediaType) {
    this.mediaType = mediaType;
  }

  @Override
  public SurfaceView getVideoView() {
    return videoView;
  }

  public void setVideoView(SurfaceView videoView) {
    this.videoView = videoView;
  }

  @Override
  public boolean isEnableCamera() {
    return enableCamera;
  }

  public void setEnableCamera(boolean enableCamera) {
    this.enableCamera = enableCamera;
  }

  @Override
  public boolean isEnableMicrophone() {
    return enableMicrophone;
  }

  public void setEnableMicrophone(boolean enableMicrophone) {
    this.enableMicrophone = enableMicrophone;
  }
}
