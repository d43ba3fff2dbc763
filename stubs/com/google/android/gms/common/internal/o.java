// Stand-in for Play Services' Preconditions (obfuscated name o): a = checkNotNull.
package com.google.android.gms.common.internal;

public final class o {

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
