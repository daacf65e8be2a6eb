package io.rong.calllib;

/** Stand-in for the call library's participant record, which can't be had. */
public class CallUserProfile {

  private final String userId;
  private final RongCallCommon.CallMediaType mediaType;
  private final int userType;

  public CallUserProfile(String userId, RongCallCommon.CallMediaType mediaType, int userType) {
    this.userId = userId;
    this.mediaType = mediaType;
    this.userType = userType;
  }

  public String getUserId() {
    return userId;
  }

  public RongCallCommon.CallMediaType getMediaType() {
    return mediaType;
  }

  public int getUserType() {
    return userType;
  }
}
