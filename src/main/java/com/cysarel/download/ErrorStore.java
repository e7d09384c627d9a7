/*
 * Keeps one shared list of status messages that only grows; record is synchronized, so concurrent
 * callers append one at a time.
 */
package com.cysarel.download;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存预加载的状态信息
 */
public final class ErrorStore {

  private static final ErrorStore INSTANCE = new ErrorStore();

  private final List<String> messages = new ArrayList<String>();

  public static ErrorStore getInstance() {
    return INSTANCE;
  }

  public synchronized void record(String message) {
    messages.add(message);
  }
}
