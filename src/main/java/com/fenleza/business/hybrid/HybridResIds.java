/*
 * Holds one integer resource id in a nested class, assigned by its static initializer.
 */
package com.fenleza.business.hybrid;

public final class HybridResIds {

    public static final class HybridResIdGroup {
        public static final int resId;

        static {
            resId = 2131558714;
        }
    }
}
