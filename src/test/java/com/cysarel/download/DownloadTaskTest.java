/*
 * Runs DownloadTask end to end against a local HttpServer and checks the saved files and the
 * status that AdStatusNotifier logged last. serve registers each path, setUp links a resource page
 * to an image, a page to a script and a broken page to a missing image, and preload runs one task,
 * drains the main looper and reads the status word from the log. resourceHits counts fetches of
 * the image and the script across a whole test.
 */
package com.cysarel.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cysarel.model.DownloadConfig;
import com.cysarel.model.DownloadRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Preloads pages from an HTTP server on 127.0.0.1 that serves two pages and their resources. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  private final AtomicInteger resourceHits = new AtomicInteger();
  private HttpServer server;
  private String base;

  /**
   * Each context answers every request under its path with status 200 and the UTF-8 body, and
   * resource contexts also increment resourceHits first.
   */
  private void serve(String path, String body, boolean resource) {
    server.createContext(path, exchange -> {
      if (resource) {
        resourceHits.incrementAndGet();
      }
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      // Scripts are sent chunked, with no Content-Length.
      exchange.sendResponseHeaders(200, path.endsWith(".js") ? 0 : bytes.length);
      // Closing the body stream ends the exchange; a chunked reply would otherwise never finish.
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
  }

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the system choose a free port, and base records it so page bodies can link back
    // with absolute addresses, the only kind HtmlResources matches.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    serve("/res.html", "<img src=\"" + base + "/img/a.png\">", false);
    serve("/page.html", "<script src='" + base + "/js/b.js'></script>", false);
    serve("/img/a.png", "png", true);
    serve("/js/b.js", "var b;", true);
    // No context exists for /img/gone.png, so the server answers it with 404.
    serve("/broken.html", "<img src=\"" + base + "/img/gone.png\">", false);
    server.start();
    // Creates the PreloadManager singleton with the test application's Context; it is static, so
    // it outlives each test and later calls ignore their argument.
    PreloadManager.getInstance(RuntimeEnvironment.getApplication());
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private static DownloadConfig config(String host) {
    return new DownloadConfig(host + "/res.html", host + "/page.html", "ok", "error");
  }

  /** Runs one preload and returns the status it reports. */
  private static String preload(String directory, DownloadConfig config) throws Exception {
    // A new task is used for every run, and get waits at most ten seconds for it.
    DownloadTask task = new DownloadTask();
    task.execute(new DownloadRequest("req", directory, config));
    task.get(10, TimeUnit.SECONDS);
    // Runs callbacks posted to the main thread, so a status sent from there is logged before the
    // log is read.
    shadowOf(Looper.getMainLooper()).idle();
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdStatusNotifier");
    // From the newest line, such as "req: NETWORK_ERROR (network ...)", the second space-separated
    // word is the status name; this only works while the request id has no spaces.
    return logs.get(logs.size() - 1).msg.split(" ")[1];
  }

  private static String read(String path) throws Exception {
    return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
  }

  @Test
  public void preloadSavesPagesWithLocalResources() throws Exception {
    // The ad directory does not exist yet, while preloadErrors expects REQUIRE_STORAGE_PERMISSION
    // when its parent is missing too.
    File dir = new File(temp.getRoot(), "ad");
    DownloadConfig config = config(base);

    assertEquals("PRELOAD_FINISHED", preload(dir.getPath(), config));

    assertEquals("png", read(new File(dir, "a.png").getPath()));
    assertEquals("var b;", read(new File(dir, "b.js").getPath()));
    // The resource page is expected as the MD5 of its address plus ".html" inside the directory,
    // with that path written back into config.
    assertEquals(new File(dir, FileNames.fromUrl(base + "/res.html") + ".html").getPath(), config.getResourcePath());
    assertEquals("<img src=\"file://" + new File(dir, "a.png").getPath() + "\">", read(config.getResourcePath()));
    assertEquals("<script src='file://" + new File(dir, "b.js").getPath() + "'></script>", read(config.getPagePath()));
  }

  @Test
  public void preloadErrors() throws Exception {
    String dir = temp.getRoot().getPath();
    // A bound socket that never accepts: its backlog of one lets the connection open, but no reply
    // ever arrives, so the read times out.
    try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      assertEquals("NETWORK_ERROR", preload(dir, config("http://127.0.0.1:" + silent.getLocalPort())));
    }
    int refused;
    // The port is bound and then freed, so connections to it are refused.
    try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      refused = closed.getLocalPort();
    }
    assertEquals("NETWORK_ERROR", preload(dir, config("http://127.0.0.1:" + refused)));
    // gone.html has no context, so the resource page itself returns 404.
    assertEquals("NETWORK_ERROR", preload(dir, new DownloadConfig(base + "/gone.html", base + "/page.html", "ok", "error")));
    assertEquals("NETWORK_ERROR", preload(dir, new DownloadConfig(base + "/broken.html", base + "/page.html", "ok", "error")));
    // The parent of the target directory does not exist.
    assertEquals("REQUIRE_STORAGE_PERMISSION", preload(dir + "/missing/ad", config(base)));

    assertEquals("PRELOAD_FINISHED", preload(dir, config(base)));
    assertEquals("PRELOAD_FINISHED", preload(dir, config(base)));
    // The count covers every run in this test, so it expects only two resource fetches in total,
    // even though preload succeeded twice.
    assertEquals(2, resourceHits.get());
  }
}
