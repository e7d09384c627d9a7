/*
 * Fetches a page over HTTP and pulls out the absolute http or https addresses found in its src
 * attributes. load returns the body as UTF-8 text, or null on any answer other than 200, and
 * findResources passes that null straight through, so the two can be chained.
 */
package com.cysarel.download;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 下载 html 页面，查找其中的资源地址
 */
public final class HtmlResources {

  private static final Pattern SRC = Pattern.compile("src\\s*=\\s*[\"'](https?://[^\"']+)[\"']",
      Pattern.CASE_INSENSITIVE);

  /**
   * @return 页面内容，服务器没有返回 200 时为 null
   */
  public static String load(String source) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
    // With one-second timeouts, a server that accepts the connection but never replies makes
    // getResponseCode throw instead of hanging.
    connection.setConnectTimeout(1000);
    connection.setReadTimeout(1000);
    try {
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      InputStream input = connection.getInputStream();
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] data = new byte[2048];
      int byteCount;
      while ((byteCount = input.read(data)) != -1) {
        output.write(data, 0, byteCount);
      }
      input.close();
      // The body is decoded as UTF-8 whatever charset the server declares.
      return output.toString("UTF-8");
    } finally {
      connection.disconnect();
    }
  }

  /**
   * @return 页面 src 属性中的绝对地址，页面为 null 时为 null
   */
  public static Set<String> findResources(String html) {
    if (html == null) {
      return null;
    }
    // LinkedHashSet drops repeated addresses and keeps them in first-seen order.
    Set<String> resources = new LinkedHashSet<String>();
    Matcher matcher = SRC.matcher(html);
    while (matcher.find()) {
      resources.add(matcher.group(1));
    }
    return resources;
  }
}
