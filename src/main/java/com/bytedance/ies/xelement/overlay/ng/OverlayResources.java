/*
 * Holds one integer resource id, assigned once in a static initializer when Id is first loaded.
 */
package com.bytedance.ies.xelement.overlay.ng;

public final class OverlayResources {
    public static final class Id {
        public static final int resourceId;

        static {
            resourceId = 2131820823;
        }
    };
}
