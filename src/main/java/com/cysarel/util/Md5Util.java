/*
 * Computes the MD5 of a string's UTF-8 bytes as lowercase hex. It returns an empty string for null
 * or empty input and null if the digest or encoding is unavailable.
 */
package com.cysarel.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

  private static final char[] BASE64_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
      .toCharArray();

  private static byte[] SEED_BYTES = new byte[]{0x01, 0x02, 0x03, 0x04,
      0x05, 0x06, 0x07, 0x08};

  /**
   * MD5加密算法
   *
   * @param text 需要进行MD5加密的文本内容
   * @return MD5加密结果，出错时为 null
   */
  public static String md5(final String text) {
    String md5 = "";

    if (TextUtils.isEmpty(text)) {
      return md5;
    }


    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.reset();
      //utf-8 encode
      digest.update(text.getBytes("utf-8"));
      byte[] result = digest.digest();
      StringBuilder sb = new StringBuilder();

      // Each byte is masked to 0–255 and padded to two digits, so 0x0A becomes "0a" and the result
      // is always 32 characters.
      for (byte anResult : result) {
        if (Integer.toHexString(0xFF & anResult).length() == 1) {
          sb.append("0").append(Integer.toHexString(0xFF & anResult));
        } else {
          sb.append(Integer.toHexString(0xFF & anResult));
        }
      }

      md5 = sb.toString();

    } catch (NoSuchAlgorithmException e) {
      return null;
    } catch (UnsupportedEncodingException e) {
      return null;
    }

    return md5;

  }
}
