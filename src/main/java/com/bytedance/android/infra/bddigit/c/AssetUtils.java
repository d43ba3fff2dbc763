/*
 * Reads the app's bundled assets through the context's AssetManager: one method lists a folder,
 * the other reads a file into a single string.
 */
package com.bytedance.android.infra.bddigit.c;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Assets file tool.
 *
 */
public class AssetUtils {

  /**
   * Show all file list under an assets folder.
   */
  public static String[] listAssets(Context context, String assetsRoot) {
    AssetManager assetMgr = context.getAssets();
    // Stays null when listing fails, so callers get null rather than an empty array.
    String[] assets = null;
    try {
      assets = assetMgr.list(assetsRoot);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return assets;
  }

  /**
   * Read string from assets file.
   */
  public static String readAsset(Context context, String assetsFilePath) {
    if (context == null) {
      return "";
    }
    InputStream inputStream = null;
    BufferedReader reader = null;
    String result = "";
    try {
      inputStream = context.getAssets().open(assetsFilePath);
      reader = new BufferedReader(new InputStreamReader(inputStream));
      StringBuilder sb = new StringBuilder();
      String data = "";
      // readLine strips line breaks and none are added back, so lines are joined end to end; bytes
      // are decoded with the platform default charset.
      while ((data = reader.readLine()) != null) {
        sb.append(data);
      }
      result = sb.toString();
    } catch (IOException e) {
      e.printStackTrace();
      result = "";
    } finally {
      // close stream
      try {
        // Each is closed in its own try, so a failure closing one does not skip the other.
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return result;
  }
}
