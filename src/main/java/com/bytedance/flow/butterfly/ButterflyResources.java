/*
 * Holds one integer resource id, assigned in a nested class's static initializer.
 */
package com.bytedance.flow.butterfly;

public final class ButterflyResources {
  public static final class IdValues {
    public static final int resId;

    static {
      resId = 2131755699;
    }
  }
}
