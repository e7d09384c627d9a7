/*
 * Carries one preload's two addresses and its two status messages, which are fixed at
 * construction, plus the local paths that are set after download.
 */
package com.cysarel.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 预加载配置：资源页面和页面的地址，下载后的本地路径，以及成功和失败时的状态信息
 */
public final class DownloadConfig {

  private final String resourceUrl;
  private final String pageUrl;
  /**
   * Holds only the keys "ok" and "error", so getStatusMessage returns null for any other key.
   */
  private final Map<String, String> statusMessages = new HashMap<String, String>();
  /**
   * Both paths stay null until their setters run and then appear as "null" in getStatusReport.
   */
  private String resourcePath;
  private String pagePath;

  public DownloadConfig(String resourceUrl, String pageUrl, String okMessage, String errorMessage) {
    this.resourceUrl = resourceUrl;
    this.pageUrl = pageUrl;
    statusMessages.put("ok", okMessage);
    statusMessages.put("error", errorMessage);
  }

  public String getResourceUrl() {
    return resourceUrl;
  }

  public String getPageUrl() {
    return pageUrl;
  }

  public String getResourcePath() {
    return resourcePath;
  }

  public void setResourcePath(String resourcePath) {
    this.resourcePath = resourcePath;
  }

  public String getPagePath() {
    return pagePath;
  }

  public void setPagePath(String pagePath) {
    this.pagePath = pagePath;
  }

  /**
   * @param key "ok" 或 "error"
   */
  public String getStatusMessage(String key) {
    return statusMessages.get(key);
  }

  public String getStatusReport() {
    return "resource " + resourceUrl + " -> " + resourcePath + ", page " + pageUrl + " -> " + pagePath;
  }
}
