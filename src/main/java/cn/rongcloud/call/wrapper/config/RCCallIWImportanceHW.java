/*
 * Two importance levels, taken by the push config builder's withImportanceHW.
 */
package cn.rongcloud.call.wrapper.config;

public enum RCCallIWImportanceHW {
  NORMAL,
  LOW
}
