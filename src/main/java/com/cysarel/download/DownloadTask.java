/*
 * Downloads a resource page and then a main page for a single DownloadRequest on a background
 * thread, saving every file each page references and rewriting the page to point at the local
 * copies. doInBackground calls doDownload, which calls downloadHtml once for the resource URL and,
 * only if that returns a file path, again for the page URL. Each step fills a three-slot result
 * array holding the request id, a result code ("to" for success) and a status message.
 * onPostExecute passes that array to onResult, which records the message and turns the code into
 * an AdStatusNotifier status.
 */
package com.cysarel.download;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cysarel.AdStatusNotifier;
import com.cysarel.model.DownloadRequest;
import com.cysarel.model.DownloadConfig;
import com.cysarel.constants.StatusCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLException;

/**
 * 下载任务
 */
public final class DownloadTask extends AsyncTask<DownloadRequest, Void, String[]> {

  /**
   * Returns the path of the saved .html file, or one of the three codes on failure or
   * cancellation. The page is loaded through HtmlResources, and each referenced resource is
   * downloaded into output unless a file of that name already exists. The original URL is then
   * mapped to the local path. Non-200 responses, length mismatches and failed renames throw a
   * plain Exception, which ends in the last catch as "tne".
   */
  private String downloadHtml(String output, String source) {
    String target; // html文件

    try {
      // html页面
      String html = HtmlResources.load(source);
      // 资源列表
      Set<String> resources = HtmlResources.findResources(html);
      // 资源映射表
      Map<String, String> maps = new HashMap<String, String>();

      // 下载资源
      if (resources != null) {
        for (String src : resources) {
          // 停止下载
          if (isCancelled()) {
            // Cancellation is checked before each resource, so a cancelled task stops between
            // files, not in the middle of one.
            return "tne";
          }

          String name = src.substring(src.lastIndexOf("/")); // 资源文件名
          File resource = new File(output + File.separator + name); // 目标
          // Writing to a .tmp file and renaming it only when complete keeps partial downloads from
          // ever taking the final name, so the exists() check below only skips finished files.
          File download = new File(resource.getAbsolutePath() + ".tmp"); // 临时文件

          if (!resource.exists()) {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setUseCaches(false);
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
              throw new Exception("http response " + connection.getResponseCode());
            }

            byte[] data = new byte[2048];
            int byteCount;
            try (InputStream input = connection.getInputStream();
                 FileOutputStream fileout = new FileOutputStream(download)) {
              while ((byteCount = input.read(data)) != -1) {
                fileout.write(data, 0, byteCount);
              }
              fileout.flush();
            } finally {
              connection.disconnect();
            }

            // A chunked answer gives no length (-1) to compare with.
            if (connection.getContentLength() != -1 && download.length() != connection.getContentLength()) {
              throw new Exception("connect-length != file length");
            }

            if (!download.renameTo(resource)) {
              throw new Exception("download file rename filed.");
            }
          } else {
            Logger.debug("DownloadTask", "hit the src: " + name);
          }

          // Both new and already cached resources go into the map, so the rewrite covers all of
          // them.
          maps.put(src, resource.getPath());
        }

        // 停止下载
        if (isCancelled()) {
          return "tne";
        }

        // 保存文件
        String content = replaceResourceUrls(html, maps);
        target = output + File.separator + FileNames.fromUrl(source) + ".html";
        // If the html file already exists it is kept as is and the newly rewritten content is
        // dropped.
        if (!new File(target).exists()) {
          try (FileWriter fileWriter = new FileWriter(target)) {
            fileWriter.write(content);
          }
        } else {
          Logger.debug("DownloadTask", "hit the html doc.");
        }
      } else {
        target = "tne"; // Network Error
      }
    } catch (SocketTimeoutException | SSLException | UnknownHostException | ProtocolException | ConnectException e) {
      target = "tte"; // Connection Error
    } catch (IOException e) {
      Logger.debug("DownloadTask", e.getMessage());
      target = "tsf";  // Storage Permission Error
    } catch (Exception e) {
      Logger.debug("DownloadTask", e.getMessage());
      target = "tne";   // Default Network Error
    }

    return target;
  }

  private static String replaceResourceUrls(@NonNull String html, Map<String, String> replaces) {
    Set<String> src = replaces.keySet();
    String output = html;
    for (String key : src) {
      output = output.replace(key, "file://" + replaces.get(key));
    }
    return output;
  }

  /**
   * Only the first request is used. The array starts as success code "to" with the error message,
   * and the message becomes "ok" only after both downloads return paths.
   */
  protected String[] doDownload(DownloadRequest... downloadRequests) {
    DownloadRequest request = downloadRequests[0];
    String[] downloadResults = new String[]{
        request.getRequestId(), "to", request.getConfig().getStatusMessage("error")};

    File dir = new File(request.getDirectory());
    // mkdir creates just the last directory level, so a missing parent lands in the else branch as
    // "tsf".
    if (dir.exists() || dir.mkdir()) {
      DownloadConfig downloadConfig = request.getConfig();
      ErrorStore.getInstance().record(request.getConfig().getStatusReport());

      // 下载各项资源
      String src = downloadHtml(dir.getPath(), downloadConfig.getResourceUrl());
      if (TextUtils.equals(src, "tsf")) {
        downloadResults[1] = "tsf";
      } else if (TextUtils.equals(src, "tte")) {
        downloadResults[1] = "tte";
      } else if (TextUtils.equals(src, "tne")) {
        downloadResults[1] = "tne";
      } else {
        // The resource path is stored on the config before the page is fetched. A failed page
        // download therefore leaves it set.
        downloadConfig.setResourcePath(src);
        // 下载页面
        String url = downloadHtml(dir.getPath(), downloadConfig.getPageUrl());
        if (TextUtils.equals(url, "tsf")) {
          downloadResults[1] = "tsf";
        } else if (TextUtils.equals(url, "tte")) {
          downloadResults[1] = "tte";
        } else if (TextUtils.equals(url, "tne")) {
          downloadResults[1] = "tne";
        } else {
          downloadConfig.setPagePath(url);
          downloadResults[2] = request.getConfig().getStatusMessage("ok");
        }
      }
    } else {
      downloadResults[1] = "tsf";
    }

    return downloadResults;
  }


  @Override
  protected String[] doInBackground(DownloadRequest... params) {
    return doDownload(params);
  }

  /**
   * AsyncTask skips onPostExecute after cancellation, so a cancelled task never reaches onResult.
   */
  @Override
  protected void onCancelled() {
    super.onCancelled();
  }

  @Override
  protected void onPostExecute(String[] o) {
    onResult(o);
  }

  /**
   * The message slot is recorded whatever the outcome. Any code other than "to" first copies the
   * PreloadManager state into the notifier and then reports a matching status, with unknown codes
   * reported as UNKNOWN.
   */
  protected void onResult(String[] downloadResults) {
    String request_id = downloadResults[0];
    String download_result = downloadResults[1];
    ErrorStore.getInstance().record(downloadResults[2]);

    Logger.debug("DownloadTask", "onPostExecute: " + Arrays.toString(downloadResults));

    if (TextUtils.equals(download_result, "to")) {
      AdStatusNotifier.getInstance().notifyStatus(request_id, StatusCode.PRELOAD_FINISHED);
    } else {
      AdStatusNotifier.getInstance().setState(PreloadManager.getInstance(null).getState());
      if (TextUtils.equals(download_result, "tsf")) {
        AdStatusNotifier.getInstance().notifyStatus(request_id, StatusCode.REQUIRE_STORAGE_PERMISSION);
      } else if (TextUtils.equals(download_result, "tte") || TextUtils.equals(download_result, "tne")) {
        AdStatusNotifier.getInstance().notifyStatus(request_id, StatusCode.NETWORK_ERROR);
      } else {
        AdStatusNotifier.getInstance().notifyStatus(request_id, StatusCode.UNKNOWN);
      }
    }
  }
}
