// Stand-in for the Facebook SDK's FacebookSdk under its obfuscated name com.facebook.m: hands on to the served
// com.facebook.FacebookSdk (facebook-core).
package com.facebook;

public final class m {

    private m() {
    }

    /** Turns the SDK's debug logging on or off. */
    public static void a(boolean enabled) {
        FacebookSdk.setIsDebugEnabled(enabled);
    }

    /** Adds a kind of SDK log line. */
    public static void a(LoggingBehavior behavior) {
        FacebookSdk.addLoggingBehavior(behavior);
    }
}
