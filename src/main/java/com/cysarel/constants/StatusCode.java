/*
 * Lists the outcomes a preload can report through AdStatusNotifier.notifyStatus.
 */
package com.cysarel.constants;

/**
 * 预加载状态
 */
public enum StatusCode {
  PRELOAD_FINISHED,
  REQUIRE_STORAGE_PERMISSION,
  NETWORK_ERROR,
  UNKNOWN
}
