/*
 * Holds a fixed integer id for overlay resources, assigned once at class initialization.
 */
package com.bytedance.ies.xelement.overlay;

public final class OverlayResources {
  public static final class Ids {
    // Android resource id
    public static final int resourceId;

    static {
      resourceId = 2131820822;
    }
  }
}
