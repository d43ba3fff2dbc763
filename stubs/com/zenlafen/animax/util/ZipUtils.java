// Stand-in for the AnimaX player's (renamed com.zenlafen) zip helper: unpacks a zip file into a folder.
package com.zenlafen.animax.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
  /** The outcome of an unzip: error is null when every entry was written. */
  public static final class Result {
    public final String error;

    Result(String error) {
      this.error = error;
    }
  }

  public static Result unzip(String zipFilePath, String unzipPath) {
    File target = new File(unzipPath);
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFilePath))) {
      String root = target.getCanonicalPath() + File.separator;
      ZipEntry entry;
      byte[] buffer = new byte[8192];
      while ((entry = in.getNextEntry()) != null) {
        File file = new File(target, entry.getName());
        if (!file.getCanonicalPath().startsWith(root)) {
          return new Result("zip entry outside the target: " + entry.getName());
        }
        if (entry.isDirectory()) {
          file.mkdirs();
          continue;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
          int read;
          while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
          }
        }
      }
      return new Result(null);
    } catch (IOException e) {
      return new Result(String.valueOf(e.getMessage()));
    }
  }
}
