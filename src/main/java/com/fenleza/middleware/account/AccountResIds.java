/*
 * Holds two integer resource ids, each in its own nested class and assigned by that class's static
 * initializer.
 */
package com.fenleza.middleware.account;

public final class AccountResIds {

    public static final class AccountResIdGroupOne {
        public static final int resId;

        static {
            resId = 2131363124;
        }
    }

    public static final class AccountResIdGroupTwo {
        public static final int resId;

        static {
            resId = 2131558745;
        }
    }
}
