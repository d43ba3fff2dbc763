/*
 * Exposes three native bitmap operations backed by the native-butterfly-aikit library, which the
 * static initializer loads once. A load failure is only logged, so the class still initializes and
 * a later native call fails with UnsatisfiedLinkError.
 */
package com.fenleza.aiKit;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;

public class AIKit {

  static {
    try {
      System.loadLibrary("native-butterfly-aikit");
    } catch (RuntimeException | UnsatisfiedLinkError e) {
      logError("AIKit", e.getMessage());
    }
  }

  public static int logError(String tag, String msg) {
    ButterflyLogger.INSTANCE.error(tag + "->hook", msg);
    return Log.e(tag, msg);
  }

  public native double processFaceColorScale(Bitmap bm, RectF facePoints);

  public native Bitmap processGaussBlur(Bitmap bitmap, float radius);

  public native Bitmap processStroke(Bitmap bm, double red, double blue);

}
