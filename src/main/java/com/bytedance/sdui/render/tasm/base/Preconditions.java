package com.bytedance.sdui.render.tasm.base;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments and state.
 */
public class Preconditions {

    /**
     * Throws AssertionError, which is an Error, so catch (Exception) blocks do not stop it.
     */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new AssertionError(errorMessage);
        }

        return reference;
    }

    /**
     * Runs whether or not JVM assertions are enabled.
     */
    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new AssertionError(errorMessage);
        }
    }

}
