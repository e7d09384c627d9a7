/*
 * Keeps the Context given to the first getInstance call and, on each getState call, asks the
 * system connectivity service for the active network's current state.
 */
package com.cysarel.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 保存应用的 Context，报告设备的网络状态
 */
public final class PreloadManager {

  private static PreloadManager instance;

  private final Context context;

  private PreloadManager(Context context) {
    this.context = context;
  }

  /**
   * 第一次调用时创建，之后的 context 参数不再使用
   */
  public static synchronized PreloadManager getInstance(Context context) {
    if (instance == null) {
      instance = new PreloadManager(context);
    }
    return instance;
  }

  public NetworkInfo.State getState() {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager.getActiveNetworkInfo();
    // No active network is reported as DISCONNECTED, so callers never receive null.
    return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
  }
}
