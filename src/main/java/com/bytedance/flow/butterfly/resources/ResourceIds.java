/*
 * Groups two constant int resource ids into nested LayoutIds and StringIds holders.
 */
package com.bytedance.flow.butterfly.resources;

public final class ResourceIds {
    public static final class LayoutIds {
        public static final int layoutId = 2131034446;
    }

    public static final class StringIds {
        public static final int stringId = 2131297879;
    }
}
