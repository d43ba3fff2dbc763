/*
 * Holds four fixed integer resource identifiers, grouped in a nested class and reached by constant
 * name.
 */
package com.ss.android.token;

public final class ResourceIds {
    public static final class IntIds {
        public static final int resIdOne = 2131755245;
        public static final int resIdTwo = 2131755860;
        public static final int resIdThree = 2131756418;
        public static final int resIdFour = 2131756602;
    }
}
