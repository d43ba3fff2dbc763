/*
 * Wraps the mask bitmap that getFaceMaskSceneResult obtains from faceMask.
 */
package com.fenleza.bach.sdk.api;

import android.graphics.Bitmap;

public class FaceMaskSceneResult {
    public Bitmap maskBitmap;           // 脸盲图
}
