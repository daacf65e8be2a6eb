/*
 * A read-only view of one call user, as the listener receives it. RCCallIWUserProfileImpl adds the
 * setters.
 */
package cn.rongcloud.call.wrapper.model;

import android.view.SurfaceView;

import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;
import cn.rongcloud.call.wrapper.config.RCCallIWUserType;

/** One user of the call, as the app sees it. */
public interface RCCallIWUserProfile {

  String getUserId();

  RCCallIWUserType getUserType();

  RCCallIWMediaType getMediaType();

  SurfaceView getVideoView();

  boolean isEnableCamera();

  boolean isEnableMicrophone();
}
