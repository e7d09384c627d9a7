/*
 * Writes debug lines to Android's log; a null message is logged as "null".
 */
package com.cysarel.download;

import android.util.Log;

public final class Logger {

  public static void debug(String tag, String message) {
    Log.d(tag, String.valueOf(message));
  }
}
