/*
 * Plain holder of capture settings: pixel format, supported frame rates, rotation, fps bounds and
 * a front-facing flag.
 */
package com.ss.android.ttvecamera.params;

import java.util.List;

public class CaptureParams {
    public int format;
    public List<Integer> supportedFps;
    public int rotation;
    public int fpsMin;
    public int fpsMax;
    public boolean frontFacing;
}
