/*
 * Keeps one shared notifier that remembers the network state last passed to setState and logs each
 * request's status together with that state under the tag AdStatusNotifier.
 */
package com.cysarel;

import android.net.NetworkInfo;

import com.cysarel.constants.StatusCode;
import com.cysarel.download.Logger;

/**
 * 预加载状态通知：记录请求的状态和最近的网络状态
 */
public final class AdStatusNotifier {

  private static final AdStatusNotifier INSTANCE = new AdStatusNotifier();

  /**
   * Stays null until setState is first called, so early lines read "(network null)".
   */
  private NetworkInfo.State state;

  public static AdStatusNotifier getInstance() {
    return INSTANCE;
  }

  public void setState(NetworkInfo.State state) {
    this.state = state;
  }

  public void notifyStatus(String requestId, StatusCode code) {
    Logger.debug("AdStatusNotifier", requestId + ": " + code + " (network " + state + ")");
  }
}
