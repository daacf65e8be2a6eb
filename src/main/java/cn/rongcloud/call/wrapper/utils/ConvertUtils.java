/*
 * Converts the call library's enums to wrapper enums by constant name.
 */
package cn.rongcloud.call.wrapper.utils;

import cn.rongcloud.call.wrapper.config.RCCallIWMediaType;

import io.rong.calllib.RongCallCommon;

public class ConvertUtils {

  /** The wrapper's media type of the same name. */
  public static RCCallIWMediaType callMediaTypeToIWMediaType(
      RongCallCommon.CallMediaType mediaType) {
    // Throws on a name with no wrapper constant, and on null.
    return RCCallIWMediaType.valueOf(mediaType.name());
  }
}
