/*
 * Audio or video; ConvertUtils maps the library's media type here by name.
 */
package cn.rongcloud.call.wrapper.config;

public enum RCCallIWMediaType {
  AUDIO,
  VIDEO
}
