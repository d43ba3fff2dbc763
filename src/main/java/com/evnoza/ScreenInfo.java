package com.evnoza;

/**
 * The screen's size and density as DeviceInfoUtils.getScreenInfo measures them.
 */
public class ScreenInfo {
    public int width;
    public int height;
    public float xdpi;
    public float ydpi;
    public float density;
    public int densityDpi;
    public double screenInch;
}
