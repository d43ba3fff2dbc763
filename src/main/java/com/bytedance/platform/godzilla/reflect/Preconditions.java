/*
 * Argument checks that throw IllegalArgumentException with the given message when they fail;
 * checkArgument and requireTrue behave identically, and checkNotNull returns its argument so it
 * can be used inline.
 */
package com.bytedance.platform.godzilla.reflect;

public final class Preconditions {

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new IllegalArgumentException(errorMessage);
        }
        return reference;
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if(!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void requireTrue(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
