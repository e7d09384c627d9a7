/*
 * Bundles the request id, the directory the files go into and the DownloadConfig whose paths are
 * filled in; all three are set only by the constructor.
 */
package com.cysarel.model;

/**
 * 预加载请求：保存到 directory 目录
 */
public final class DownloadRequest {

  private final String requestId;
  private final String directory;
  private final DownloadConfig config;

  public DownloadRequest(String requestId, String directory, DownloadConfig config) {
    this.requestId = requestId;
    this.directory = directory;
    this.config = config;
  }

  public String getRequestId() {
    return requestId;
  }

  public String getDirectory() {
    return directory;
  }

  public DownloadConfig getConfig() {
    return config;
  }
}
