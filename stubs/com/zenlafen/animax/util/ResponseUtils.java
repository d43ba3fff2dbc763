// Stand-in for the AnimaX player's (renamed com.zenlafen) response helpers: a resource response's bytes,
// in memory or written to a file.
package com.zenlafen.animax.util;

import com.zenlafen.tasm.provider.ResourceResponse;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResponseUtils {
  /** The response's bytes; null when it has none or they can't be read. */
  public static byte[] readBytes(ResourceResponse response) {
    if (response == null) {
      return null;
    }
    Object data = response.getData();
    if (data instanceof byte[]) {
      return (byte[]) data;
    }
    if (data instanceof InputStream) {
      try (InputStream in = (InputStream) data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
          out.write(buffer, 0, read);
        }
        return out.toByteArray();
      } catch (IOException e) {
        Logger2.error("ResponseUtils", "read error: " + e.getMessage());
      }
    }
    return null;
  }

  /** Writes the response's bytes to the path; false when there are none or the write fails. */
  public static boolean writeToFile(ResourceResponse response, String path) {
    byte[] bytes = readBytes(response);
    if (bytes == null || path == null) {
      return false;
    }
    try (FileOutputStream out = new FileOutputStream(path)) {
      out.write(bytes);
      return true;
    } catch (IOException e) {
      Logger2.error("ResponseUtils", "write error: " + e.getMessage());
      return false;
    }
  }
}
