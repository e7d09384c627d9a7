/*
 * Names a saved page after the MD5 of its address, computed by Md5Util.
 */
package com.cysarel.download;

import com.cysarel.util.Md5Util;

public final class FileNames {

  /**
   * 页面的文件名：地址的 MD5
   */
  public static String fromUrl(String url) {
    return Md5Util.md5(url);
  }
}
