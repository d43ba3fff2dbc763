/*
 * Holds two fixed integer view identifiers, grouped in a nested class.
 */
package com.bytedance.sdk.xbridge;

public final class XBridgeIds {

    public static final class ViewIds {

        public static final int firstViewId = 2131364485;

        public static final int secondViewId = 2131364486;
    }
}
