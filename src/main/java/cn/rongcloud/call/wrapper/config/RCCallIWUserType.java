/*
 * The session gives NORMAL to library user type 1, OBSERVER to any other.
 */
package cn.rongcloud.call.wrapper.config;

public enum RCCallIWUserType {
  NORMAL,
  OBSERVER
}
